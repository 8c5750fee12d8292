/*
 * Flat grid row for a related request, holding eno, etitle, requestCode, createdOn and five
 * display-name strings. Every field is a plain getter and setter pair with no logic, and any field
 * left unset stays null.
 */
package com.lantavio.common.helpdeskCommon.dto;

import java.util.Date;

public class RelatedRequestGridDTO {
	private Long eno;
	private String etitle;
	private String requestCode;
	/**
	 * Kept as a java.util.Date held by reference, so formatting is left to whoever renders the
	 * grid.
	 */
	private Date createdOn;
	/**
	 * These name fields are plain Strings, so the row carries text ready to show rather than
	 * references that need another lookup.
	 */
	private String ecategoryName;
	private String createdByName;
	private String assigneeName;
	private String priorityName;
	private String statusName;

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public String getEcategoryName() {
		return ecategoryName;
	}

	public void setEcategoryName(String ecategoryName) {
		this.ecategoryName = ecategoryName;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public String getAssigneeName() {
		return assigneeName;
	}

	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}

	public String getPriorityName() {
		return priorityName;
	}

	public void setPriorityName(String priorityName) {
		this.priorityName = priorityName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
