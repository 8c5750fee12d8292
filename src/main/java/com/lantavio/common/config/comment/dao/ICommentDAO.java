/*
 * Comment DAO contract: the generic IEntityDAO operations, unchanged.
 */
package com.lantavio.common.config.comment.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.comment.entity.Comment;

public interface ICommentDAO extends IEntityDAO<Comment> {
}
