/*
 * Covers what hangs off a problem: per-flag comments, the final solution stored as knowledge, and
 * attachments for each flag. It also covers related requests, which can be added, paged and
 * removed, and the conversion of a request into a problem. Each helper builds a fresh action from
 * the shared support class and asserts its result name.
 */
package com.lantavio.itsm.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.helpdeskCommon.dto.RelatedRequestGridDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.problem.action.ProblemAction;
import com.lantavio.itsm.problem.dto.CommentDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemGridDTO;
import com.opensymphony.xwork2.ActionContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Comments, final solution, attachments and related requests.
 */
public class ProblemRelationTest extends ProblemTestSupport {
	/**
	 * The Struts action context and a mock request are set up before each test. The request's
	 * session holds fullName "Administrator", which the solution test expects to see as the
	 * knowledge creator.
	 */
	@Before
	public void signIn() {
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("fullName", "Administrator");
		ServletActionContext.setRequest(request);
	}

	/**
	 * Saves one comment under the given flag, such as "symptom" or "effect". The attachment string
	 * holds file paths.
	 */
	private void comment(Long eno, String flag, String remark, String attachmentStr) {
		CommentDTO dto = new CommentDTO();
		dto.setEno(eno);
		dto.setRemark(remark);
		dto.setAttachmentStr(attachmentStr);
		ProblemAction action = action();
		action.setFlag(flag);
		action.setCommentDTO(dto);
		assertEquals("success", action.saveComment());
	}

	/**
	 * Saves a knowledge entry as the problem's solution. Despite the setter's name, setProblemNo
	 * receives the problem's eno.
	 */
	private void solution(Long eno, String title, String attachmentStr) {
		KnowledgeDTO dto = new KnowledgeDTO();
		dto.setTitle(title);
		dto.setContent("content of " + title);
		dto.setAttachmentStr(attachmentStr);
		ProblemAction action = action();
		action.setProblemNo(eno);
		action.setKnowledgeDTO(dto);
		assertEquals("success", action.saveSolution());
	}

	/**
	 * Only prepares the action. Each caller chooses whether to add, remove or page the related
	 * requests.
	 */
	private ProblemAction relatedRequests(Long eno, Long... requestIds) {
		ProblemAction action = action();
		action.setEno(eno);
		action.setRequestIds(requestIds);
		action.setLoginName("admin");
		return action;
	}

	@Test
	public void saveCommentCreatesTheCommentOnceThenUpdatesIt() {
		Long eno = save("Commented", 1L);
		comment(eno, "symptom", "first symptom", "/files/s1.txt");
		comment(eno, "symptom", "second symptom", "/files/s2.txt");
		comment(eno, "effect", "effect", null);
		comment(eno, "rootCauses", "cause", null);
		comment(eno, "alternatives", "workaround", null);
		ProblemDTO problem = find(eno);
		assertEquals("second symptom", problem.getSymptom().getRemark());
		assertEquals(2, problem.getSymptom().getAttachments().size());
		assertEquals("effect", problem.getEffects().getRemark());
		assertEquals("cause", problem.getRootCauses().getRemark());
		assertEquals("workaround", problem.getAlternatives().getRemark());
		// The leading space in the pattern matches "first symptom" and "second symptom". It leaves
		// out the bare "symptom" remarks that other tests write into the shared database.
		assertEquals(1, count("select count(*) from Comment where remark like '% symptom'"));
		// Each symptom save writes its own history record, so two are expected.
		assertEquals(2, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_saveSymptom'", eno));
	}

	@Test
	public void saveSolutionCreatesKnowledgeThenMergesAttachmentsByName() {
		Long eno = save("Solved", 1L);
		solution(eno, "Fix", "/files/a.txt,/files/b.txt");
		solution(eno, "Better fix", "/other/b.txt,/files/c.txt");
		KnowledgeDTO knowledge = find(eno).getProblemSolutionDTO();
		assertEquals("Better fix", knowledge.getTitle());
		assertEquals(3, knowledge.getAttachments().size());
		assertEquals(1, count("select count(*) from KnowledgeInfo k join EventCategory c on k.category_eventId = c.eventId"
				+ " where k.kid = ? and c.categoryRoot = 'Knowledge' and k.creatorFullName = 'Administrator'", knowledge.getKid()));
	}

	@Test
	public void attachmentsAreAddedListedAndDeletedForEachFlag() {
		Attachment existing = new Attachment();
		existing.setAttachmentName("old.log");
		persist(existing);
		ProblemDTO dto = problemDTO("With files", 1L);
		dto.setAttachmentsStr("/files/screen.png");
		dto.setAids(new Long[] { existing.getAid() });
		Long eno = save(dto);
		ProblemAction action = action();
		action.setEno(eno);
		assertEquals("eventAttachment", action.findProlemattachmentByEno());
		assertEquals(2, action.getEventAttachment().size());
		assertEquals("screen.png", action.getEventAttachment().get(0).getAttachmentName());

		String[] flags = { "symptom", "effect", "rootCauses", "alternatives" };
		for (String flag : flags) {
			comment(eno, flag, flag, "/files/" + flag + ".txt");
		}
		solution(eno, "With files", "/files/solutions.txt");
		// One attachment is deleted under each flag. For "problem", that is the pre-existing file;
		// for the others, it is the file named after the flag. Only screen.png should then remain.
		for (String flag : new String[] { "problem", "symptom", "effect", "rootCauses", "alternatives", "solutions" }) {
			action = action();
			action.setEno(eno);
			action.setFlag(flag);
			action.setAid("problem".equals(flag) ? existing.getAid()
					: jdbc().queryForObject("select aid from Attachment where attachmentName = ?", Long.class, flag + ".txt"));
			assertEquals("success", action.deleteAttachment());
		}
		ProblemDTO problem = find(eno);
		assertEquals("screen.png", problem.getAttachments().get(0).getAttachmentName());
		assertEquals(1, problem.getAttachments().size());
		assertNull(problem.getSymptom().getAttachments());
		assertNull(problem.getEffects().getAttachments());
		assertNull(problem.getRootCauses().getAttachments());
		assertNull(problem.getAlternatives().getAttachments());
		assertEquals(0, problem.getProblemSolutionDTO().getAttachments().size());
	}

	@Test
	public void relatedRequestsAreAddedOncePagedAndRemoved() {
		Long eno = save("With requests", 1L);
		Long[] ids = new Long[3];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = request("Related " + i, 1L, new Date()).getEno();
		}
		assertEquals("success", relatedRequests(eno, ids).addRelatedRequest());
		relatedRequests(eno, ids[0]).addRelatedRequest();
		ProblemAction action = relatedRequests(eno);
		action.setPage(2);
		action.setRows(2);
		assertEquals("pageDTO", action.findProblemRelatedRequest());
		assertEquals(3, action.getPageDTO().getTotalSize());
		List<RelatedRequestGridDTO> secondPage = action.getPageDTO().getData();
		assertEquals(1, secondPage.size());
		assertEquals("Related 2", secondPage.get(0).getEtitle());
		assertEquals("success", relatedRequests(eno, ids[1]).removeRelatedRequest());
		assertEquals(2, count("select count(*) from Problems_Request where Problems_eno = ?", eno));
	}

	@Test
	public void findRelatedProblemPagerGivesNewestFirst() {
		Long requestNo = request("Shared request", 1L, new Date()).getEno();
		Long[] enos = new Long[3];
		for (int i = 0; i < enos.length; i++) {
			ProblemDTO dto = problemDTO("Related problem " + i, 1L);
			dto.setEnos(new Long[] { requestNo });
			enos[i] = save(dto);
		}
		ProblemAction action = action();
		action.getQueryDTO().setRelatedEno(requestNo);
		action.setRows(2);
		assertEquals("success", action.findRelatedProblemPager());
		assertEquals(3, action.getProblems().getTotalSize());
		List<ProblemGridDTO> firstPage = action.getProblems().getData();
		assertEquals(2, firstPage.size());
		assertEquals(enos[2], firstPage.get(0).getEno());
	}

	@Test
	public void request2problemLinksTheNewProblemToTheRequest() {
		Long requestNo = request("Convert me", 1L, new Date()).getEno();
		ProblemAction action = action();
		action.setEno(requestNo);
		assertEquals("addProblemPage", action.request2problem());
		ProblemDTO dto = problemDTO("Converted", 1L);
		dto.setEnos(new Long[] { action.getEno() });
		Long eno = save(dto);
		assertEquals(1, count("select count(*) from Problems_Request where Problems_eno = ? and relatedRequests_eno = ?", eno, requestNo));
		assertEquals(1, count("select count(*) from Request where eno = ? and isConvertdToProblem", requestNo));
	}
}
