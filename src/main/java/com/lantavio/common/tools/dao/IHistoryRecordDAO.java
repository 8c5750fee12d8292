/*
 * History record data access limited to the generic entity operations.
 */
package com.lantavio.common.tools.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.tools.entity.HistoryRecord;

public interface IHistoryRecordDAO extends IEntityDAO<HistoryRecord> {
}
