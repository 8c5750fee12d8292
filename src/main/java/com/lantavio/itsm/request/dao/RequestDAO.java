/*
 * Selects stale, unresolved, non-deleted requests with one HQL query whose cutoff is computed from
 * the current time.
 */
package com.lantavio.itsm.request.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.request.entity.Request;

import java.util.Date;
import java.util.List;

public class RequestDAO extends BaseDAOImplHibernate<Request> implements IRequestDAO {
	@SuppressWarnings("unchecked")
	public List<Request> findUnresolved(Long dateLong) {
		// Cutoff = now − dateLong; for example, dateLong 86400000 returns qualifying requests
		// created over a day ago. A null dateLong throws on unboxing, and a null createdOn never
		// matches.
		return getHibernateTemplate().find("from Request r where r.dataFlag <> 99"
				+ " and (r.createdProblem is null or r.createdProblem = false)"
				+ " and (r.solutions is null or r.solutions = '') and r.createdOn < ?",
				new Date(System.currentTimeMillis() - dateLong));
	}
}
