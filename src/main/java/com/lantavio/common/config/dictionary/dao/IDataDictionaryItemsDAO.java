/*
 * DataDictionaryItems DAO contract: the generic IEntityDAO operations with no additions.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;

public interface IDataDictionaryItemsDAO extends IEntityDAO<DataDictionaryItems> {
}
