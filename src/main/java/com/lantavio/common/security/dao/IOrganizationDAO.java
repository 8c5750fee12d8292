/*
 * Organization data access that adds a query for companies on top of the generic entity
 * operations.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Organization;

import java.util.List;

public interface IOrganizationDAO extends IEntityDAO<Organization> {
	/**
	 * 所有公司(companyNo即自身orgNo的机构)
	 */
	List<Organization> findCompanies();
}
