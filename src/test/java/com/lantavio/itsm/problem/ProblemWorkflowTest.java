/*
 * Drives problem records through workflow actions and assignment, checking the status code, the
 * active process task, history rows and outgoing mails. Before each test, the notice service's
 * mail sender is swapped for an in-memory recorder that fills the shared sent list, and mailTo
 * polls that list so mails that arrive later are still found. Both act and assignedProblem build a
 * ProblemActionDTO, run it through a ProblemAction and require the "success" result. assertStep
 * then compares the problem's status code with the set of active activity names of its process
 * instance.
 */
package com.lantavio.itsm.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.jbpm.JbpmFacade;
import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;
import com.lantavio.common.noticeRule.service.NoticeRuleService;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;
import com.lantavio.itsm.problem.action.ProblemAction;
import com.lantavio.itsm.problem.dto.ProblemActionDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Workflow actions, assignment and notices. Mails go to a recording MailSender instead of SMTP.
 */
public class ProblemWorkflowTest extends ProblemTestSupport {
	/**
	 * Wrapped as a synchronized list because the recorder may add messages while mailTo reads
	 * them; iterating over it must also hold the list's own lock.
	 */
	private final List<SimpleMailMessage> sent = Collections.synchronizedList(new ArrayList<SimpleMailMessage>());
	@Autowired
	private JbpmFacade jbpmFacade;
	@Autowired
	private NoticeRuleService noticeRuleService;

	@Before
	public void recordMails() {
		// Overwrites the private mailSender field on the service bean. JUnit 4 makes a new test
		// instance per test method, so each test records into its own empty list.
		ReflectionTestUtils.setField(noticeRuleService, "mailSender", new MailSender() {
			public void send(SimpleMailMessage message) {
				sent.add(message);
			}

			public void send(SimpleMailMessage... messages) {
				Collections.addAll(sent, messages);
			}
		});
	}

	/**
	 * Tries up to 100 times with 50 ms pauses, about 5 seconds in all. It returns the first mail
	 * whose first recipient equals the address and whose subject starts with the prefix, and
	 * otherwise fails with AssertionError.
	 */
	private SimpleMailMessage mailTo(String email, String subjectStart) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			// The lock covers only the scan; the sleep runs outside it so the recorder can keep
			// adding messages meanwhile.
			synchronized (sent) {
				for (SimpleMailMessage message : sent) {
					if (message.getTo()[0].equals(email) && message.getSubject().startsWith(subjectStart)) {
						return message;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no mail to " + email + ": " + subjectStart);
	}

	private ProblemDTO act(Long eno, String actionFlag, String reviewOpinions, Long knownError) {
		ProblemActionDTO padto = new ProblemActionDTO();
		padto.setEno(eno);
		// The pid is read afresh on every call because reopening a problem gives it a new process
		// instance.
		padto.setPid(find(eno).getPid());
		padto.setActionFlag(actionFlag);
		padto.setReviewOpinions(reviewOpinions);
		padto.setKnownError(knownError);
		ProblemAction action = action();
		action.setPadto(padto);
		// Returns the reloaded problem so callers see the status the action produced.
		assertEquals("success", action.actionFlow());
		return find(eno);
	}

	private void assertStep(ProblemDTO problem, String status, String task) {
		assertEquals(status, problem.getStatusCode());
		// A null task means no activity is active, which is compared as an empty set.
		assertEquals(task == null ? Collections.emptySet() : Collections.singleton(task),
				jbpmFacade.getActivityNamesByInstance(jbpmFacade.getInstanceById(problem.getPid())));
	}

	private Long assignedProblem(String title, User technician, Organization group) {
		Long eno = save(title, 1L);
		ProblemActionDTO padto = new ProblemActionDTO();
		padto.setEno(eno);
		padto.setTcNo(technician.getUserId());
		// The group is optional; null passes a null group number to the assignment.
		padto.setGroupNo(group == null ? null : group.getOrgNo());
		ProblemAction action = action();
		action.setPadto(padto);
		assertEquals("success", action.problemAssign());
		return eno;
	}

	@Test
	public void actionFlowWalksTheProcess() {
		// Walks every transition: backAnalyze returns to analyze, backResolve returns to resolve,
		// and pass leads to close.
		Long eno = assignedProblem("Walk", user("walker", null, null), null);
		assertStep(act(eno, "resolveProblem", null, null), "problem_resolve", "resolve");
		assertStep(act(eno, "submitReview", null, null), "problem_submitApproval", "review");
		assertStep(act(eno, "reviewProblem", "backAnalyze", null), "problem_analyze", "analyze");
		act(eno, "resolveProblem", null, null);
		act(eno, "submitReview", null, null);
		assertStep(act(eno, "reviewProblem", "backResolve", null), "problem_resolve", "resolve");
		act(eno, "submitReview", null, null);
		assertStep(act(eno, "reviewProblem", "pass", null), "problem_approvalPass", "close");
		// The pid is kept before closing, to check that the old instance is gone and that reopen
		// starts a different one.
		String closedPid = find(eno).getPid();
		assertEquals("problem_closed", act(eno, "closeProblem", null, null).getStatusCode());
		assertEquals(null, jbpmFacade.getInstanceById(closedPid));
		ProblemDTO reopened = act(eno, "reopen", null, null);
		assertTrue(!closedPid.equals(reopened.getPid()));
		assertStep(reopened, "problem_analyze", "analyze");
		assertEquals(1, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_reopen'", eno));
	}

	@Test
	public void reviewWithoutTechnicianMovesAndAFailedStepChangesNothing() {
		Long eno = save("Unassigned walk", 1L);
		act(eno, "resolveProblem", null, null);
		act(eno, "submitReview", null, null);
		act(eno, "reviewProblem", "backResolve", null);
		act(eno, "submitReview", null, null);
		assertStep(act(eno, "reviewProblem", "backAnalyze", null), "problem_analyze", "analyze");
		act(eno, "resolveProblem", null, null);
		act(eno, "submitReview", null, null);
		assertStep(act(eno, "reviewProblem", "pass", null), "problem_approvalPass", "close");
		// The history count is taken before the rejected step so the test can prove that the
		// failed action wrote nothing, besides leaving the status and task unchanged.
		int history = count("select count(*) from HistoryRecord where eno = ?", eno);
		try {
			act(eno, "resolveProblem", null, null);
			throw new AssertionError("resolved without a transition from close");
		} catch (ApplicationException expected) {
			assertTrue(expected.getMessage().startsWith("ERROR_PROCESS_NEXT"));
		}
		assertStep(find(eno), "problem_approvalPass", "close");
		assertEquals(history, count("select count(*) from HistoryRecord where eno = ?", eno));
	}

	@Test
	public void knownErrorIsSetAndRemovedWithNotices() throws InterruptedException {
		Long eno = assignedProblem("Known error", user("known", null, "known@example.org"), null);
		// Setting the flag to 1 and then back to 0 must write exactly one knownError row and one
		// removeKnownError row.
		assertEquals(1L, act(eno, "knownError", null, 1L).getKnownError().longValue());
		assertEquals(0L, act(eno, "knownError", null, 0L).getKnownError().longValue());
		assertEquals(1, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_knownError'", eno));
		assertEquals(1, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_removeKnownError'", eno));
		mailTo("known@example.org", "Problem known error changed: " + find(eno).getProblemNo());
	}

	@Test
	public void problemAssignRecordsNamesAndNotifiesTechnician() throws InterruptedException {
		Long eno = assignedProblem("Assign me", user("tech", null, "tech@example.org"), company("Assign group"));
		ProblemDTO problem = find(eno);
		assertEquals("tech full", problem.getAssignName());
		assertEquals("Assign group", problem.getAssigneeGroupName());
		assertEquals(1, count("select count(*) from HistoryRecord where eno = ? and logTitle = 'problem_action_assign'"
				+ " and logDetails like '%Technician: tech;%Group: Assign group;%'", eno));
		SimpleMailMessage mail = mailTo("tech@example.org", "Problem assigned to you: " + problem.getProblemNo() + " Assign me");
		assertTrue(mail.getText().contains("assigneeName: tech"));
	}

	@Test
	public void noticeWithoutUserOrEmailSendsNothing() throws InterruptedException {
		// The same notice is sent three times: with no user, with a user who has no email, and
		// with a user who has an email. Only the last should produce a mail.
		NoticeInfoDTO notice = new NoticeInfoDTO();
		notice.setNoticeRuleNo("notice_problem_01");
		notice.setTemplateVariableDTO(new TemplateVariableDTO());
		noticeRuleService.commonNotice(notice);
		notice.setUserNo(user("nomail", null, null).getUserId());
		noticeRuleService.commonNotice(notice);
		notice.setUserNo(user("withmail", null, "withmail@example.org").getUserId());
		noticeRuleService.commonNotice(notice);
		mailTo("withmail@example.org", "Problem assigned to you:");
		// Checks that no recorded message has a null first recipient, so the first two calls
		// produced no addressless mail.
		synchronized (sent) {
			for (SimpleMailMessage message : sent) {
				assertTrue(message.getTo()[0] != null);
			}
		}
	}
}
