/*
 * ProcessUse DAO contract: the generic IEntityDAO operations with no additions.
 */
package com.lantavio.common.jbpm.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.jbpm.entity.ProcessUse;

public interface IProcessUseDAO extends IEntityDAO<ProcessUse> {
}
