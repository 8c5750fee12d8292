/*
 * JPA entity for a knowledge entry. It holds a generated kid, title, long content, a list of
 * attachments, an event category, two timestamps, a text status, the creator's login and full
 * name, and a click count. Only the key is filled by the database. Every other value, including
 * both times and the count, stays null until a caller sets it.
 */
package com.lantavio.itsm.knowledge.entity;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.category.entity.EventCategory;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class KnowledgeInfo {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long kid;
	private String title;
	/**
	 * Wider than the default string column so long article text fits.
	 */
	@Column(length = 4000)
	private String content;
	/**
	 * One-to-many with no mappedBy or join column, so JPA by default keeps the links in a separate
	 * join table, not in a column on Attachment.
	 */
	@OneToMany
	private List<Attachment> attachements;
	/**
	 * Many entries may share one event category.
	 */
	@ManyToOne
	private EventCategory category;
	/**
	 * createTime and addTime both keep date and time of day. Nothing here fills either one.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	@Temporal(TemporalType.TIMESTAMP)
	private Date addTime;
	/**
	 * Status is free text here, unlike CI, whose status is a dictionary item.
	 */
	private String knowledgeStatus;
	private String creatorFullName;
	private String creator;
	/**
	 * A Long that is null until set, so incrementing it needs a null check first.
	 */
	private Long clickRate;

	public Long getKid() {
		return kid;
	}

	public void setKid(Long kid) {
		this.kid = kid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<Attachment> getAttachements() {
		return attachements;
	}

	public void setAttachements(List<Attachment> attachements) {
		this.attachements = attachements;
	}

	public EventCategory getCategory() {
		return category;
	}

	public void setCategory(EventCategory category) {
		this.category = category;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getKnowledgeStatus() {
		return knowledgeStatus;
	}

	public void setKnowledgeStatus(String knowledgeStatus) {
		this.knowledgeStatus = knowledgeStatus;
	}

	public String getCreatorFullName() {
		return creatorFullName;
	}

	public void setCreatorFullName(String creatorFullName) {
		this.creatorFullName = creatorFullName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Long getClickRate() {
		return clickRate;
	}

	public void setClickRate(Long clickRate) {
		this.clickRate = clickRate;
	}
}
