/*
 * Hibernate DAO for Comment that relies entirely on the generic base operations.
 */
package com.lantavio.common.config.comment.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.comment.entity.Comment;

public class CommentDAO extends BaseDAOImplHibernate<Comment> implements ICommentDAO {
}
