/*
 * JPA entity for a CI category: a generated cno key and a name, cname. CI refers to it
 * many-to-one, so one category can serve many CI rows.
 */
package com.lantavio.itsm.cim.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CICategory {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long cno;
	private String cname;

	public Long getCno() {
		return cno;
	}

	public void setCno(Long cno) {
		this.cno = cno;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
