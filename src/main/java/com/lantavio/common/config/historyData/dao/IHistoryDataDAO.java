/*
 * HistoryData DAO contract: the generic IEntityDAO operations, unchanged.
 */
package com.lantavio.common.config.historyData.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.historyData.entity.HistoryData;

public interface IHistoryDataDAO extends IEntityDAO<HistoryData> {
}
