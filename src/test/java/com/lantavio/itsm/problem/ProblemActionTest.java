/*
 * Drives the problemAction bean through a problem's lifecycle and checks the effects. The steps
 * are saving, numbering, filtered paging, editing, detail view, deletion, dashboard counts,
 * autocomplete and per-company counts. Results are read back through the action's getters, the
 * process engine and raw SQL counts. The rows each test creates come from ProblemTestSupport.
 */
package com.lantavio.itsm.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.jbpm.JbpmFacade;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.itsop.itsopuser.dto.CustomerDataCountDTO;
import com.lantavio.itsm.itsop.itsopuser.service.IITSOPUserService;
import com.lantavio.itsm.problem.action.ProblemAction;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemDetailsDTO;
import com.lantavio.itsm.problem.dto.ProblemGridDTO;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The core problem jobs and the rules they rest on.
 */
public class ProblemActionTest extends ProblemTestSupport {
	/**
	 * This is the eight-digit day part that problem numbers are expected to contain.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
	@Autowired
	private JbpmFacade jbpmFacade;

	/**
	 * Loads the edit view of one problem and asserts the action's result name before returning its
	 * details.
	 */
	private ProblemDetailsDTO detail(Long eno) {
		ProblemAction action = action();
		action.setEno(eno);
		assertEquals("detailDTO", action.problemEdit());
		return action.getDetailDTO();
	}

	@Test
	public void saveProblemLinksItemsAndStartsProcess() {
		CI ci = new CI();
		ci.setCino("CI-1");
		persist(ci);
		ServiceDirectory sd = new ServiceDirectory();
		sd.setServiceDirectoryName("Printing");
		persist(sd);
		ProblemDTO dto = problemDTO("Printer down", 1L);
		dto.setServiceDirectoryNos(new Long[] { sd.getServiceDirectoryId() });
		ProblemAction action = action();
		action.setCinos(new Long[] { ci.getCiId() });
		action.setProblemDTO(dto);
		assertEquals("saveSuccess", action.saveProblem());
		Long eno = action.getEno();

		ProblemDTO saved = find(eno);
		assertEquals("problem_analyze", saved.getStatusCode());
		assertEquals("CI-1", saved.getRelatedCIS().get(0).getCino());
		assertEquals("Printing", saved.getServiceDirectoryNames().get(0));
		// The process instance found by the saved pid must sit at the single activity "analyze"
		// and nowhere else.
		assertEquals(Collections.singleton("analyze"), jbpmFacade.getActivityNamesByInstance(jbpmFacade.getInstanceById(saved.getPid())));
		assertEquals(1, count("select count(*) from EventCount where eno = ? and type = 'itsm.problem'", eno));
		assertEquals(1, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_new'", eno));
	}

	@Test
	public void problemNumberIsCodeRuleDateAndSequence() {
		// With no category, the number is "PB-", then the day, then a five-digit sequence.
		String first = find(save("Number one", 1L)).getProblemNo();
		assertTrue(first, first.matches("PB-" + TODAY + "\\d{5}"));
		ProblemDTO dto = problemDTO("Number two", 1L);
		dto.setCategoryNo(category("Network", "NET", null).getEventId());
		// substring(11) skips the 3 characters of "PB-" and the 8 digits of the day, leaving the
		// sequence. For example, "...00041" gives the expected "NET-" + TODAY + "00042". The
		// sequence therefore carries on under the category's own prefix, "NET".
		String next = String.format("%05d", Integer.parseInt(first.substring(11)) + 1);
		assertEquals("NET-" + TODAY + next, find(save(dto)).getProblemNo());
	}

	@Test
	public void findProblemPagerFiltersSortsAndPages() {
		for (String title : new String[] { "Pager b", "Pager a", "Pager c" }) {
			save(title, 1L);
		}
		ProblemAction action = action();
		action.getQueryDTO().setEtitle("Pager ");
		action.getQueryDTO().setStatusNo(1L);
		action.setSidx("etitle");
		action.setSord("desc");
		action.setPage(2);
		action.setRows(2);
		assertEquals("success", action.findProblemPager());
		assertEquals(3, action.getProblems().getTotalSize());
		List<ProblemGridDTO> data = action.getProblems().getData();
		assertEquals(1, data.size());
		assertEquals("Pager a", data.get(0).getEtitle());
		assertEquals("Head Office", data.get(0).getCompanyName());
	}

	@Test
	public void categoryFilterTakesInSubCategories() {
		EventCategory parent = category("Hardware", null, null);
		ProblemDTO dto = problemDTO("Disk failure", 1L);
		dto.setCategoryNo(category("Disk", null, category("Storage", null, parent)).getEventId());
		Long eno = save(dto);
		save("Uncategorised", 1L);
		ProblemAction action = action();
		action.getQueryDTO().setCategoryNo(parent.getEventId());
		action.findProblemPager();
		assertEquals(1, action.getProblems().getTotalSize());
		assertEquals(eno, ((ProblemGridDTO) action.getProblems().getData().get(0)).getEno());
	}

	@Test
	public void pagerKeepsToTheCompaniesTheUserServes() {
		Organization own = company("Own Co");
		Organization dept = new Organization();
		dept.setOrgName("Own Co dept");
		dept.setCompanyNo(own.getOrgNo());
		user("restricted", persist(dept), null);
		assertEquals(own.getOrgNo(), ctx.getBean(IITSOPUserService.class).findMyAllCustomer("restricted")[0]);
		save("Restricted problem", own.getOrgNo());
		save("Restricted problem", dept.getOrgNo());
		ProblemAction action = action();
		action.getQueryDTO().setEtitle("Restricted problem");
		// This test sets lastUpdater to the login whose served companies should limit the query.
		// Only the problem filed under Own Co itself should come back, not the one filed under the
		// department's orgNo.
		action.getQueryDTO().setLastUpdater("restricted");
		action.findProblemPager();
		assertEquals(1, action.getProblems().getTotalSize());
		assertEquals("Own Co", ((ProblemGridDTO) action.getProblems().getData().get(0)).getCompanyName());
	}

	@Test
	public void editKeepsCreatorAndRePrefixesNumber() {
		Long eno = save("Before edit", 1L);
		ProblemDetailsDTO before = detail(eno);
		ProblemDTO dto = new ProblemDTO();
		dto.setEno(eno);
		dto.setEtitle("After edit");
		dto.setCategoryNo(category("Change", "CR", null).getEventId());
		ProblemAction action = action();
		action.setProblemDTO(dto);
		assertEquals("success", action.editProblemBaseInfo());
		ProblemDetailsDTO after = detail(eno);
		assertEquals("After edit", after.getEtitle());
		assertEquals("Change", after.getCategoryName());
		assertEquals("admin", after.getCreatedByName());
		assertEquals(before.getCreatedOn(), after.getCreatedOn());
		// Only the two-letter prefix is replaced by the new category's code rule. For example,
		// "PB-" + day + "00007" becomes "CR-" + day + "00007".
		assertEquals("CR" + before.getProblemNo().substring(2), after.getProblemNo());
	}

	@Test
	public void problemEditAnswersTheDetails() {
		ProblemDetailsDTO detail = detail(save("Detail problem", 1L));
		assertEquals("Detail problem", detail.getEtitle());
		assertEquals("Analyze", detail.getStatusName());
		assertEquals("Head Office", detail.getCompanyName());
		assertEquals("admin", detail.getCreatedByName());
	}

	@Test
	public void deleteProblemStoresHistoryDataFirst() {
		Long eno = save("To delete", 1L);
		ProblemAction action = action();
		action.setIds(new Long[] { eno });
		assertEquals("success", action.deleteProblem());
		assertEquals(0, count("select count(*) from Problems where eno = ?", eno));
		assertTrue(jdbc().queryForObject("select json from HistoryData where id = ? and entityName = 'Problems'", String.class, eno)
				.contains("\"etitle\":\"To delete\""));
	}

	@Test
	public void countProblemByCreatorTechnicianAndGroupLeavesDeletedOut() {
		Organization group = company("Count group");
		user("counter", group, null);
		ProblemDTO dto = problemDTO("Count me", 1L);
		dto.setCreatedByName("counter");
		dto.setAssignName("counter");
		dto.setAssigneeGroupName("Count group");
		save(dto);
		jdbc().update("update Problems set dataFlag = 99 where eno = ?", save(dto));
		ProblemAction action = action();
		action.getQueryDTO().setUserName("counter");
		assertEquals("pcsDTO", action.countProblem());
		ProblemCountResultDTO counts = action.getPcsDTO();
		assertEquals(1, counts.getCountMyProblem().intValue());
		assertEquals(1, counts.getCountMyPeProblem().intValue());
		assertEquals(1, counts.getCountMyGrProblem().intValue());
		// Without company numbers, the overall count is expected to cover only problems whose
		// company is a top-level org, meaning one whose companyNo equals its own orgNo. Rows
		// flagged 99 are excluded.
		assertEquals(count("select count(*) from Problems p where dataFlag <> 99 and exists"
				+ " (select 1 from Organization o where o.orgNo = p.companyNo and o.companyNo = o.orgNo)"), counts.getCountAllProblem().intValue());
		// An empty company array is expected to lift that restriction, leaving every row not
		// flagged 99.
		action.getQueryDTO().setCompanyNos(new Long[0]);
		action.countProblem();
		assertEquals(count("select count(*) from Problems where dataFlag <> 99"), action.getPcsDTO().getCountAllProblem().intValue());
	}

	@Test
	public void autoCompleteGivesEachMatchingTitleOnce() {
		save("Autocomplete unique", 1L);
		save("Autocomplete unique", 1L);
		ProblemAction action = action();
		action.setPropertyName("etitle");
		action.setTerm("complete uniq");
		assertEquals("autoCompleteDTO", action.findProblemAutoComplete());
		assertEquals(1, action.getAutoCompleteDTO().size());
		assertEquals("Autocomplete unique", action.getAutoCompleteDTO().get(0).getValue());
	}

	@Test
	public void problemDataCountByCompanyNo() {
		Organization company = company("Counted Co");
		save("Counted 1", company.getOrgNo());
		save("Counted 2", company.getOrgNo());
		ProblemAction action = action();
		action.setLoginName("admin");
		assertEquals("countResult", action.problemDataCountByCompanyNo());
		assertEquals("Head Office", action.getCountsDTO().get(0).getOrgName());
		int total = 0;
		// The totals are summed over every entry for the new company, so the check still holds if
		// the company appears in more than one entry.
		for (CustomerDataCountDTO counts : action.getCountsDTO()) {
			total += counts.getOrgNo().equals(company.getOrgNo()) ? counts.getTotal() : 0;
		}
		assertEquals(2, total);
	}
}
