/*
 * The request entity: the fields of its Event superclass plus a code, a category, an assignee and
 * two problem flags. RequestDAO.findUnresolved filters on createdProblem together with the
 * inherited dataFlag, solutions and createdOn.
 */
package com.lantavio.itsm.request.entity;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.security.entity.User;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Request extends Event {
	private String requestCode;
	/**
	 * This is separate from the inherited eventCategory, which has the same type; nothing here
	 * keeps the two in step.
	 */
	@ManyToOne
	private EventCategory requestCategory;
	@ManyToOne
	private User assignee;
	/**
	 * A boxed Boolean: findUnresolved treats null the same as false, so only an explicit true
	 * removes the request from its results.
	 */
	private Boolean createdProblem; // 已自动生成问题
	/**
	 * findUnresolved does not read this flag, so a request marked true here is still returned
	 * while createdProblem is unset and solutions is empty.
	 */
	private Boolean isConvertdToProblem; // 已关联到问题

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public EventCategory getRequestCategory() {
		return requestCategory;
	}

	public void setRequestCategory(EventCategory requestCategory) {
		this.requestCategory = requestCategory;
	}

	public User getAssignee() {
		return assignee;
	}

	public void setAssignee(User assignee) {
		this.assignee = assignee;
	}

	public Boolean getCreatedProblem() {
		return createdProblem;
	}

	public void setCreatedProblem(Boolean createdProblem) {
		this.createdProblem = createdProblem;
	}

	public Boolean getIsConvertdToProblem() {
		return isConvertdToProblem;
	}

	public void setIsConvertdToProblem(Boolean isConvertdToProblem) {
		this.isConvertdToProblem = isConvertdToProblem;
	}
}
