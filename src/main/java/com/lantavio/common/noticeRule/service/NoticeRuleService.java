/*
 * Mails one user for a notice rule. It loads the user by userNo, writes every readable property of
 * the template variables as a name-value line in the body, and builds the subject from a settings
 * entry keyed by the rule number plus the variables' ecode and etitle. Send failures are logged
 * and not rethrown.
 */
package com.lantavio.common.noticeRule.service;

import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.User;
import com.lantavio.common.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

/**
 * 通知: 邮件标题取规则编号对应的设置加单据编号与标题, 内容为模板变量.
 */
public class NoticeRuleService implements INoticeRuleService {
	private static final Logger LOGGER = Logger.getLogger(NoticeRuleService.class);
	@Autowired
	private IUserDAO userDAO;
	@Autowired
	private MailSender mailSender;
	@Autowired
	private Properties settings;

	public void commonNotice(NoticeInfoDTO noticeInfo) {
		User user = noticeInfo.getUserNo() == null ? null : userDAO.findById(noticeInfo.getUserNo());
		// A null userNo skips the DAO call. If there is no user, or the email has no text, the
		// call ends with nothing sent or logged.
		if (user == null || !StringUtils.hasText(user.getEmail())) {
			return;
		}
		TemplateVariableDTO variables = noticeInfo.getTemplateVariableDTO();
		BeanWrapper wrapper = new BeanWrapperImpl(variables);
		StringBuffer text = new StringBuffer();
		for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
			// Skips class, which every bean exposes through getClass. A null value prints as the
			// word null, e.g. "etitle: null".
			if (!"class".equals(pd.getName())) {
				text.append(pd.getName()).append(": ").append(wrapper.getPropertyValue(pd.getName())).append("\n");
			}
		}
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(settings.getProperty("mail.from"));
		message.setTo(user.getEmail());
		// A rule number missing from settings gives the text null. E.g. settings mapping R1 to
		// Assigned, with ecode P7 and etitle Disk full, gives "Assigned P7 Disk full".
		message.setSubject(settings.getProperty(noticeInfo.getNoticeRuleNo()) + " " + variables.getEcode() + " " + variables.getEtitle());
		message.setText(text.toString());
		// Only MailException is caught, so other runtime failures reach the caller.
		try {
			mailSender.send(message);
		} catch (MailException e) {
			// The log keeps the exception message but not its stack trace.
			LOGGER.error("Notice " + noticeInfo.getNoticeRuleNo() + " to " + user.getEmail() + " failed: " + e.getMessage());
		}
	}
}
