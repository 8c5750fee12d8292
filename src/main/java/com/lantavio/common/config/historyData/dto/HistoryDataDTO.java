/*
 * Carries a snapshot to store as HistoryData: key, entity name, title and JSON text.
 * HistoryDataService copies it onto the entity by matching property names, so these names must
 * stay in step with HistoryData's.
 */
package com.lantavio.common.config.historyData.dto;

public class HistoryDataDTO {
	private Long id;
	private String entityName;
	private String title;
	private String json;

	public HistoryDataDTO(Long id, String entityName, String title, String json) {
		this.id = id;
		this.entityName = entityName;
		this.title = title;
		this.json = json;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
