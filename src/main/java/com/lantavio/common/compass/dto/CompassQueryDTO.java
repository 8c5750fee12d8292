/*
 * Carries a full-text query string and the company numbers that bound it, along with the
 * lastUpdater inherited from BaseDTO, as the input to ICompassSearchService.doSearch.
 */
package com.lantavio.common.compass.dto;

import com.lantavio.common.dto.BaseDTO;

public class CompassQueryDTO extends BaseDTO {
	private String queryString;
	private Long[] companyNos;

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public Long[] getCompanyNos() {
		return companyNos;
	}

	public void setCompanyNos(Long[] companyNos) {
		this.companyNos = companyNos;
	}
}
