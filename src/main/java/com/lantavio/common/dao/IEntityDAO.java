/*
 * Generic persistence contract behind each entity DAO: lookup by key, by several keys or by one
 * property value, plus save, merge, update and delete by keys.
 */
package com.lantavio.common.dao;

import java.util.List;

public interface IEntityDAO<T> {
	T findById(Long id);

	T findUniqueBy(String propertyName, Object value);

	void save(T entity);

	T merge(T entity);

	void update(T entity);

	void deleteByIds(Long[] ids);

	void mergeAll(List<T> entities);

	List<T> findByIds(Long[] ids);
}
