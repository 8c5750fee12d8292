/*
 * Contract for running a stored filter by key with paging and sorting, and for listing an entity's
 * properties.
 */
package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.dto.PageDTO;

import java.util.Map;

public interface IFilterService {
	PageDTO findPageByFilter(Long filterId, int start, int limit, String sidx, String sord);

	Map getClassMetaDataByClassName(String className);
}
