package com.lantavio.itsm.request.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 每建一张单据记一行, 用于生成单据编号.
 */
@Entity
public class EventCount {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * A plain Long column rather than a relation, so the mapping does not tie it to any Event row.
	 */
	private Long eno;
	/**
	 * The only field EventCountDAO filters on; rows with a null type are never counted.
	 */
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
