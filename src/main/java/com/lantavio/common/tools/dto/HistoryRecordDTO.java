/*
 * Carries one history entry for the document with key eno into HistoryRecordService. That service
 * copies it onto a new HistoryRecord by matching property names, so a renamed field here stops
 * being stored.
 */
package com.lantavio.common.tools.dto;

import java.util.Date;

public class HistoryRecordDTO {
	private Long eno;
	private String eventType;
	/**
	 * Copied as given, because HistoryRecordService does not set the time itself. The caller must
	 * fill it.
	 */
	private Date createdTime;
	private String logTitle;
	/**
	 * Lands in HistoryRecord.logDetails, whose column is declared with length 4000.
	 */
	private String logDetails;
	private String operator;

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public String getLogTitle() {
		return logTitle;
	}

	public void setLogTitle(String logTitle) {
		this.logTitle = logTitle;
	}

	public String getLogDetails() {
		return logDetails;
	}

	public void setLogDetails(String logDetails) {
		this.logDetails = logDetails;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
