/*
 * Hibernate DAO for ServiceDirectory that takes every operation from the generic
 * BaseDAOImplHibernate.
 */
package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;

public class ServiceDirectoryDAO extends BaseDAOImplHibernate<ServiceDirectory> implements IServiceDirectoryDAO {
}
