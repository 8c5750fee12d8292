/*
 * Saves a history entry inside a transaction: a new HistoryRecord is filled from the DTO's
 * same-named properties and handed to the DAO.
 */
package com.lantavio.common.tools.service;

import com.lantavio.common.tools.dao.IHistoryRecordDAO;
import com.lantavio.common.tools.dto.HistoryRecordDTO;
import com.lantavio.common.tools.entity.HistoryRecord;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class HistoryRecordService implements IHistoryRecordService {
	@Autowired
	private IHistoryRecordDAO historyRecordDAO;

	@Transactional
	public void saveHistoryRecord(HistoryRecordDTO dto) {
		HistoryRecord entity = new HistoryRecord();
		// Copies from dto into entity. Properties without a match on both sides, such as id, are
		// left alone, so the database assigns the key.
		BeanUtils.copyProperties(dto, entity);
		historyRecordDAO.save(entity);
	}
}
