/*
 * Covers the problem list paths that bypass the plain query. These are full-text search, saved
 * custom filters with their operators, and CSV export along each of the three query paths.
 * Restoring deleted problems and the scheduled job that turns old requests into problems are
 * covered too. Filters are persisted entities built from triples of property, operator and value.
 */
package com.lantavio.itsm.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.config.customfilter.entity.CustomFilter;
import com.lantavio.common.config.customfilter.entity.FilterCondition;
import com.lantavio.common.config.updateRequest.service.UpdateRequestService;
import com.lantavio.common.config.util.AppliactionScheduledListener;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.problem.action.ProblemAction;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemGridDTO;
import com.lantavio.itsm.problem.entity.Problems;
import com.lantavio.itsm.problem.service.AutoCreateProblemJob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Full-text search, custom filters, CSV export, restore and auto-created problems.
 */
public class ProblemSearchTest extends ProblemTestSupport {
	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Reads the arguments as triples of property, operator and value. For example, ("eno", ">",
	 * 5L) becomes one condition with the value "5". Each condition is persisted before the filter
	 * that holds them, and the filter's id is returned.
	 */
	private Long filter(Object... conditions) {
		List<FilterCondition> list = new ArrayList<FilterCondition>();
		for (int i = 0; i < conditions.length; i += 3) {
			FilterCondition condition = new FilterCondition();
			condition.setPropName((String) conditions[i]);
			condition.setOperator((String) conditions[i + 1]);
			condition.setPropValue(conditions[i + 2].toString());
			list.add(persist(condition));
		}
		CustomFilter filter = new CustomFilter();
		filter.setEntityClass(Problems.class.getName());
		filter.setConditions(list);
		return persist(filter).getFilterId();
	}

	/**
	 * Runs the filter sorted by eno ascending and returns the enos of the page.
	 */
	private List<Long> filtered(Object... conditions) {
		ProblemAction action = action();
		action.getQueryDTO().setFilterId(filter(conditions));
		action.setSidx("eno");
		action.setSord("asc");
		assertEquals("success", action.findProblemPagerByCustomFilter());
		List<Long> enos = new ArrayList<Long>();
		for (Object dto : action.getProblems().getData()) {
			enos.add(((ProblemGridDTO) dto).getEno());
		}
		return enos;
	}

	private void delete(Long eno) {
		ProblemAction action = action();
		action.setIds(new Long[] { eno });
		action.deleteProblem();
	}

	private String export(ProblemAction action) throws IOException {
		assertEquals("exportFileSuccessful", action.exportProblem());
		assertEquals("Problem.csv", action.getFileName());
		return IOUtils.toString(action.getExportStream());
	}

	@Test
	public void fullSearchFindsWordsInTheGivenCompaniesOnly() {
		Long other = company("Search Co").getOrgNo();
		Long mine = save("Zebracrossing outage", 1L);
		Long theirs = save("Zebracrossing outage", other);
		save("Zebracrossing outage", company("Hidden Co").getOrgNo());
		delete(save("Zebracrossing outage", 1L));
		ProblemAction action = action();
		action.getCompassQueryDTO().setQueryString("zebracrossing");
		action.getCompassQueryDTO().setCompanyNos(new Long[] { 1L, other });
		action.setRows(1);
		action.setPage(2);
		// With one row per page, page 2 holds one of the two hits. The order between them is not
		// fixed, so either is accepted.
		assertEquals("pageDTO", action.fullSearch());
		assertEquals(2, action.getPageDTO().getTotalSize());
		Long found = ((ProblemGridDTO) action.getPageDTO().getData().get(0)).getEno();
		assertTrue(found.equals(mine) || found.equals(theirs));
	}

	@Test
	public void findProblemPagerByCustomFilterSortsAndPages() {
		save("Filtered one", 1L);
		Long two = save("Filtered two", 1L);
		ProblemAction action = action();
		action.getQueryDTO().setFilterId(filter("etitle", "like", "Filtered", "knownError", "=", 0));
		action.setSidx("eno");
		action.setSord("desc");
		action.setRows(1);
		assertEquals("success", action.findProblemPagerByCustomFilter());
		assertEquals(2, action.getProblems().getTotalSize());
		assertEquals(two, ((ProblemGridDTO) action.getProblems().getData().get(0)).getEno());
	}

	@Test
	public void filterOperatorsCompareTypedValues() {
		Long a = save("Operator a", 1L);
		Long b = save("Operator b", 1L);
		Long c = save("Operator c", 1L);
		assertEquals(Arrays.asList(b, c), filtered("etitle", "like", "Operator ", "eno", ">", a));
		assertEquals(Arrays.asList(a, b), filtered("etitle", "like", "Operator ", "eno", "<=", b));
		assertEquals(Arrays.asList(a, c), filtered("etitle", "like", "Operator ", "eno", "!=", b));
		// Two conditions on the same property are combined with AND: a <= eno < b leaves only a.
		// An unknown operator must raise ApplicationException.
		assertEquals(Arrays.asList(a), filtered("eno", ">=", a, "eno", "<", b));
		assertEquals(Arrays.asList(c), filtered("etitle", "=", "Operator c"));
		try {
			filtered("eno", "~", a);
			throw new AssertionError("unknown operator accepted");
		} catch (ApplicationException expected) {
			assertTrue(expected.getMessage().startsWith("ERROR_FILTER_OPERATOR"));
		}
	}

	@Test
	public void problemClassMetaDataMapsPropertiesToTypes() {
		ProblemAction action = action();
		assertEquals("success", action.getProblemClassMetaData());
		assertEquals("string", action.getMap().get("etitle"));
		assertEquals("long", action.getMap().get("knownError"));
	}

	@Test
	public void exportProblemQuotesCsvOnEachPath() throws IOException {
		Long eno = save("Export \"quoted\", with comma", 1L);
		String row = "\"" + find(eno).getProblemNo() + "\",\"Export \"\"quoted\"\", with comma\",";
		ProblemAction byQuery = action();
		byQuery.getQueryDTO().setEtitle("Export \"quoted\"");
		String csv = export(byQuery);
		assertTrue(csv, csv.startsWith("\"Number\",\"Title\",\"Content\""));
		// Splitting on newlines must give two parts, the header and the single matching row.
		assertEquals(csv, 2, csv.split("\n").length);
		assertTrue(csv, csv.contains(row));
		ProblemAction bySearch = action();
		bySearch.getCompassQueryDTO().setQueryString("quoted");
		assertTrue(export(bySearch).contains(row));
		ProblemAction byFilter = action();
		byFilter.getQueryDTO().setFilterId(filter("eno", "=", eno));
		assertTrue(export(byFilter).contains(row));
	}

	@Test
	public void restoreDataBringsBackADeletedProblem() {
		Long eno = save("Restore me", 1L);
		String number = find(eno).getProblemNo();
		delete(eno);
		ProblemAction action = action();
		action.setHistoryDataNos(new Long[] { eno });
		assertEquals("success", action.restoreData());
		assertEquals(0, count("select count(*) from HistoryData where id = ?", eno));
		ProblemDTO back = find(jdbc().queryForObject("select eno from Problems where problemNo = ?", Long.class, number));
		assertEquals("Restore me", back.getEtitle());
		assertEquals("desc of Restore me", back.getEdesc());
		assertEquals("problem_analyze", back.getStatusCode());
		assertEquals("admin", back.getCreatedByName());
		assertEquals("Head Office", back.getCompanyName());
	}

	@Test
	public void autoCreateProblemJobTurnsOldUnresolvedRequestsIntoProblemsOnce() throws Exception {
		Long old = request("Old unresolved", 1L, new Date(System.currentTimeMillis() - 2 * DAY)).getEno();
		Long recent = request("Recent unresolved", 1L, new Date()).getEno();
		UpdateRequestService settings = ctx.getBean(UpdateRequestService.class);
		// The jobs are created with new and run with a null execution context, after the
		// listener's static ctx has been pointed at this test's context.
		AppliactionScheduledListener.ctx = ctx;
		settings.setEnable(true);
		settings.setTimeLong(DAY);
		try {
			new AutoCreateProblemJob().execute(null);
			new AutoCreateProblemJob().execute(null);
		} finally {
			// The setting is disabled again even if a job throws, so other tests see the job
			// switched off.
			settings.setEnable(false);
		}
		// Running the job twice must still create only one problem for the old request. That
		// request must be flagged createdProblem, and the recent one must stay unlinked.
		assertEquals(1, count("select count(*) from Problems_Request r join Problems p on p.eno = r.Problems_eno"
				+ " where r.relatedRequests_eno = ? and p.etitle = 'Old unresolved'", old));
		assertEquals(1, count("select count(*) from Request where eno = ? and createdProblem", old));
		assertEquals(0, count("select count(*) from Problems_Request where relatedRequests_eno = ?", recent));
	}

	@Test
	public void autoCreateDisabledDoesNothing() throws Exception {
		Long old = request("Old but disabled", 1L, new Date(System.currentTimeMillis() - 2 * DAY)).getEno();
		AppliactionScheduledListener.ctx = ctx;
		new AutoCreateProblemJob().execute(null);
		assertEquals(0, count("select count(*) from Problems_Request where relatedRequests_eno = ?", old));
	}
}
