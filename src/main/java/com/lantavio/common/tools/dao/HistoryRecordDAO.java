/*
 * Hibernate-backed DAO that stores history records through the inherited generic operations only.
 */
package com.lantavio.common.tools.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.tools.entity.HistoryRecord;

public class HistoryRecordDAO extends BaseDAOImplHibernate<HistoryRecord> implements IHistoryRecordDAO {
}
