/*
 * JPA entity storing one operation log entry per row: document key eno, event type, title, long
 * details, operator and a timestamp. HistoryRecordService fills it from HistoryRecordDTO by
 * copying same-named properties. Every field except id has a matching DTO property.
 */
package com.lantavio.common.tools.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 单据的操作历史记录.
 */
@Entity
public class HistoryRecord {
	/**
	 * Generated on insert. The DTO has no id, so the property copy never sets it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Document key kept as a plain number, not a mapped relation.
	 */
	private Long eno;
	private String eventType;
	private String logTitle;
	/**
	 * Wider than the default string column so long detail text fits.
	 */
	@Column(length = 4000)
	private String logDetails;
	private String operator;
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}
}
