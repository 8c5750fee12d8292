/*
 * JPA entity for a saved filter: the entity name it queries and its ordered list of conditions,
 * which CustomFilterDAO turns into one criteria query.
 */
package com.lantavio.common.config.customfilter.entity;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * 自定义过滤器: 实体类名与其条件(AND连接).
 */
@Entity
public class CustomFilter {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long filterId;
	/**
	 * Holds a Hibernate entity name. It is used both for the class-metadata lookup and for
	 * DetachedCriteria.forEntityName.
	 */
	private String entityClass;
	/**
	 * The filterId foreign key sits on the FilterCondition rows, and this one-to-many is lazily
	 * loaded by JPA default.
	 */
	@OneToMany
	@JoinColumn(name = "filterId")
	private List<FilterCondition> conditions;

	public Long getFilterId() {
		return filterId;
	}

	public void setFilterId(Long filterId) {
		this.filterId = filterId;
	}

	public String getEntityClass() {
		return entityClass;
	}

	public void setEntityClass(String entityClass) {
		this.entityClass = entityClass;
	}

	public List<FilterCondition> getConditions() {
		return conditions;
	}

	public void setConditions(List<FilterCondition> conditions) {
		this.conditions = conditions;
	}
}
