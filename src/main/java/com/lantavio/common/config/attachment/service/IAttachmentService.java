/*
 * Contract for loading one attachment by key and for saving uploaded paths, which returns the
 * saved entities in input order.
 */
package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.entity.Attachment;

import java.util.List;

public interface IAttachmentService {
	Attachment findAttachmentById(Long aid);

	/**
	 * 保存已上传文件: attachmentStr为逗号分隔的文件路径
	 */
	List<Attachment> saveAttachment(String attachmentStr);
}
