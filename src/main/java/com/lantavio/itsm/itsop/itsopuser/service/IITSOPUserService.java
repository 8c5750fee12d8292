/*
 * Single lookup from a login name to an ordered array of company keys.
 */
package com.lantavio.itsm.itsop.itsopuser.service;

public interface IITSOPUserService {
	/**
	 * 用户服务的所有公司编号, 自己的公司在前
	 */
	Long[] findMyAllCustomer(String loginName);
}
