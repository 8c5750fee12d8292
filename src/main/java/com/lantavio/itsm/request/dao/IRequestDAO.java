/*
 * Declares the Request DAO contract: the generic entity operations plus one query for stale
 * requests.
 */
package com.lantavio.itsm.request.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.request.entity.Request;

import java.util.List;

public interface IRequestDAO extends IEntityDAO<Request> {
	/**
	 * 创建已超过dateLong毫秒, 未解决且未生成问题的请求
	 */
	List<Request> findUnresolved(Long dateLong);
}
