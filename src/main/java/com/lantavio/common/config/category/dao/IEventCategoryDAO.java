/*
 * EventCategory DAO contract: the generic IEntityDAO operations with no additions.
 */
package com.lantavio.common.config.category.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.category.entity.EventCategory;

public interface IEventCategoryDAO extends IEntityDAO<EventCategory> {
}
