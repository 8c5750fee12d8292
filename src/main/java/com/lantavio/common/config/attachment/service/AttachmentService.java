/*
 * Spring service that loads attachments by key and turns a comma-separated path string into saved
 * Attachment rows. Each method runs in a transaction through the injected DAO.
 */
package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.dao.IAttachmentDAO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class AttachmentService implements IAttachmentService {
	@Autowired
	private IAttachmentDAO attachmentDAO;

	@Transactional
	public Attachment findAttachmentById(Long aid) {
		return attachmentDAO.findById(aid);
	}

	@Transactional
	public List<Attachment> saveAttachment(String attachmentStr) {
		// Null, empty or blank input skips the loop, and the method returns this empty list rather
		// than null.
		List<Attachment> attachments = new ArrayList<Attachment>();
		if (StringUtils.hasText(attachmentStr)) {
			// Blank pieces between commas are skipped, so "a/x.png,,b/y.doc" yields two
			// attachments, named x.png and y.doc.
			for (String path : attachmentStr.split(",")) {
				if (StringUtils.hasText(path)) {
					Attachment attachment = new Attachment();
					attachment.setUrl(path.trim());
					// The name is the text after the last '/'. When the path has no slash,
					// lastIndexOf gives -1 and the whole trimmed path is used.
					attachment.setAttachmentName(path.substring(path.lastIndexOf('/') + 1).trim());
					attachmentDAO.save(attachment);
					attachments.add(attachment);
				}
			}
		}
		return attachments;
	}
}
