/*
 * Flat set of values describing one event for notice templates: an eventType, eno, ecode, etitle,
 * edesc, a creation date, creator name and phone, and the display names of category, priority,
 * status, seriousness, assignee group and assignee. Every field is a plain getter and setter pair,
 * and unset fields stay null.
 */
package com.lantavio.common.noticeRule.dto;

import java.util.Date;

public class TemplateVariableDTO {
	/**
	 * Plain text, and nothing in this class restricts it to a fixed set of values.
	 */
	private String eventType;
	private Long eno;
	private String ecode;
	private String etitle;
	private String edesc;
	/**
	 * The setter stores the given Date itself without copying, so later changes to that Date
	 * object show up here.
	 */
	private Date createDate;
	private String createdByName;
	/**
	 * Kept as a String, so whatever format the caller supplies is passed through unchanged.
	 */
	private String createdByPhone;
	/**
	 * The name fields from here down are Strings, so callers fill in readable text rather than
	 * keys.
	 */
	private String ecategoryName;
	private String priorityName;
	private String statusName;
	private String seriousnessName;
	private String assigneeGroupName;
	private String assigneeName;

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getEcode() {
		return ecode;
	}

	public void setEcode(String ecode) {
		this.ecode = ecode;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public String getEdesc() {
		return edesc;
	}

	public void setEdesc(String edesc) {
		this.edesc = edesc;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public String getCreatedByPhone() {
		return createdByPhone;
	}

	public void setCreatedByPhone(String createdByPhone) {
		this.createdByPhone = createdByPhone;
	}

	public String getEcategoryName() {
		return ecategoryName;
	}

	public void setEcategoryName(String ecategoryName) {
		this.ecategoryName = ecategoryName;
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

	public String getSeriousnessName() {
		return seriousnessName;
	}

	public void setSeriousnessName(String seriousnessName) {
		this.seriousnessName = seriousnessName;
	}

	public String getAssigneeGroupName() {
		return assigneeGroupName;
	}

	public void setAssigneeGroupName(String assigneeGroupName) {
		this.assigneeGroupName = assigneeGroupName;
	}

	public String getAssigneeName() {
		return assigneeName;
	}

	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}
}
