/*
 * JPA entity for a CI with a generated key, its cino and ciname, a category and a status item from
 * the data dictionary. Both links are many-to-one, so many CI rows can share one category or one
 * status item. CIGridDTO turns these links into text columns.
 */
package com.lantavio.itsm.cim.entity;

import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class CI {
	/**
	 * Identity key, null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long ciId;
	private String cino;
	private String ciname;
	@ManyToOne
	private CICategory category;
	@ManyToOne
	private DataDictionaryItems status;

	public Long getCiId() {
		return ciId;
	}

	public void setCiId(Long ciId) {
		this.ciId = ciId;
	}

	public String getCino() {
		return cino;
	}

	public void setCino(String cino) {
		this.cino = cino;
	}

	public String getCiname() {
		return ciname;
	}

	public void setCiname(String ciname) {
		this.ciname = ciname;
	}

	public CICategory getCategory() {
		return category;
	}

	public void setCategory(CICategory category) {
		this.category = category;
	}

	public DataDictionaryItems getStatus() {
		return status;
	}

	public void setStatus(DataDictionaryItems status) {
		this.status = status;
	}
}
