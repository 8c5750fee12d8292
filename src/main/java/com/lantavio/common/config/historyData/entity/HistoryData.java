/*
 * JPA entity holding a titled JSON snapshot of one record of a named entity.
 */
package com.lantavio.common.config.historyData.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * 删除数据前保存的JSON, id即被删除数据的编号, 用于恢复.
 */
@Entity
public class HistoryData {
	/**
	 * The caller assigns the key and nothing generates it. Merging with the same key therefore
	 * replaces the earlier snapshot.
	 */
	@Id
	private Long id;
	private String entityName;
	private String title;
	@Lob
	private String json;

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
