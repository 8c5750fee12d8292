/*
 * Carries one text remark tied to document key eno, with attachments given as a raw string or as a
 * list of Attachment entities. ProblemDTO holds four of these: symptom, effects, rootCauses and
 * alternatives.
 */
package com.lantavio.itsm.problem.dto;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dto.BaseDTO;

import java.util.List;

public class CommentDTO extends BaseDTO {
	private Long eno;
	private String remark;
	private String attachmentStr;
	private List<Attachment> attachments;

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
