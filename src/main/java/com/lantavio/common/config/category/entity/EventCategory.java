/*
 * JPA entity for an event category with a generated key, a name, a code rule and a root string.
 * Categories form a tree within one table. Each row reaches its child categories through a
 * one-to-many keyed by a parent column on those child rows.
 */
package com.lantavio.common.config.category.entity;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class EventCategory {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long eventId;
	private String eventName;
	private String categoryCodeRule;
	private String categoryRoot;
	/**
	 * The parentEventId foreign key lives on the child rows of this same table. The entity has no
	 * field of its own for its parent, so moving a child means changing which parent's list holds
	 * it.
	 */
	@OneToMany
	@JoinColumn(name = "parentEventId")
	private List<EventCategory> parentChildren;

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getCategoryCodeRule() {
		return categoryCodeRule;
	}

	public void setCategoryCodeRule(String categoryCodeRule) {
		this.categoryCodeRule = categoryCodeRule;
	}

	public String getCategoryRoot() {
		return categoryRoot;
	}

	public void setCategoryRoot(String categoryRoot) {
		this.categoryRoot = categoryRoot;
	}

	public List<EventCategory> getParentChildren() {
		return parentChildren;
	}

	public void setParentChildren(List<EventCategory> parentChildren) {
		this.parentChildren = parentChildren;
	}
}
