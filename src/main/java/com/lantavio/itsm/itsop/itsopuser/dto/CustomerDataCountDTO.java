/*
 * Carries one organization's key and name with a total count. The total is an Integer and stays
 * null until set.
 */
package com.lantavio.itsm.itsop.itsopuser.dto;

public class CustomerDataCountDTO {
	private Long orgNo;
	private String orgName;
	private Integer total;

	public Long getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(Long orgNo) {
		this.orgNo = orgNo;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
