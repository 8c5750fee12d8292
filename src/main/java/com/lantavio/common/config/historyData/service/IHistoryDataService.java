/*
 * Contract for saving JSON snapshots, turning one back into an object, and deleting snapshots by
 * key.
 */
package com.lantavio.common.config.historyData.service;

import com.lantavio.common.config.historyData.dto.HistoryDataDTO;

public interface IHistoryDataService {
	void saveHistoryData(HistoryDataDTO dto);

	/**
	 * 由保存的JSON还原为className类的对象
	 */
	Object restore(Long id, String className);

	void deleteHistoryData(Long[] ids);
}
