/*
 * Hibernate-backed user DAO that adds nothing to the inherited generic operations.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.User;

public class UserDAO extends BaseDAOImplHibernate<User> implements IUserDAO {
}
