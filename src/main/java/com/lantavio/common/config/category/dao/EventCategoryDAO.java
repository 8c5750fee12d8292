/*
 * Hibernate DAO for EventCategory that adds nothing to the generic BaseDAOImplHibernate
 * operations.
 */
package com.lantavio.common.config.category.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.category.entity.EventCategory;

public class EventCategoryDAO extends BaseDAOImplHibernate<EventCategory> implements IEventCategoryDAO {
}
