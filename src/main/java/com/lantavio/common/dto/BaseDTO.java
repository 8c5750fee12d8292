/*
 * Serializable base for DTOs that carries a lastUpdater string, inherited by subclasses such as
 * CompassQueryDTO.
 */
package com.lantavio.common.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {
	private String lastUpdater;

	public String getLastUpdater() {
		return lastUpdater;
	}

	public void setLastUpdater(String lastUpdater) {
		this.lastUpdater = lastUpdater;
	}
}
