package com.lantavio.common.compass.service;

import com.lantavio.common.compass.dto.CompassQueryDTO;

import org.compass.core.Compass;
import org.compass.core.support.search.CompassSearchCommand;
import org.compass.core.support.search.CompassSearchHelper;
import org.compass.core.support.search.CompassSearchResults;
import org.springframework.beans.factory.annotation.Autowired;

public class CompassSearchService implements ICompassSearchService {
	@Autowired
	private Compass compass;

	public CompassSearchResults doSearch(CompassQueryDTO queryDTO, int page, int rows) {
		StringBuffer query = new StringBuffer("+(").append(queryDTO.getQueryString()).append(")");
		if (queryDTO.getCompanyNos() != null && queryDTO.getCompanyNos().length > 0) {
			query.append(" +(companyNo:").append(queryDTO.getCompanyNos()[0]);
			for (int i = 1; i < queryDTO.getCompanyNos().length; i++) {
				query.append(" OR companyNo:").append(queryDTO.getCompanyNos()[i]);
			}
			query.append(")");
		}
		return new CompassSearchHelper(compass, rows).search(new CompassSearchCommand(query.toString(), page - 1));
	}
}
