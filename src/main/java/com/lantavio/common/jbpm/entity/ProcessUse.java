/*
 * JPA entity pairing a useName with problemProcessKey under a generated key. A key stored here is
 * the kind of value JbpmFacade.startProcessAndNext takes.
 */
package com.lantavio.common.jbpm.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ProcessUse {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String useName;
	private String problemProcessKey;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUseName() {
		return useName;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}

	public String getProblemProcessKey() {
		return problemProcessKey;
	}

	public void setProblemProcessKey(String problemProcessKey) {
		this.problemProcessKey = problemProcessKey;
	}
}
