/*
 * Hibernate DAO for ProcessUse that relies entirely on the generic base operations.
 */
package com.lantavio.common.jbpm.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.jbpm.entity.ProcessUse;

public class ProcessUseDAO extends BaseDAOImplHibernate<ProcessUse> implements IProcessUseDAO {
}
