/*
 * Plain carrier for one attachment: its aid key, display name and url, with getters and setters
 * and no other behaviour.
 */
package com.lantavio.common.tools.dto;

public class EventAttachmentDTO {
	private Long aid;
	private String attachmentName;
	private String url;

	public Long getAid() {
		return aid;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
