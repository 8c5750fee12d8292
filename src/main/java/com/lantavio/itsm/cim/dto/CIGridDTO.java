/*
 * Flat row for a CI list. It holds the key, cino and ciname, plus categoryName and status as text
 * instead of the related objects CI keeps. ProblemDTO and ProblemDetailsDTO hold lists of these
 * rows.
 */
package com.lantavio.itsm.cim.dto;

public class CIGridDTO {
	private Long ciId;
	private String cino;
	private String ciname;
	private String categoryName;
	private String status;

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

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
