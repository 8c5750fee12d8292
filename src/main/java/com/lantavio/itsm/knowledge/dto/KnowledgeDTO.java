/*
 * Carries a knowledge entry's key, title, content and attachments on top of BaseDTO. ProblemDTO
 * embeds one as problemSolutionDTO. Attachments come two ways: attachmentStr is a string, and
 * attachments is a list of Attachment entities.
 */
package com.lantavio.itsm.knowledge.dto;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dto.BaseDTO;

import java.util.List;

public class KnowledgeDTO extends BaseDTO {
	private Long kid;
	private String title;
	private String content;
	private String attachmentStr;
	/**
	 * KnowledgeInfo names its list attachements, so copying by property name does not carry this
	 * list across.
	 */
	private List<Attachment> attachments;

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

	public String getAttachmentStr() {
		return attachmentStr;
	}

	public void setAttachmentStr(String attachmentStr) {
		this.attachmentStr = attachmentStr;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}
}
