/*
 * Flattens a Problems entity into one row of display values for a list or grid: entity2dto copies
 * the scalar fields and replaces each related object (creator, technician, category, dictionary
 * entries, assignee group) with just its display name or code. Only the static entity2dto method
 * does any work; every other member is a plain property. Fields it does not fill stay null, and
 * companyName and companyNo are never set by entity2dto, so a caller that needs them must set them
 * itself.
 */
package com.lantavio.itsm.problem.dto;

import com.lantavio.itsm.problem.entity.Problems;

import java.util.Date;

import org.compass.core.util.StringUtils;

public class ProblemGridDTO {
	private Long eno;
	private String problemNo;
	private String etitle;
	private Date createdOn;
	private String createdByName;
	private String assignName;
	private String priorityName;
	private String statusName;
	/**
	 * Set together with statusName from the same status entry, but holds that entry's dno code
	 * rather than its dname.
	 */
	private String statusDno;
	private String categoryName;
	private String companyName;
	private String assignGroupName;
	private String effectRangeName;
	private String seriousnessName;
	private Date overdueTime;
	private Long companyNo;
	/**
	 * Copied from the entity only when it is not null; the entity itself starts this value at 0.
	 */
	private Long knownError;
	
	public Long getEno() {
		return eno;
	}
	public void setEno(Long eno) {
		this.eno = eno;
	}
	public String getProblemNo() {
		return problemNo;
	}
	public void setProblemNo(String problemNo) {
		this.problemNo = problemNo;
	}
	public String getEtitle() {
		return etitle;
	}
	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	
	public String getCreatedByName() {
		return createdByName;
	}
	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}
	public String getAssignName() {
		return assignName;
	}
	public void setAssignName(String assignName) {
		this.assignName = assignName;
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
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public Long getCompanyNo() {
		return companyNo;
	}
	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}
	public String getEffectRangeName() {
		return effectRangeName;
	}
	public void setEffectRangeName(String effectRangeName) {
		this.effectRangeName = effectRangeName;
	}
	public String getSeriousnessName() {
		return seriousnessName;
	}
	public void setSeriousnessName(String seriousnessName) {
		this.seriousnessName = seriousnessName;
	}
	public Date getOverdueTime() {
		return overdueTime;
	}
	public void setOverdueTime(Date overdueTime) {
		this.overdueTime = overdueTime;
	}
	public String getAssignGroupName() {
		return assignGroupName;
	}
	public void setAssignGroupName(String assignGroupName) {
		this.assignGroupName = assignGroupName;
	}
	public String getStatusDno() {
		return statusDno;
	}
	public void setStatusDno(String statusDno) {
		this.statusDno = statusDno;
	}
	public Long getKnownError() {
		return knownError;
	}
	public void setKnownError(Long knownError) {
		this.knownError = knownError;
	}
	
	/**
	 * Writes into the caller's dto instead of returning a new one, so dto must be non-null
	 * whenever entity is non-null; a null entity leaves dto untouched. Each value is copied only
	 * when present, so if a dto is reused, its earlier value is kept wherever the entity's value
	 * is null or blank.
	 */
	public static void entity2dto(Problems entity,ProblemGridDTO dto){
		if(entity != null){
			if(entity.getEno() != null ){
				dto.setEno(entity.getEno());
			}
			// hasText skips null, empty and whitespace-only strings, so a title of "  " leaves
			// etitle as it was.
			if(StringUtils.hasText(entity.getEtitle())){
				dto.setEtitle(entity.getEtitle());
			}
			if(StringUtils.hasText(entity.getProblemNo())){
				dto.setProblemNo(entity.getProblemNo());
			}
			if(entity.getCreatedOn() != null){
				dto.setCreatedOn(entity.getCreatedOn());
			}
			// Only the full name is kept, not the reference; a creator whose full name is null
			// still overwrites the field with null.
			if(entity.getCreatedBy() != null){
				dto.setCreatedByName(entity.getCreatedBy().getFullName());
			}
			if(entity.getCategory() != null){
				dto.setCategoryName(entity.getCategory().getEventName());
			}
			if(entity.getTechnician() != null){
				dto.setAssignName(entity.getTechnician().getFullName());
			}
			if(entity.getPriority() != null){
				dto.setPriorityName(entity.getPriority().getDname());
			}
			// Code and name come from the same status entry, so they always describe the same
			// status.
			if(entity.getStatus() != null){
				dto.setStatusDno(entity.getStatus().getDno());
				dto.setStatusName(entity.getStatus().getDname());
			}
			if(entity.getAssigneeGroup()!= null){
				dto.setAssignGroupName(entity.getAssigneeGroup().getOrgName());
			}
			if(entity.getEffectRange() != null){
				dto.setEffectRangeName(entity.getEffectRange().getDname());
			}
			
			if(entity.getSeriousness() != null){
				dto.setSeriousnessName(entity.getSeriousness().getDname());
			}
			
			if(entity.getOverdueTime() != null){
				dto.setOverdueTime(entity.getOverdueTime());
			}
			
			if(entity.getKnownError() != null){
				dto.setKnownError(entity.getKnownError());
			}
		}
	}
}
