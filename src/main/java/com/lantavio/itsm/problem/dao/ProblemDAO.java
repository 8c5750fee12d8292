/*
 * Hibernate-backed data access for problem records: it builds problem numbers from a counter kept
 * by the event-count DAO, runs filtered, sorted and paged criteria searches, and computes
 * dashboard counts. It also finds problems linked to a request, serves autocomplete lookups and
 * loads problems by id. Every query method works on its own, so no call order is required, apart
 * from the static counter and its accessors.
 */
package com.lantavio.itsm.problem.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.util.StringUtils;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemQueryDTO;
import com.lantavio.itsm.problem.entity.Problems;
import com.lantavio.itsm.request.dao.IEventCountDAO;
import com.lantavio.itsm.request.dto.EventCountDTO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;

public class ProblemDAO extends BaseDAOImplHibernate<Problems> implements
		IProblemDAO {
	@Autowired
	private IEventCountDAO eventCountDAO;

	/**
	 * One counter held in a static field and shared by all instances; the three accessors below
	 * synchronize on the current instance while they read or change it.
	 */
	public static Integer latestProblemNo = 0;

	public void setLatestProblemNo(Integer no) {
		synchronized (this) {
			latestProblemNo = no;
		}
	}

	public void increment() {
		synchronized (this) {
			latestProblemNo++;
		}
	}

	public Integer getLatestProblemNo() {
		synchronized (this) {
			return latestProblemNo;
		}
	}

	/** {@inheritDoc} */
	@Override
	public String dayProblemCoun(String eventCategoryRule) {
		int count = 0;

		EventCountDTO dto = new EventCountDTO();
		dto.setType("itsm.problem");
		// Adds one to the stored "itsm.problem" count, so the number returned is the next number
		// and not the last one used.
		count = eventCountDAO.eventCount(dto).intValue() + 1;

		String codeRule = "PB-";

		// A blank or null prefix keeps "PB-". Otherwise the prefix is used as given with "-"
		// appended, so "CC" becomes "CC-".
		if (StringUtils.hasText(eventCategoryRule)) {
			codeRule = eventCategoryRule + "-";
		}
		// Puts prefix, today's yyyyMMdd and the count padded to five digits together. A stored
		// count of 20 gives "CC-" + date + "00021". %05d only pads, so a count above 99999 makes
		// the number longer.
		return new StringBuffer()
				.append(codeRule)
				.append(new SimpleDateFormat("yyyyMMdd").format(new Date()))
				.append(String.format("%05d", count)).toString();
	}

	/** {@inheritDoc} */
	@Override
	public PageDTO findProblemPager(ProblemQueryDTO qdto) {
		DetachedCriteria dc = DetachedCriteria.forClass(Problems.class);
		/**
		 * start 一页显示的头条记录位 limit 每面显示的记录条数
		 */
		int start = 0;
		int limit = 0;
		// With a null query, start and limit stay 0 and results are only ordered by eno
		// descending. With a non-null query, that default order is never added.
		if (qdto != null) {
			start = qdto.getStart();
			limit = qdto.getLimit();
			// flag and as_flag record whether the createdBy ("cby") or technician ("tcn") alias
			// already exists, so the later name, id and full-name filters reuse it instead of
			// creating it again.
			Boolean flag = true;
			Boolean as_flag = true;

			if (StringUtils.hasText(qdto.getProblemNo())) {
				dc.add(Restrictions.like("problemNo", qdto.getProblemNo(),
						MatchMode.ANYWHERE));
			}
			if (qdto.getCategoryNos() != null
					&& qdto.getCategoryNos().length > 0) {
				dc.createAlias("category", "rc").add(
						Restrictions.in("rc.eventId", qdto.getCategoryNos()));
			}
			if (StringUtils.hasText(qdto.getEtitle())) {
				dc.add(Restrictions.like("etitle", qdto.getEtitle(),
						MatchMode.ANYWHERE));
			}
			// For these numeric codes, both null and 0 mean no filter.
			if (qdto.getStatusNo() != null && qdto.getStatusNo() != 0) {

				dc.createAlias("status", "st").add(
						Restrictions.eq("st.dcode", qdto.getStatusNo()));
			}
			if (qdto.getPriorityNo() != null && qdto.getPriorityNo() != 0) {

				dc.createAlias("priority", "pr").add(
						Restrictions.eq("pr.dcode", qdto.getPriorityNo()));
			}
			if (qdto.getSeriousnessNo() != null && qdto.getSeriousnessNo() != 0) {
				dc.createAlias("seriousness", "se").add(
						Restrictions.eq("se.dcode", qdto.getSeriousnessNo()));
			}
			if (qdto.getEffectRangeNo() != null && qdto.getEffectRangeNo() != 0) {
				dc.createAlias("effectRange", "ef").add(
						Restrictions.eq("ef.dcode", qdto.getEffectRangeNo()));
			}
			if ((qdto.getCreatedByName() != null)
					&& (!qdto.getCreatedByName().equals(""))) {
				flag = false;
				// A ";"-separated list becomes an IN list, so "a;b" matches either login name.
				String[] createNames = qdto.getCreatedByName().split(";");
				dc.createAlias("createdBy", "cby").add(
						Restrictions.in("cby.loginName", createNames));
			}
			if ((qdto.getCreatedByNo() != null)
					&& (!qdto.getCreatedByNo().equals(""))) {
				if (flag) {
					dc.createAlias("createdBy", "cby");
					flag = false;
				}
				dc.add(Restrictions.eq("cby.userId", qdto.getCreatedByNo()));
			}
			if ((qdto.getCreatedByFullName() != null)
					&& (!qdto.getCreatedByFullName().equals(""))) {
				if (flag) {
					dc.createAlias("createdBy", "cby");
					flag = false;
				}
				String[] createNames = qdto.getCreatedByFullName().split(";");
				dc.add(Restrictions.in("cby.fullName", createNames));
			}
			if (qdto.getAssigneeGroupNo() != null
					&& qdto.getAssigneeGroupNo() != 0) {

				dc.createAlias("assigneeGroup", "agn").add(
						Restrictions.eq("agn.orgNo",
								qdto.getAssigneeGroupNo()));
			}
			if ((qdto.getAssigneeName() != null)
					&& (!qdto.getAssigneeName().equals(""))) {
				as_flag = false;
				String[] assigneeNames = qdto.getAssigneeName().split(";");
				dc.createAlias("technician", "tcn").add(
						Restrictions.in("tcn.loginName", assigneeNames));
			}
			if ((qdto.getAssigneeNo() != null)
					&& (!qdto.getAssigneeNo().equals(""))) {
				if (as_flag) {
					dc.createAlias("technician", "tcn");
					as_flag = false;
				}
				dc.add(Restrictions.eq("tcn.userId", qdto.getAssigneeNo()));
			}
			if ((qdto.getAssigneeFullName() != null)
					&& (!qdto.getAssigneeFullName().equals(""))) {
				if (as_flag) {
					dc.createAlias("technician", "tcn");
					as_flag = false;
				}
				String[] assigneeNames = qdto.getAssigneeFullName().split(";");
				dc.add(Restrictions.in("tcn.fullName", assigneeNames));
			}
			if (qdto.getStartTime() != null && qdto.getEndTime() == null) {
				dc.add(Restrictions.ge("createdOn", qdto.getStartTime()));
			}
			if (qdto.getStartTime() == null && qdto.getEndTime() != null) {
				Calendar endTimeCl = new GregorianCalendar();
				endTimeCl.setTime(qdto.getEndTime());
				// The end date is moved one calendar day later, rolling over month ends, so an end
				// date at midnight includes that whole day. The bound is inclusive, so records
				// stamped exactly at the next midnight also match.
				endTimeCl.set(Calendar.DATE, endTimeCl.get(Calendar.DATE) + 1);
				dc.add(Restrictions.le("createdOn", endTimeCl.getTime()));
			}
			if (qdto.getStartTime() != null && qdto.getEndTime() != null) {
				Calendar endTimeCl = new GregorianCalendar();
				endTimeCl.setTime(qdto.getEndTime());
				endTimeCl.set(Calendar.DATE, endTimeCl.get(Calendar.DATE) + 1);
				dc.add(Restrictions.and(Restrictions.le("createdOn",
						endTimeCl.getTime()), Restrictions.ge("createdOn",
						qdto.getStartTime())));
			}
			if (qdto.getCiId() != null) {
				dc.createAlias("relatedConfigureItems", "ci").add(
						Restrictions.eq("ci.ciId", qdto.getCiId()));
			}
			if (qdto.getCompanyNos() != null && qdto.getCompanyNos().length > 0) {
				dc.add(Restrictions.in("companyNo", qdto.getCompanyNos()));
			}
			// If both companyNos and companyNo are set, both restrictions apply together.
			if (qdto.getCompanyNo() != null) {
				dc.add(Restrictions.eq("companyNo", qdto.getCompanyNo()));
			}
			if (qdto.getKnownError() != null) {
				dc.add(Restrictions.eq("knownError", qdto.getKnownError()));
			}
			if (qdto.getCountQueryType() != null
					&& !qdto.getCountQueryType().equals("")) {
				// This is skipped once any creator filter above has set flag to false, so explicit
				// creator criteria take precedence over the current-user shortcut.
				if (qdto.getCountQueryType().equals("myProposedProblem")
						&& flag) {
					if (qdto.getCurrentUser() != null) {
						dc.createAlias("createdBy", "cb").add(
								Restrictions.eq("cb.loginName",
										qdto.getCurrentUser()));
					}
				}
				if (qdto.getCountQueryType().equals("assigneeToMyProblem")
						&& StringUtils.hasLength(qdto.getCurrentUser())) {
					dc.createAlias("technician", "tc").add(
							Restrictions.eq("tc.loginName",
									qdto.getCurrentUser()));
				}
				if (qdto.getCountQueryType().equals("assigneeGroupProblem")
						&& qdto.getOrgNo() != null && qdto.getOrgNo() != 0) {
					dc.createAlias("assigneeGroup", "ag").add(
							Restrictions.eq("ag.orgNo", qdto.getOrgNo()));
				}
			}

			// 付加排序
			if (StringUtils.hasText(qdto.getSidx())
					&& StringUtils.hasText(qdto.getSord())) {
				// Only "desc" sorts descending, and any other order text sorts ascending. sidx is
				// used directly as the property name.
				if ("desc".equals(qdto.getSord())) {
					dc.addOrder(Order.desc(qdto.getSidx()));
				} else {
					dc.addOrder(Order.asc(qdto.getSidx()));
				}
			}

		} else {
			dc.addOrder(Order.desc("eno"));
		}
		// start and limit come from the query, or are 0 when it is null, and paging is handed to
		// the base class.
		return super.findPageByCriteria(dc, start, limit);
	}

	/**
	 * return problem Count
	 */
	/** {@inheritDoc} */
	@Override
	public ProblemCountResultDTO countProblem(ProblemQueryDTO qdto) {
		// qdto is dereferenced without a null check. Each count loads the matching rows and takes
		// the list size, and dataFlag 99 rows are always left out.
		ProblemCountResultDTO pcrDto = new ProblemCountResultDTO();
		StringBuffer companyNoStr = new StringBuffer();
		// Joins company numbers with commas, so [3, 7] becomes "3,7", and writes them into the HQL
		// text itself.
		if (qdto.getCompanyNos() != null && qdto.getCompanyNos().length > 0) {
			for (Long companyNo : qdto.getCompanyNos()) {
				if (companyNoStr.toString().equals("")) {
					companyNoStr.append(companyNo.toString());
				} else {
					companyNoStr.append("," + companyNo.toString());
				}
			}
		}
		String hql = "from Problems p where p.dataFlag not in(99)" + (companyNoStr.length() > 0
				? " and p.companyNo in (" + companyNoStr.toString() + ")" : "");
		pcrDto.setCountAllProblem(super.getHibernateTemplate().find(hql)
				.size());
		// Only the all-problems count above is limited by company. The creator, technician and
		// group counts cover every company.
		hql = "from Problems p where p.dataFlag not in(99) and p.createdBy.loginName=?";
		pcrDto.setCountMyProblem(super.getHibernateTemplate()
				.find(hql, qdto.getUserName()).size());
		hql = "from Problems p where p.dataFlag not in(99) and p.technician.loginName=?";
		pcrDto.setCountMyPeProblem(super.getHibernateTemplate()
				.find(hql, qdto.getUserName()).size());
		hql = "from Problems p where p.dataFlag not in(99) and p.assigneeGroup.orgNo=?";
		pcrDto.setCountMyGrProblem(super.getHibernateTemplate()
				.find(hql, qdto.getOrgNo()).size());
		return pcrDto;
	}

	@SuppressWarnings("unchecked")
	/** {@inheritDoc} */
	@Override
	public List<Problems> findRelatedProblemPager(ProblemQueryDTO qdto) {
		// The dataFlag check applies to the joined request, not to the problem. The query is
		// marked cacheable.
		String hql = "select p "
				+ "from Problems p join p.relatedRequests r where  r.dataFlag!=99 and r.eno = ?";
		return getSession()
				.createQuery(hql).setParameter(0, qdto.getRelatedEno())
				.setCacheable(true).list();

	}

	@SuppressWarnings("unchecked")
	/** {@inheritDoc} */
	@Override
	public List<Problems> findProblemAutoComplete(String propertyName,
			String term) {
		DetachedCriteria dc = DetachedCriteria.forClass(Problems.class);
		// The like filter is added only when both term and property name are non-empty. Otherwise
		// the first rows of all problems come back.
		if (term != null && !term.equals("") && propertyName != null
				&& !propertyName.equals("")) {
			dc.add(Restrictions.like(propertyName, term, MatchMode.ANYWHERE));
		}

		// At most 25 rows, starting at offset 0.
		return super.getHibernateTemplate().findByCriteria(dc, 0, 25);
	}

	@SuppressWarnings("unchecked")
	/** {@inheritDoc} */
	@Override
	public List<Problems> findByIds(Long[] ids) {
		DetachedCriteria dc = DetachedCriteria.forClass(Problems.class);
		// A null or empty id array returns null, not an empty list, so callers must check for
		// null.
		if (ids != null && ids.length > 0) {
			dc.add(Restrictions.in("eno", ids));
			return super.getHibernateTemplate().findByCriteria(dc);
		} else {
			return null;
		}
	}

}
