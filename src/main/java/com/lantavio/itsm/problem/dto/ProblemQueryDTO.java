/*
 * A mutable bean that carries paging values, sort strings and filter values for a problem query,
 * with one plain getter and setter per field and no validation. Every reference field starts as
 * null, so a caller sets only the filters it wants and leaves the rest null. The class never
 * relates one field to another, so any meaning a combination of values has comes from whoever
 * reads the bean.
 */
package com.lantavio.itsm.problem.dto;

import com.lantavio.common.dto.BaseDTO;

import java.util.Date;

public class ProblemQueryDTO extends BaseDTO {
	/**
	 * A primitive int, so when no setter is called it reads 0 rather than null, and a caller
	 * cannot tell a missing value from an explicit 0.
	 */
	private int start;
	/**
	 * Also a primitive that defaults to 0, so a bean whose setLimit was never called gives
	 * getLimit() == 0, not null.
	 */
	private int limit;
	private String sidx;
	private String sord;
	private String problemNo;
	/**
	 * The single value and the categoryNos array beside it are separate fields; nothing here fills
	 * one from the other or checks that they agree.
	 */
	private Long categoryNo;
	/**
	 * Stored by reference: setCategoryNos keeps the caller's array itself, so later writes into
	 * that array show through getCategoryNos.
	 */
	private Long[] categoryNos;
	private String etitle;
	private Long statusNo;
	private Long priorityNo;
	private Long seriousnessNo;
	private Long effectRangeNo;
	private String createdByName;
	private Long createdByNo;
	private String createdByFullName;
	private Long assigneeGroupNo;
	private String assigneeName;
	private Long assigneeNo;
	private String assigneeFullName;
	/**
	 * The Date objects are stored and returned by reference without a copy, so mutating a Date
	 * after setStartTime or setEndTime changes this bean. Nothing checks that startTime comes
	 * before endTime.
	 */
	private Date startTime;
	private Date endTime;
	private Long ciId;
	/**
	 * As with the category fields, the single companyNo and the companyNos array are independent,
	 * and the array is kept by reference.
	 */
	private Long companyNo;
	private Long[] companyNos;
	/**
	 * Declared as Long rather than Boolean, so it holds a number, with null for unset.
	 */
	private Long knownError;
	private String countQueryType;
	private String currentUser;
	private Long orgNo;
	private String userName;
	private Long relatedEno;
	private Long filterId;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getSidx() {
		return sidx;
	}

	public void setSidx(String sidx) {
		this.sidx = sidx;
	}

	public String getSord() {
		return sord;
	}

	public void setSord(String sord) {
		this.sord = sord;
	}

	public String getProblemNo() {
		return problemNo;
	}

	public void setProblemNo(String problemNo) {
		this.problemNo = problemNo;
	}

	public Long getCategoryNo() {
		return categoryNo;
	}

	public void setCategoryNo(Long categoryNo) {
		this.categoryNo = categoryNo;
	}

	public Long[] getCategoryNos() {
		return categoryNos;
	}

	/**
	 * Assigns the reference, not a copy; passing null clears the filter.
	 */
	public void setCategoryNos(Long[] categoryNos) {
		this.categoryNos = categoryNos;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public Long getStatusNo() {
		return statusNo;
	}

	public void setStatusNo(Long statusNo) {
		this.statusNo = statusNo;
	}

	public Long getPriorityNo() {
		return priorityNo;
	}

	public void setPriorityNo(Long priorityNo) {
		this.priorityNo = priorityNo;
	}

	public Long getSeriousnessNo() {
		return seriousnessNo;
	}

	public void setSeriousnessNo(Long seriousnessNo) {
		this.seriousnessNo = seriousnessNo;
	}

	public Long getEffectRangeNo() {
		return effectRangeNo;
	}

	public void setEffectRangeNo(Long effectRangeNo) {
		this.effectRangeNo = effectRangeNo;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public Long getCreatedByNo() {
		return createdByNo;
	}

	public void setCreatedByNo(Long createdByNo) {
		this.createdByNo = createdByNo;
	}

	public String getCreatedByFullName() {
		return createdByFullName;
	}

	public void setCreatedByFullName(String createdByFullName) {
		this.createdByFullName = createdByFullName;
	}

	public Long getAssigneeGroupNo() {
		return assigneeGroupNo;
	}

	public void setAssigneeGroupNo(Long assigneeGroupNo) {
		this.assigneeGroupNo = assigneeGroupNo;
	}

	public String getAssigneeName() {
		return assigneeName;
	}

	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}

	public Long getAssigneeNo() {
		return assigneeNo;
	}

	public void setAssigneeNo(Long assigneeNo) {
		this.assigneeNo = assigneeNo;
	}

	public String getAssigneeFullName() {
		return assigneeFullName;
	}

	public void setAssigneeFullName(String assigneeFullName) {
		this.assigneeFullName = assigneeFullName;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getCiId() {
		return ciId;
	}

	public void setCiId(Long ciId) {
		this.ciId = ciId;
	}

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public Long[] getCompanyNos() {
		return companyNos;
	}

	/**
	 * Keeps the caller's array; to change the filter afterwards, a caller should pass a new array
	 * rather than edit this one.
	 */
	public void setCompanyNos(Long[] companyNos) {
		this.companyNos = companyNos;
	}

	public Long getKnownError() {
		return knownError;
	}

	public void setKnownError(Long knownError) {
		this.knownError = knownError;
	}

	public String getCountQueryType() {
		return countQueryType;
	}

	public void setCountQueryType(String countQueryType) {
		this.countQueryType = countQueryType;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public Long getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(Long orgNo) {
		this.orgNo = orgNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getRelatedEno() {
		return relatedEno;
	}

	public void setRelatedEno(Long relatedEno) {
		this.relatedEno = relatedEno;
	}

	public Long getFilterId() {
		return filterId;
	}

	public void setFilterId(Long filterId) {
		this.filterId = filterId;
	}
}
