/*
 * Single operation for attaching files to the document with key eno.
 */
package com.lantavio.common.tools.service;

public interface IEventAttachmentService {
	/**
	 * 把新上传的文件(attachmentsStr)与已有附件(aids)加到单据上
	 */
	void saveEventAttachment(String creator, Long[] aids, String attachmentsStr, Long eno, String eventType);
}
