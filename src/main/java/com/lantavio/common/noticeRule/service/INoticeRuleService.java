/*
 * Declares the single operation for mailing a user under a notice rule.
 */
package com.lantavio.common.noticeRule.service;

import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;

public interface INoticeRuleService {
	/**
	 * 按通知规则给用户发邮件
	 */
	void commonNotice(NoticeInfoDTO noticeInfo);
}
