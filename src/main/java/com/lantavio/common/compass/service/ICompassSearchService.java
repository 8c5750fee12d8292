/*
 * Declares the single search operation, which takes a CompassQueryDTO and a page size in rows and
 * returns Compass search results.
 */
package com.lantavio.common.compass.service;

import com.lantavio.common.compass.dto.CompassQueryDTO;

import org.compass.core.support.search.CompassSearchResults;

public interface ICompassSearchService {
	/**
	 * 全文检索, 限于查询的公司; page从1开始
	 */
	CompassSearchResults doSearch(CompassQueryDTO queryDTO, int page, int rows);
}
