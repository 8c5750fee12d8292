/*
 * Hibernate-backed DAO for CI entities that adds nothing to the inherited generic operations.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.entity.CI;

public class CIDAO extends BaseDAOImplHibernate<CI> implements ICIDAO {
}
