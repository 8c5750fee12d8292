/*
 * Hibernate implementation whose one query returns the organizations that count as their own
 * company.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Organization;

import java.util.List;

public class OrganizationDAO extends BaseDAOImplHibernate<Organization> implements IOrganizationDAO {
	@SuppressWarnings("unchecked")
	public List<Organization> findCompanies() {
		// Sorted by orgNo ascending. Rows with a null companyNo never satisfy the equality in SQL,
		// so they are left out.
		return getHibernateTemplate().find("from Organization o where o.companyNo = o.orgNo order by o.orgNo");
	}
}
