/*
 * Flat row for a service directory grid. Its description field is named serviceDirectoryDesc while
 * the entity's is description, so a copy by property name from ServiceDirectory does not fill it.
 */
package com.lantavio.common.config.serviceDirectory.dto;

public class ServiceDirectoryGridDTO {
	private Long serviceDirectoryId;
	private String serviceDirectoryName;
	private String serviceDirectoryDesc;

	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}

	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}

	public String getServiceDirectoryName() {
		return serviceDirectoryName;
	}

	public void setServiceDirectoryName(String serviceDirectoryName) {
		this.serviceDirectoryName = serviceDirectoryName;
	}

	public String getServiceDirectoryDesc() {
		return serviceDirectoryDesc;
	}

	public void setServiceDirectoryDesc(String serviceDirectoryDesc) {
		this.serviceDirectoryDesc = serviceDirectoryDesc;
	}
}
