/*
 * Holds one label/value pair, as an autocomplete entry.
 */
package com.lantavio.common.config.autoComplete.dto;

public class AutoCompleteDTO {
	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
