/*
 * Bundles a userNo, a noticeRuleNo string and a TemplateVariableDTO of values for a notice. It has
 * no logic, and the nested DTO is held by reference.
 */
package com.lantavio.common.noticeRule.dto;

public class NoticeInfoDTO {
	private Long userNo;
	private String noticeRuleNo;
	private TemplateVariableDTO templateVariableDTO;

	public Long getUserNo() {
		return userNo;
	}

	public void setUserNo(Long userNo) {
		this.userNo = userNo;
	}

	public String getNoticeRuleNo() {
		return noticeRuleNo;
	}

	public void setNoticeRuleNo(String noticeRuleNo) {
		this.noticeRuleNo = noticeRuleNo;
	}

	public TemplateVariableDTO getTemplateVariableDTO() {
		return templateVariableDTO;
	}

	public void setTemplateVariableDTO(TemplateVariableDTO templateVariableDTO) {
		this.templateVariableDTO = templateVariableDTO;
	}
}
