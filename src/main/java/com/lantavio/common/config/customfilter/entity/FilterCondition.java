/*
 * JPA entity for one condition of a CustomFilter. CustomFilterDAO checks the property name against
 * the target entity's metadata and maps the operator to a criteria restriction.
 */
package com.lantavio.common.config.customfilter.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 过滤条件: 属性, 运算符(=, !=, &gt;, &lt;, &gt;=, &lt;=, like)与值.
 */
@Entity
public class FilterCondition {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String propName;
	private String operator;
	/**
	 * Kept as text and converted by the target property's Hibernate type only at query time.
	 */
	private String propValue;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}
}
