/*
 * Data access for CI entities through the generic entity operations.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.entity.CI;

public interface ICIDAO extends IEntityDAO<CI> {
}
