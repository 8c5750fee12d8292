/*
 * Hibernate DAO for DataDictionaryItems that inherits all of its operations from
 * BaseDAOImplHibernate.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;

public class DataDictionaryItemsDAO extends BaseDAOImplHibernate<DataDictionaryItems> implements IDataDictionaryItemsDAO {
}
