/*
 * User data access limited to the generic entity operations, with no extra queries.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.User;

public interface IUserDAO extends IEntityDAO<User> {
}
