/*
 * JPA entity for a system user: generated key, login name, full name, email, mobile number and an
 * owning organization. NoticeRuleService loads it by key for the mail address, and
 * ITSOPUserService finds it by loginName to reach its organization's company.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class User {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long userId;
	/**
	 * ITSOPUserService matches on this value through findUniqueBy("loginName", ...).
	 */
	private String loginName;
	private String fullName;
	/**
	 * NoticeRuleService sends nothing when this is null or has no text.
	 */
	private String email;
	private String moblie;
	/**
	 * Many users may share one organization. When it is null, ITSOPUserService puts no own company
	 * first.
	 */
	@ManyToOne
	private Organization orgnization;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public Organization getOrgnization() {
		return orgnization;
	}

	public void setOrgnization(Organization orgnization) {
		this.orgnization = orgnization;
	}
}
