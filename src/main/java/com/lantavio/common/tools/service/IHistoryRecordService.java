/*
 * Contract for persisting one history entry described by a DTO.
 */
package com.lantavio.common.tools.service;

import com.lantavio.common.tools.dto.HistoryRecordDTO;

public interface IHistoryRecordService {
	void saveHistoryRecord(HistoryRecordDTO dto);
}
