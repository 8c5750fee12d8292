/*
 * Runs a full-text search through Compass, limited to the given companies and cut to one page of
 * hits. The caller's query string is always a required clause. A company clause is added only when
 * company numbers are given.
 */
package com.lantavio.common.compass.service;

import com.lantavio.common.compass.dto.CompassQueryDTO;

import org.compass.core.Compass;
import org.compass.core.CompassQueryBuilder;
import org.compass.core.support.search.CompassSearchCommand;
import org.compass.core.support.search.CompassSearchHelper;
import org.compass.core.support.search.CompassSearchResults;
import org.springframework.beans.factory.annotation.Autowired;

public class CompassSearchService implements ICompassSearchService {
	@Autowired
	private Compass compass;

	/**
	 * Page is 1-based and rows is the page size. The two clauses are joined as required (must)
	 * clauses, so a hit has to satisfy both.
	 */
	public CompassSearchResults doSearch(CompassQueryDTO queryDTO, int page, int rows) {
		CompassQueryBuilder builder = compass.queryBuilder();
		CompassQueryBuilder.CompassBooleanQueryBuilder query = builder.bool()
				.addMust(builder.queryString(String.valueOf(queryDTO.getQueryString())).toQuery());
		// Null or empty company numbers add no company clause, so all companies are searched.
		// Otherwise the numbers become should clauses inside one nested bool, and that bool is
		// required, so a hit needs at least one matching companyNo.
		if (queryDTO.getCompanyNos() != null && queryDTO.getCompanyNos().length > 0) {
			CompassQueryBuilder.CompassBooleanQueryBuilder companies = builder.bool();
			for (Long companyNo : queryDTO.getCompanyNos()) {
				companies.addShould(builder.term("companyNo", companyNo));
			}
			query.addMust(companies.toQuery());
		}
		// CompassSearchCommand counts pages from 0, hence page - 1. For example, page 2 with rows
		// 1 returns the second hit.
		return new CompassSearchHelper(compass, rows).search(new CompassSearchCommand(query.toQuery(), page - 1));
	}
}
