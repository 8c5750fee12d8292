/*
 * Hibernate DAO for Attachment that takes every operation from the generic BaseDAOImplHibernate
 * and adds none.
 */
package com.lantavio.common.config.attachment.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.attachment.entity.Attachment;

public class AttachmentDAO extends BaseDAOImplHibernate<Attachment> implements IAttachmentDAO {
}
