/*
 * Extends the generic CustomFilter DAO with a paged query driven by a filter's conditions and sort
 * arguments, and with a property-to-type-name map for an entity.
 */
package com.lantavio.common.config.customfilter.dao;

import com.lantavio.common.config.customfilter.entity.CustomFilter;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.Map;

public interface ICustomFilterDAO extends IEntityDAO<CustomFilter> {
	/**
	 * 按过滤器条件查询其实体, 排序并分页
	 */
	PageDTO findPageByFilter(CustomFilter filter, int start, int limit, String sidx, String sord);

	/**
	 * 实体类的属性名与类型名
	 */
	Map<String, String> getClassMetaData(String className);
}
