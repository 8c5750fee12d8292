/*
 * Adds attachments to the problem with key eno in one transaction. The problem's current list,
 * then the attachments saveAttachment builds from attachmentsStr, then each attachment looked up
 * by aid, are combined in that order and set back on the loaded problem. No DAO save call follows.
 */
package com.lantavio.common.tools.service;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.itsm.problem.dao.IProblemDAO;
import com.lantavio.itsm.problem.entity.Problems;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 单据附件; 本模块的单据类型为itsm.problem.
 */
public class EventAttachmentService implements IEventAttachmentService {
	@Autowired
	private IAttachmentService attachmentService;
	@Autowired
	private IProblemDAO problemDAO;

	@Transactional
	public void saveEventAttachment(String creator, Long[] aids, String attachmentsStr, Long eno, String eventType) {
		Problems problem = problemDAO.findById(eno);
		List<Attachment> attachments = new ArrayList<Attachment>();
		// A null list counts as empty. The entries are copied into a new list, so the problem's
		// old list object is not changed.
		if (problem.getRelatedAttachments() != null) {
			attachments.addAll(problem.getRelatedAttachments());
		}
		attachments.addAll(attachmentService.saveAttachment(attachmentsStr));
		// Null aids adds nothing. A repeated aid, or one already attached, is added again.
		if (aids != null) {
			for (Long aid : aids) {
				attachments.add(attachmentService.findAttachmentById(aid));
			}
		}
		problem.setRelatedAttachments(attachments);
	}
}
