/*
 * Attachment DAO contract: the generic IEntityDAO operations typed to Attachment, nothing more.
 */
package com.lantavio.common.config.attachment.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.attachment.entity.Attachment;

public interface IAttachmentDAO extends IEntityDAO<Attachment> {
}
