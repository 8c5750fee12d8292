/*
 * JPA entity for a remark with a generated key and a list of attached files stored as Attachment
 * rows.
 */
package com.lantavio.common.config.comment.entity;

import com.lantavio.common.config.attachment.entity.Attachment;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Comment {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * The remark column is declared with length 4000, so longer text will not fit.
	 */
	@Column(length = 4000)
	private String remark;
	/**
	 * No join column is given, so standard JPA maps this one-to-many through a separate join table
	 * linking Comment and Attachment.
	 */
	@OneToMany
	private List<Attachment> attachments;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}
}
