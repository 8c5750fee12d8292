/*
 * Service that loads a CustomFilter by key and runs it as a paged query, and that exposes entity
 * property metadata, both through the injected DAO.
 */
package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.config.customfilter.dao.ICustomFilterDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class FilterService implements IFilterService {
	@Autowired
	private ICustomFilterDAO customFilterDAO;

	@Transactional
	public PageDTO findPageByFilter(Long filterId, int start, int limit, String sidx, String sord) {
		// The filter is loaded inside this same transaction, so its lazily loaded conditions can
		// still be read while the criteria are built.
		return customFilterDAO.findPageByFilter(customFilterDAO.findById(filterId), start, limit, sidx, sord);
	}

	public Map getClassMetaDataByClassName(String className) {
		return customFilterDAO.getClassMetaData(className);
	}
}
