/*
 * Declares the EventCount DAO contract: the generic entity operations plus a per-type row count.
 */
package com.lantavio.itsm.request.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.request.dto.EventCountDTO;
import com.lantavio.itsm.request.entity.EventCount;

public interface IEventCountDAO extends IEntityDAO<EventCount> {
	/**
	 * 该类型单据的数量
	 */
	Long eventCount(EventCountDTO dto);
}
