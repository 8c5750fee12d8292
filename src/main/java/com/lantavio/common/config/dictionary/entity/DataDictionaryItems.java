/*
 * JPA entity for a data dictionary item: a generated numeric key held in dcode plus two string
 * columns, dno and dname, with no logic of its own.
 */
package com.lantavio.common.config.dictionary.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class DataDictionaryItems {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long dcode;
	private String dno;
	private String dname;

	public Long getDcode() {
		return dcode;
	}

	public void setDcode(Long dcode) {
		this.dcode = dcode;
	}

	public String getDno() {
		return dno;
	}

	public void setDno(String dno) {
		this.dno = dno;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}
}
