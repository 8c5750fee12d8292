/*
 * Persisted organization with a generated key, a name and the key of its company. OrganizationDAO
 * and ITSOPUserService read companyNo to pick out companies.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 机构; 公司也是机构, 其companyNo即自身的orgNo.
 */
@Entity
public class Organization {
	/**
	 * Identity column, so it stays null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long orgNo;
	private String orgName;
	/**
	 * Plain number, not a mapped relation, so JPA does not link it to another Organization row.
	 */
	private Long companyNo;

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

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}
}
