/*
 * Counts EventCount rows whose type equals the DTO's type with a single HQL count(*) query.
 */
package com.lantavio.itsm.request.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.request.dto.EventCountDTO;
import com.lantavio.itsm.request.entity.EventCount;

public class EventCountDAO extends BaseDAOImplHibernate<EventCount> implements IEventCountDAO {
	public Long eventCount(EventCountDTO dto) {
		// An aggregate count always returns exactly one row, so get(0) is safe; with a null type
		// the equality matches no rows.
		return (Long) getHibernateTemplate().find("select count(*) from EventCount e where e.type = ?", dto.getType()).get(0);
	}
}
