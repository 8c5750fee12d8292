/*
 * Hibernate DAO for HistoryData that adds nothing to the generic base operations.
 */
package com.lantavio.common.config.historyData.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.historyData.entity.HistoryData;

public class HistoryDataDAO extends BaseDAOImplHibernate<HistoryData> implements IHistoryDataDAO {
}
