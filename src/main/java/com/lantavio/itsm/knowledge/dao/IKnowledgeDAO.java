/*
 * Data access for knowledge entries through the generic entity operations.
 */
package com.lantavio.itsm.knowledge.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;

public interface IKnowledgeDAO extends IEntityDAO<KnowledgeInfo> {
}
