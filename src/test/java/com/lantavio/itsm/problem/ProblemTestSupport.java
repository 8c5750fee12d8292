/*
 * Boots the application context and gives the problem tests shared helpers. The helpers build and
 * persist rows through Hibernate, read them back with JDBC, and run jobs through the problemAction
 * bean looked up by name. Saving and loading go through the action itself and assert its result
 * names, so a wrong result fails the calling test at once.
 */
package com.lantavio.itsm.problem;

import static org.junit.Assert.assertEquals;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;
import com.lantavio.itsm.problem.action.ProblemAction;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.request.entity.Request;

import java.util.Date;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The real application context on in-memory H2; jobs run through the problemAction bean as Struts runs them.
 * Each test makes its own rows (unique titles and companies), so tests share the database.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ProblemTestSupport {
	@Autowired
	protected ApplicationContext ctx;
	@Autowired
	private SessionFactory sessionFactory;
	@Autowired
	private DataSource dataSource;

	/**
	 * Looks the bean up by name on every call. Tests call this once per step instead of reusing an
	 * action.
	 */
	protected ProblemAction action() {
		return (ProblemAction) ctx.getBean("problemAction");
	}

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/**
	 * Returns the same instance it was given, so generated ids can be read from it right after the
	 * call.
	 */
	protected <T> T persist(T entity) {
		new HibernateTemplate(sessionFactory).saveOrUpdate(entity);
		return entity;
	}

	/**
	 * The description is derived from the title, which lets the restore test check it.
	 */
	protected ProblemDTO problemDTO(String title, Long companyNo) {
		ProblemDTO dto = new ProblemDTO();
		dto.setEtitle(title);
		dto.setEdesc("desc of " + title);
		dto.setCreatedByName("admin");
		dto.setCompanyNo(companyNo);
		return dto;
	}

	/**
	 * Asserts the save result and returns the new problem's eno.
	 */
	protected Long save(ProblemDTO dto) {
		ProblemAction action = action();
		action.setProblemDTO(dto);
		assertEquals("saveSuccess", action.saveProblem());
		return action.getEno();
	}

	protected Long save(String title, Long companyNo) {
		return save(problemDTO(title, companyNo));
	}

	protected ProblemDTO find(Long eno) {
		ProblemAction action = action();
		action.setEno(eno);
		assertEquals("showProblemDetails", action.findProblemById());
		return action.getProblemDTO();
	}

	/**
	 * The org is saved first to get its generated orgNo, then saved again with companyNo set to
	 * that same number. That marks it as a top-level company, the form the count query in
	 * ProblemActionTest looks for.
	 */
	protected Organization company(String name) {
		Organization org = persist(new Organization());
		org.setOrgName(name);
		org.setCompanyNo(org.getOrgNo());
		return persist(org);
	}

	protected User user(String loginName, Organization org, String email) {
		User user = new User();
		user.setLoginName(loginName);
		user.setFullName(loginName + " full");
		user.setOrgnization(org);
		user.setEmail(email);
		return persist(user);
	}

	/**
	 * The parent link is written through JDBC after the insert, as parentEventId, rather than
	 * through the entity.
	 */
	protected EventCategory category(String name, String codeRule, EventCategory parent) {
		EventCategory category = new EventCategory();
		category.setEventName(name);
		category.setCategoryCodeRule(codeRule);
		persist(category);
		if (parent != null) {
			jdbc().update("update EventCategory set parentEventId = ? where eventId = ?", parent.getEventId(), category.getEventId());
		}
		return category;
	}

	/**
	 * The creator is always the user with id 1. The creation date can be set in the past, which
	 * the auto-create job tests rely on.
	 */
	protected Request request(String title, Long companyNo, Date createdOn) {
		Request request = new Request();
		request.setEtitle(title);
		request.setCompanyNo(companyNo);
		request.setCreatedOn(createdOn);
		request.setCreatedBy(new HibernateTemplate(sessionFactory).get(User.class, 1L));
		return persist(request);
	}

	/**
	 * Runs a count query with positional arguments and returns the result as an int.
	 */
	protected int count(String sql, Object... args) {
		return jdbc().queryForObject(sql, Integer.class, args);
	}
}
