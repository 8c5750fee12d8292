/*
 * Hibernate-backed knowledge DAO with only the inherited generic operations.
 */
package com.lantavio.itsm.knowledge.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;

public class KnowledgeDAO extends BaseDAOImplHibernate<KnowledgeInfo> implements IKnowledgeDAO {
}
