/*
 * Saves JSON snapshots, rebuilds objects from them and deletes them, each call in its own
 * transaction. restore parses the stored JSON into a map with Struts 2 JSONUtil, and JSONPopulator
 * then sets matching properties on a new instance of the named class.
 */
package com.lantavio.common.config.historyData.service;

import com.lantavio.common.config.historyData.dao.IHistoryDataDAO;
import com.lantavio.common.config.historyData.dto.HistoryDataDTO;
import com.lantavio.common.config.historyData.entity.HistoryData;
import com.lantavio.common.exception.ApplicationException;

import java.util.Map;

import org.apache.struts2.json.JSONPopulator;
import org.apache.struts2.json.JSONUtil;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class HistoryDataService implements IHistoryDataService {
	@Autowired
	private IHistoryDataDAO historyDataDAO;

	@Transactional
	public void saveHistoryData(HistoryDataDTO dto) {
		HistoryData entity = new HistoryData();
		// Properties are copied by name, so the DTO's id becomes the entity key.
		BeanUtils.copyProperties(dto, entity);
		// merge is used rather than save, so an existing snapshot with the same key is overwritten
		// instead of colliding.
		historyDataDAO.merge(entity);
	}

	@Transactional
	public Object restore(Long id, String className) {
		try {
			// The class needs an accessible no-argument constructor. Any exception from loading,
			// parsing or populating is wrapped in a single ApplicationException.
			Object object = Class.forName(className).newInstance();
			new JSONPopulator().populateObject(object, (Map) JSONUtil.deserialize(historyDataDAO.findById(id).getJson()));
			return object;
		} catch (Exception e) {
			throw new ApplicationException("ERROR_RESTORE_HISTORY_DATA", e);
		}
	}

	@Transactional
	public void deleteHistoryData(Long[] ids) {
		historyDataDAO.deleteByIds(ids);
	}
}
