/*
 * ServiceDirectory DAO contract: the generic IEntityDAO operations typed to ServiceDirectory, with
 * nothing added.
 */
package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;

public interface IServiceDirectoryDAO extends IEntityDAO<ServiceDirectory> {
}
