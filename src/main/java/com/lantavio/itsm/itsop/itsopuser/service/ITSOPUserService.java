/*
 * Orders company keys for a login name. The company of the user's own organization comes first.
 * Then each company from findCompanies follows in orgNo order, unless its key is already listed.
 */
package com.lantavio.itsm.itsop.itsopuser.service;

import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;
import com.lantavio.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ITSOPUserService implements IITSOPUserService {
	@Autowired
	private IUserDAO userDAO;
	@Autowired
	private IOrganizationDAO organizationDAO;

	@Transactional
	public Long[] findMyAllCustomer(String loginName) {
		List<Long> companyNos = new ArrayList<Long>();
		// A null or blank loginName skips the user lookup, so the result is just every company in
		// orgNo order.
		User user = StringUtils.hasText(loginName) ? userDAO.findUniqueBy("loginName", loginName) : null;
		if (user != null && user.getOrgnization() != null) {
			// A null companyNo is still added, and the array then starts with null.
			companyNos.add(user.getOrgnization().getCompanyNo());
		}
		for (Organization company : organizationDAO.findCompanies()) {
			// Example: own company 7 and companies 3, 7, 9 give [7, 3, 9].
			if (!companyNos.contains(company.getOrgNo())) {
				companyNos.add(company.getOrgNo());
			}
		}
		return companyNos.toArray(new Long[companyNos.size()]);
	}
}
