/*
 * Runs a stored CustomFilter as a Hibernate criteria query and describes entity properties.
 * findPageByFilter reads the target entity's class metadata, turns each FilterCondition into a
 * restriction on one criteria, adds optional sorting and passes the result to the inherited paging
 * helper. getClassMetaData reports the identifier and property names with their Hibernate type
 * names.
 */
package com.lantavio.common.config.customfilter.dao;

import com.lantavio.common.config.customfilter.entity.CustomFilter;
import com.lantavio.common.config.customfilter.entity.FilterCondition;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.AbstractStandardBasicType;

public class CustomFilterDAO extends BaseDAOImplHibernate<CustomFilter> implements ICustomFilterDAO {
	public PageDTO findPageByFilter(CustomFilter filter, int start, int limit, String sidx, String sord) {
		// The filter's entityClass must be an entity name known to the session factory, because
		// both the metadata lookup and the criteria depend on it.
		ClassMetadata meta = getSessionFactory().getClassMetadata(filter.getEntityClass());
		DetachedCriteria dc = DetachedCriteria.forEntityName(filter.getEntityClass());
		for (FilterCondition c : filter.getConditions()) {
			String name = c.getPropName();
			String op = c.getOperator();
			// The stored text is converted by the property's own Hibernate type, so for a Long
			// property "5" becomes 5L. This happens for every operator, including like, so the
			// text must parse for that type, and the property must have a basic type for the cast.
			Object value = ((AbstractStandardBasicType<?>) meta.getPropertyType(name)).fromStringValue(c.getPropValue());
			if ("like".equals(op)) {
				// like uses the raw string with MatchMode.ANYWHERE, so "net" matches "Internet".
				dc.add(Restrictions.like(name, c.getPropValue(), MatchMode.ANYWHERE));
			} else if ("=".equals(op)) {
				dc.add(Restrictions.eq(name, value));
			} else if ("!=".equals(op)) {
				dc.add(Restrictions.ne(name, value));
			} else if (">".equals(op)) {
				dc.add(Restrictions.gt(name, value));
			} else if ("<".equals(op)) {
				dc.add(Restrictions.lt(name, value));
			} else if (">=".equals(op)) {
				dc.add(Restrictions.ge(name, value));
			} else if ("<=".equals(op)) {
				dc.add(Restrictions.le(name, value));
			} else {
				// An unrecognised operator stops the whole query, and its text is appended to the
				// error code in the message.
				throw new ApplicationException("ERROR_FILTER_OPERATOR", op);
			}
		}
		if (StringUtils.hasText(sidx)) {
			// Any sord other than exactly "desc", including null or "DESC", sorts ascending. A
			// blank sidx adds no ordering at all.
			dc.addOrder("desc".equals(sord) ? Order.desc(sidx) : Order.asc(sidx));
		}
		return findPageByCriteria(dc, start, limit);
	}

	public Map<String, String> getClassMetaData(String className) {
		ClassMetadata meta = getSessionFactory().getClassMetadata(className);
		Map<String, String> map = new LinkedHashMap<String, String>();
		// The identifier is put in first, and LinkedHashMap keeps insertion order, so callers see
		// the id and then the properties in metadata order.
		map.put(meta.getIdentifierPropertyName(), meta.getIdentifierType().getName());
		for (String name : meta.getPropertyNames()) {
			map.put(name, meta.getPropertyType(name).getName());
		}
		return map;
	}
}
