/*
 * Gives each entity DAO generic Hibernate lookups, saves, merges, deletes and paged Criteria
 * queries, all through Spring's HibernateTemplate. The entity class is resolved once, in the
 * constructor, from the subclass's generic type argument. Every query method then uses it as the
 * criteria root.
 */
package com.lantavio.common.dao;

import com.lantavio.common.dto.PageDTO;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class BaseDAOImplHibernate<T> extends HibernateDaoSupport implements IEntityDAO<T> {
	private Class<T> entityClass;

	public BaseDAOImplHibernate() {
		// This reads the type argument of the direct superclass. It therefore needs a subclass
		// that names the entity directly, such as "extends BaseDAOImplHibernate<Problems>". A
		// direct or raw instance has no ParameterizedType superclass, and the cast fails.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	@Autowired
	public void initSessionFactory(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public T findById(Long id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	/**
	 * This fetches at most one row, starting at row 0. When several rows match, it returns the
	 * first one without checking that it is unique. When none match, it returns null.
	 */
	public T findUniqueBy(String propertyName, Object value) {
		List<T> list = getHibernateTemplate().findByCriteria(
				DetachedCriteria.forClass(entityClass).add(Restrictions.eq(propertyName, value)), 0, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	public void save(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public T merge(T entity) {
		return getHibernateTemplate().merge(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	/**
	 * Each id costs one load, by findById, followed by one delete of the loaded entity.
	 */
	public void deleteByIds(Long[] ids) {
		for (Long id : ids) {
			getHibernateTemplate().delete(findById(id));
		}
	}

	public void mergeAll(List<T> entities) {
		for (T entity : entities) {
			getHibernateTemplate().merge(entity);
		}
	}

	public List<T> findByIds(Long[] ids) {
		// This requires the entity to have a property named "id".
		return getHibernateTemplate().findByCriteria(DetachedCriteria.forClass(entityClass).add(Restrictions.in("id", ids)));
	}

	/**
	 * 分页查询: 先不带排序统计总数, 再取从start起的limit条记录(limit为0时取全部)
	 */
	public PageDTO findPageByCriteria(final DetachedCriteria dc, final int start, final int limit) {
		return getHibernateTemplate().execute(new HibernateCallback<PageDTO>() {
			public PageDTO doInHibernate(Session session) {
				CriteriaImpl criteria = (CriteriaImpl) dc.getExecutableCriteria(session);
				List<Order> orders = new ArrayList<Order>();
				// Each ordering is saved and then removed from the criteria, so the count query
				// below runs without ORDER BY. The saved orderings are added back before the data
				// query.
				for (Iterator<?> it = criteria.iterateOrderings(); it.hasNext(); it.remove()) {
					orders.add(((CriteriaImpl.OrderEntry) it.next()).getOrder());
				}
				PageDTO page = new PageDTO();
				// rowCount gives the total of all matching rows, regardless of start and limit.
				page.setTotalSize(((Number) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue());
				// Setting a projection changes the result transformer. Both the projection and the
				// transformer are reset here, so the list call returns entities instead of counts.
				// For example, start 20 with limit 10 returns matching rows 21 to 30.
				criteria.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY).setFirstResult(start);
				for (Order order : orders) {
					criteria.addOrder(order);
				}
				// A negative limit also leaves the result uncapped.
				if (limit > 0) {
					criteria.setMaxResults(limit);
				}
				page.setData(criteria.list());
				return page;
			}
		});
	}
}
