/*
 * Implements the problem-management service: it creates, edits, lists, exports, deletes and
 * restores problem records and moves each one through its workflow states. Incoming ProblemDTO
 * values are turned into Problems entities by the static ProblemDTO.dto2entity plus the local
 * dto2entity, which resolves users, groups, dictionary items, categories, configuration items,
 * service directories and requests by id or name; the two entity2dto overloads do the reverse for
 * display. Each state change calls processNext to advance the jBPM instance whose id is stored in
 * the problem's pid, then sets a dictionary status, writes a history record through
 * saveHistoryRecord, and sends a notice rule on a new thread. Deletion first snapshots each
 * problem as JSON through saveHistoryData so that restoreData can rebuild it later.
 */
package com.lantavio.itsm.problem.service;

import com.lantavio.common.compass.dto.CompassQueryDTO;
import com.lantavio.common.compass.service.ICompassSearchService;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.common.config.autoComplete.dto.AutoCompleteDTO;
import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.comment.dao.ICommentDAO;
import com.lantavio.common.config.comment.entity.Comment;
import com.lantavio.common.config.customfilter.service.IFilterService;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.config.historyData.dto.HistoryDataDTO;
import com.lantavio.common.config.historyData.service.IHistoryDataService;
import com.lantavio.common.config.serviceDirectory.dao.IServiceDirectoryDAO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.csv.CSVWriter;
import com.lantavio.common.helpdeskCommon.dto.RelatedRequestGridDTO;
import com.lantavio.common.jbpm.JbpmFacade;
import com.lantavio.common.jbpm.dao.IProcessUseDAO;
import com.lantavio.common.jbpm.entity.ProcessUse;
import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;
import com.lantavio.common.noticeRule.service.INoticeRuleService;
import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;
import com.lantavio.common.tools.dto.EventAttachmentDTO;
import com.lantavio.common.tools.dto.HistoryRecordDTO;
import com.lantavio.common.tools.service.IEventAttachmentService;
import com.lantavio.common.tools.service.IHistoryRecordService;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.dto.CIGridDTO;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.itsop.itsopuser.dto.CustomerDataCountDTO;
import com.lantavio.itsm.itsop.itsopuser.service.IITSOPUserService;
import com.lantavio.itsm.knowledge.dao.IKnowledgeDAO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;
import com.lantavio.itsm.problem.dao.IProblemDAO;
import com.lantavio.itsm.problem.dto.CommentDTO;
import com.lantavio.itsm.problem.dto.ProblemActionDTO;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemDetailsDTO;
import com.lantavio.itsm.problem.dto.ProblemGridDTO;
import com.lantavio.itsm.problem.dto.ProblemQueryDTO;
import com.lantavio.itsm.problem.entity.Problems;
import com.lantavio.itsm.request.dao.IEventCountDAO;
import com.lantavio.itsm.request.dao.IRequestDAO;
import com.lantavio.itsm.request.entity.EventCount;
import com.lantavio.itsm.request.entity.Request;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;
import org.compass.core.CompassHit;
import org.compass.core.support.search.CompassSearchResults;
import org.compass.core.util.StringUtils;
import org.jbpm.api.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ProblemService implements IProblemService {

	@Autowired
	private IUserDAO userDAO;
	@Autowired
	private IDataDictionaryItemsDAO dataDictionaryItemsDAO;

	/**
	 * Same DAO type as eventCategoryDAO below; this one resolves categories in dto2entity and the
	 * knowledge root category, the other walks the category tree in findEventCategorys.
	 */
	@Autowired
	private IEventCategoryDAO categoryDAO;
	@Autowired
	private ICIDAO ciDAO;

	@Autowired
	private IServiceDirectoryDAO serviceDirectoryDAO;
	@Autowired
	private IHistoryRecordService historyRecordService;
	@Autowired
	private IProblemDAO problemDAO;
	@Autowired
	private ICommentDAO commentDAO;
	@Autowired
	private IAttachmentService attachmentService;
	@Autowired
	private IOrganizationDAO organizationDAO;
	@Autowired
	private IRequestDAO requestDAO;
	@Autowired
	private JbpmFacade jbpmFacade;
	@Autowired
	private IKnowledgeDAO knowledgeDAO;
	@Autowired
	private ICompassSearchService compassSearchService;

	@Autowired
	private IEventCategoryDAO eventCategoryDAO;
	@Autowired
	private IITSOPUserService itsopUserService;
	@Autowired
	private IProcessUseDAO processUseDAO;
	@Autowired
	private IHistoryDataService historyDataService;

	@Autowired
	private INoticeRuleService noticeRuleService;

	@Autowired
	private IFilterService filterService;

	@Autowired
	private IEventCountDAO eventCountDAO;
	
	@Autowired
	private IEventAttachmentService eventAttachmentService;
	

	/**
	 * Collects into longList the id of eventId and of every category below it by recursing over
	 * getParentChildren. A child id is added twice, once by its parent's loop and once at the
	 * start of its own call: root 1 with children 2 and 3 yields [1, 2, 2, 3, 3]. The tree must
	 * not contain a cycle, or the recursion never ends.
	 */
	public void findEventCategorys(Long eventId, List<Long> longList) {
		EventCategory eventCategory = eventCategoryDAO.findById(eventId);
		longList.add(eventCategory.getEventId());
		// A category without children ends this branch of the recursion.
		if (eventCategory != null && eventCategory.getParentChildren() != null && eventCategory.getParentChildren().size() > 0) {
			for (EventCategory c : eventCategory.getParentChildren()) {
				longList.add(c.getEventId());
				findEventCategorys(c.getEventId(), longList);
			}
		}
	}

	/**
	 * Returns one page of problems as ProblemGridDTO rows, after widening the category filter to
	 * all subcategories and filling in the user's organization and the allowed customer companies.
	 */
	@Transactional
	@Override
	public PageDTO findProblemPager(ProblemQueryDTO qdto) {

		// 查找当前分类下以及下级分类所有分类ID 进行查询
		if (qdto.getCategoryNo() != null) {
			// The selected category and all of its descendants are gathered so that the query
			// matches problems filed in any subcategory.
			List<Long> longList = new ArrayList<Long>();
			findEventCategorys(qdto.getCategoryNo(), longList);

			// The DAO query takes an array, so the collected ids are copied from the list into a
			// Long[] of the same length.
			Long[] cnos = new Long[longList.size()];
			for (int i = 0; i < longList.size(); i++) {
				cnos[i] = longList.get(i);
			}

			qdto.setCategoryNos(cnos);

		}

		// An empty login name is treated like a missing one; otherwise the user must exist,
		// because its organization number is read without a check.
		if (qdto.getCurrentUser() != null && !qdto.getCurrentUser().equals("")) {
			User user = userDAO.findUniqueBy("loginName", qdto.getCurrentUser());
			qdto.setOrgNo(user.getOrgnization().getOrgNo());
		}
		// Only when the caller gave no company list is it defaulted to every customer of the last
		// updater.
		if (qdto.getCompanyNos() == null) {
			qdto.setCompanyNos(itsopUserService.findMyAllCustomer(qdto
					.getLastUpdater()));
		}

		// The DAO returns Problems entities in the page data; they are replaced below by grid DTOs
		// in the same order.
		PageDTO pageDTO = problemDAO.findProblemPager(qdto);
		List<Problems> entities = (List<Problems>) pageDTO.getData();
		List<ProblemGridDTO> dtos = new ArrayList<ProblemGridDTO>();
		for (Problems entity : entities) {
			ProblemGridDTO dto = new ProblemGridDTO();
			ProblemGridDTO.entity2dto(entity, dto);
			// The company name is looked up only for a positive companyNo, and it is left unset
			// when no organization has that number.
			if (entity.getCompanyNo() != null && entity.getCompanyNo() > 0) {
				Organization org = organizationDAO.findById(entity
						.getCompanyNo());
				if (org != null) {
					dto.setCompanyName(org.getOrgName());
					dto.setCompanyNo(org.getOrgNo());
				}
			}

			dtos.add(dto);
		}
		pageDTO.setData(dtos);

		return pageDTO;
	}

	/**
	 * Same entity-to-grid mapping as findProblemPager, but the rows come from a saved custom
	 * filter and its start, limit and sort settings, with no category or company widening.
	 */
	@Transactional
	public PageDTO findProblemPagerByCustomtFilter(ProblemQueryDTO qdto) {

		PageDTO pageDTO = filterService.findPageByFilter(qdto.getFilterId(),
				qdto.getStart(), qdto.getLimit(), qdto.getSidx(),
				qdto.getSord());

		List<Problems> entities = (List<Problems>) pageDTO.getData();
		List<ProblemGridDTO> dtos = new ArrayList<ProblemGridDTO>();
		for (Problems entity : entities) {
			ProblemGridDTO dto = new ProblemGridDTO();
			ProblemGridDTO.entity2dto(entity, dto);
			if (entity.getCompanyNo() != null && entity.getCompanyNo() > 0) {
				Organization org = organizationDAO.findById(entity
						.getCompanyNo());
				if (org != null) {
					dto.setCompanyName(org.getOrgName());
					dto.setCompanyNo(org.getOrgNo());
				}
			}

			dtos.add(dto);
		}
		pageDTO.setData(dtos);
		return pageDTO;

	}

	/**
	 * Returns the filter metadata for the Problems entity class, looked up by its fully qualified
	 * class name.
	 */
	@Transactional
	public Map getProblemMetaData() {

		return filterService.getClassMetaDataByClassName("com.lantavio.itsm.problem.entity.Problems");

	}

	/**
	 * Creates a problem and returns its eno. It saves first so that the eno exists, then stores
	 * attachments under it, assigns the problem number, writes the history entry, starts the
	 * workflow, records an EventCount row and finally sends notice rule notice_problem_02 to the
	 * creator.
	 */
	@Transactional
	@Override
	public Long saveProblem(ProblemDTO dto) {

		Problems problem = new Problems();

		// 设置基本信息
		ProblemDTO.dto2entity(dto, problem);
		// 设置关联、数据字典等信息
		dto2entity(dto, problem);
		// Every new problem starts in the dictionary status whose dno is problem_analyze, whatever
		// the DTO holds.
		problem.setStatus(dataDictionaryItemsDAO
				.findUniqueBy("dno", "problem_analyze"));
		problemDAO.save(problem);
		User user = userDAO.findUniqueBy("loginName",
				dto.getCreatedByName());

		// Attachments are stored only when there is either an attachment string or an id list, and
		// they are keyed by the eno that the save above produced.
		if(StringUtils.hasText(dto.getAttachmentsStr()) || dto.getAids()!=null){
			eventAttachmentService
			.saveEventAttachment(user.getFullName(),dto.getAids(),dto.getAttachmentsStr(),problem.getEno(), "itsm.problem"); 
			}
		
		
		
// Without an event category the code rule stays empty, and the problem number is built from that
// empty rule.
String codeRule="";
		
		EventCategory eventCategory=problem.getEventCategory();
		if(eventCategory!=null){
			
			codeRule=eventCategory.getCategoryCodeRule();
			
		}
		
		// The number is set on the entity after it was saved and is not saved again here.
		problem.setProblemNo(problemDAO.dayProblemCoun(codeRule));
		// 保存历史记录
		this.saveHistoryRecord(problem.getEno(), "problem_action_new",
				"problem_action_new", dto.getCreatedByName());

		// 启动流程
		try {
			// The process is started with an empty ProblemDTO under the variable "dto", not with
			// the incoming one.
			Map variables = new HashMap();
			ProblemDTO pdto = new ProblemDTO();
			variables.put("dto", pdto);

			// The process definition key comes from the single ProcessUse row named processUse;
			// the pid returned by the start call is kept on the problem so that later calls to
			// processNext can find the instance.
			ProcessUse processUse = processUseDAO.findUniqueBy(
					"useName", "processUse");
			String pid = jbpmFacade.startProcessAndNext(
					processUse.getProblemProcessKey(), variables);
			if (pid != null) {
				problem.setPid(pid);
			}

		} catch (Exception ex) {
			// Any failure while looking up or starting the process is replaced by
			// ERROR_PROCESS_DEFINDED, and the original exception is dropped.
			throw new ApplicationException("ERROR_PROCESS_DEFINDED", "流程没找到！");
		}

		// 保存事件数量
		EventCount eventCount = new EventCount();
		// Records the problem under the type itsm.problem in the shared EventCount table, using
		// the same type string as the history records.
		eventCount.setEno(problem.getEno());
		eventCount.setType("itsm.problem");
		eventCountDAO.save(eventCount);
		NoticeInfoDTO noticedto = new NoticeInfoDTO();
		// The creator must be set here, because dto2entity assigns createdBy and its user id is
		// read without a check.
		noticedto.setUserNo(problem.getCreatedBy().getUserId());
		noticedto.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
				.getEno()));

		final NoticeInfoDTO nd = noticedto;
		// The notice goes out on its own thread, so this method returns without waiting for it;
		// the rule number is set inside the thread just before commonNotice runs.
		new Thread() {
			@Override
			public void run() {

				nd.setNoticeRuleNo("notice_problem_02");
				noticeRuleService.commonNotice(nd);

			}
		}.start();

		return problem.getEno();
	}

	/**
	 * Writes one history entry for a problem, stamped with the current time and the event type
	 * itsm.problem; the other methods pass a message key or a free-text message as logTitle and
	 * details.
	 */
	@Transactional
	public void saveHistoryRecord(Long eno, String logTitle, String details,
			String loginName) {
		HistoryRecordDTO historyRecordDto = new HistoryRecordDTO();
		historyRecordDto.setEno(eno);
		historyRecordDto.setEventType("itsm.problem");
		historyRecordDto.setCreatedTime(new Date());
		historyRecordDto.setLogTitle(logTitle);
		historyRecordDto.setLogDetails(details);
		historyRecordDto.setOperator(loginName);
		historyRecordService.saveHistoryRecord(historyRecordDto);
	}

	/**
	 * Updates the editable fields of an existing problem while keeping its process id, creator and
	 * creation times, and rewrites the prefix of its number when the category carries a code rule.
	 */
	@Transactional
	@Override
	public void problemBaseInfoEdit(ProblemDTO dto) {

		Problems problem = problemDAO.findById(dto.getEno());
		// These values are read before the two copy steps and written back after them, so that
		// anything the copy steps set for them is discarded.
		String pid = problem.getPid();
		User user = problem.getCreatedBy();
		Date createdTime = problem.getCreateTime();
		Date createdOn = problem.getCreatedOn();
		// The local dto2entity runs before ProblemDTO.dto2entity, the reverse of the order used in
		// saveProblem.
		dto2entity(dto, problem);
		ProblemDTO.dto2entity(dto, problem);
		problem.setPid(pid);
		problem.setCreatedBy(user);
		// Reads the creator captured above, so an existing problem must have a creator or this
		// line fails.
		problem.setCreator(user.getLoginName());
		problem.setCreateTime(createdTime);
		problem.setCreatedOn(createdOn);
		problem.setLastUpdateTime(new Date());
		problem.setLastUpdater(dto.getLastUpdater());

		// The number is rewritten only when the current category has a non-empty code rule.
		EventCategory eventCategory = problem.getEventCategory();
		if (eventCategory != null
				&& StringUtils.hasText(eventCategory.getCategoryCodeRule())) {

			String eventCode = problem.getProblemNo();

			// Everything before the last '-' is treated as the old prefix and replaced with the
			// category's code rule: with number AB-0007 and rule XY the result is XY-0007. Because
			// replaceAll reads the old prefix as a regular expression, a prefix containing pattern
			// characters may match differently. A number without '-' makes substring(0, -1) throw.
			eventCode = eventCode.replaceAll(eventCode.substring(0, eventCode
					.lastIndexOf("-")), eventCategory.getCategoryCodeRule());
			problem.setProblemNo(eventCode);
		}

		// merge is used because the entity passed through both copy steps; the history record is
		// written only after it.
		problemDAO.merge(problem);

		// 保存历史记录
		this.saveHistoryRecord(problem.getEno(), "problem_action_edit",
				"problem_action_edit", dto.getLastUpdater());

	}

	/**
	 * Resolves the DTO's references into entities on problem: creator, technician, assignee group,
	 * dictionary items, category, configuration items, service directories and related requests.
	 * Every reference missing from the DTO is set to null, except eventCategory. Both arguments
	 * must be non-null, or nothing happens.
	 */
	public void dto2entity(ProblemDTO dto, Problems problem) {

		if (problem != null && dto != null) {

			// createdOn is filled with the current time only when the DTO has none; a DTO value is
			// not copied here.
			if (dto.getCreatedOn() == null) {

				problem.setCreatedOn(new Date());
			}

			// Both branches below assign this lookup result, so the creator becomes whatever the
			// login-name lookup returns, including for an empty name.
			User user = userDAO.findUniqueBy("loginName",
					dto.getCreatedByName());

			if (StringUtils.hasText(dto.getCreatedByName())) {
				problem.setCreatedBy(user);
			} else {

				problem.setCreatedBy(user);

			}

			// The technician is found by login name and the group by organization name, not by id.
			if (StringUtils.hasText(dto.getAssignName())) {
				problem.setTechnician(userDAO.findUniqueBy("loginName",
						dto.getAssignName()));
			} else {
				problem.setTechnician(null);
			}

			if (StringUtils.hasText(dto.getAssigneeGroupName())) {
				problem.setAssigneeGroup(organizationDAO
						.findUniqueBy("orgName", dto.getAssigneeGroupName()));
			} else {
				problem.setAssigneeGroup(null);
			}
			if (dto.getEffectRangeNo() != null) {
				problem.setEffectRange(dataDictionaryItemsDAO
						.findById(dto.getEffectRangeNo()));
			} else {
				problem.setEffectRange(null);
			}

			if (dto.getPriorityNo() != null) {
				problem.setPriority(dataDictionaryItemsDAO
						.findById(dto.getPriorityNo()));
			} else {
				problem.setPriority(null);
			}

			if (dto.getSeriousnessNo() != null) {
				problem.setSeriousness(dataDictionaryItemsDAO
						.findById(dto.getSeriousnessNo()));
			} else {
				problem.setSeriousness(null);
			}

			// A category id sets both category and eventCategory to the same record.
			if (dto.getCategoryNo() != null) {
				EventCategory category = categoryDAO
						.findById(dto.getCategoryNo());
				problem.setCategory(category);
				problem.setEventCategory(category);
			} else {
				// Without a category id only category is cleared; eventCategory keeps its previous
				// value.
				problem.setCategory(null);
			}

			/** 该问题对应的配置项 **/
			if (dto.getRelatedConfigureItemNos() != null) {
				problem.setRelatedConfigureItems(ciDAO.findByIds(dto
						.getRelatedConfigureItemNos()));
			} else {
				problem.setRelatedConfigureItems(null);
			}

			/** 生效业务 **/
			if (dto.getServiceDirectoryNos() != null) {

				problem.setEffectServiceDirectory(serviceDirectoryDAO
						.findByIds(dto.getServiceDirectoryNos()));
			} else {
				problem.setEffectServiceDirectory(null);
			}

			/** 连接到事件 **/
			if (dto.getEnos() != null && dto.getEnos().length > 0) {
				List<Request> requests = requestDAO.findByIds(dto.getEnos());
				problem.setRelatedRequests(requests);
				if (requests != null && requests.size() > 0) {
					for (Request rq : requests) {
						rq.setIsConvertdToProblem(true);
					}
					requestDAO.mergeAll(requests);
				}
			} else {
				problem.setRelatedRequests(null);
			}

		}
	}

	/**
	 * Builds a ProblemDTO by hand through the local entity2dto; the problem must exist, because
	 * its fields are read without a null check.
	 */
	@Transactional
	@Override
	public ProblemDTO findProblemById(Long eno) {
		Problems problem = problemDAO.findById(eno);
		ProblemDTO dto = new ProblemDTO();
		this.entity2dto(problem, dto);

		return dto;
	}

	/**
	 * Builds the detail view: the static ProblemDetailsDTO.entity2dto copies the base fields, then
	 * the creator's mobile number and login name are added, then the ProblemDetailsDTO overload
	 * below adds the references.
	 */
	@Transactional
	@Override
	public ProblemDetailsDTO findProblemInfo(Long eno) {

		Problems problem = problemDAO.findById(eno);

		ProblemDetailsDTO dto = new ProblemDetailsDTO();

		ProblemDetailsDTO.entity2dto(problem, dto);

		// 将问题创建者的联系方式显示到基本信息tab
		if (problem.getCreatedBy() != null) {
			dto.setCreatedByPhone(problem.getCreatedBy().getMoblie());
			dto.setCreatedByName(problem.getCreatedBy().getLoginName());
		}

		// The argument is typed ProblemDetailsDTO, so the compiler chooses the ProblemDetailsDTO
		// overload of entity2dto, not the ProblemDTO one.
		this.entity2dto(problem, dto);

		return dto;
	}

	/**
	 * Copies a problem into a ProblemDTO for display and export, turning references into names and
	 * codes and turning the comment sections and the solution into nested DTOs. Dictionary fields
	 * take the item's dcode as the number and its dname as the name.
	 */
	public void entity2dto(Problems entity, ProblemDTO dto) {

		dto.setEno(entity.getEno());
		dto.setEtitle(entity.getEtitle());
		dto.setEdesc(entity.getEdesc());
		dto.setOverdueTime(entity.getOverdueTime());
		dto.setSolutions(entity.getSolutions());
		dto.setPid(entity.getPid());
		dto.setProblemNo(entity.getProblemNo());

		dto.setDataFlag(entity.getDataFlag());
		dto.setKnownError(entity.getKnownError());

		if (entity.getCategory() != null) {
			dto.setCategoryName(entity.getCategory().getEventName());
			dto.setCategoryNo(entity.getCategory().getEventId());
		}

		// When both are set, eventCategory overrides the values copied from category just above.
		if (entity.getEventCategory() != null) {
			dto.setCategoryName(entity.getEventCategory().getEventName());
			dto.setCategoryNo(entity.getEventCategory().getEventId());
		}

		if (entity.getStatus() != null) {
			dto.setStatusName(entity.getStatus().getDname());
			dto.setStatusNo(entity.getStatus().getDcode());
			dto.setStatusCode(entity.getStatus().getDno());
		}

		if (entity.getPriority() != null) {
			dto.setPriorityName(entity.getPriority().getDname());
			dto.setPriorityNo(entity.getPriority().getDcode());
		}
		if (entity.getEffectRange() != null) {
			dto.setEffectRangeName(entity.getEffectRange().getDname());
			dto.setEffectRangeNo(entity.getEffectRange().getDcode());
		}

		if (entity.getSeriousness() != null) {
			dto.setSeriousnessName(entity.getSeriousness().getDname());
			dto.setSeriousnessNo(entity.getSeriousness().getDcode());
		}

		if (entity.getAssigneeGroup() != null) {
			dto.setAssigneeGroupName(entity.getAssigneeGroup().getOrgName());
			dto.setAssigneeGroupNo(entity.getAssigneeGroup().getOrgNo());
		}

		if (entity.getTechnician() != null) {
			dto.setAssignName(entity.getTechnician().getFullName());
			dto.setAssignNo(entity.getTechnician().getUserId());
		}

		if (entity.getCreatedBy() != null) {
			dto.setCreatedByName(entity.getCreatedBy().getLoginName());
			dto.setCreatedByNo(entity.getCreatedBy().getUserId());

		}

		// Attachment lists are passed on only when non-empty, so an empty list leaves the DTO
		// field unset.
		if (entity.getRelatedAttachments() != null
				&& entity.getRelatedAttachments().size() > 0) {

			dto.setAttachments(entity.getRelatedAttachments());
		}

		if (entity.getEffectServiceDirectory() != null
				&& entity.getEffectServiceDirectory().size() > 0) {

			List<String> sdList = new ArrayList<String>();
			for (ServiceDirectory sd : entity.getEffectServiceDirectory()) {

				sdList.add(sd.getServiceDirectoryName());
			}
			dto.setServiceDirectoryNames(sdList);

		}

		if (entity.getRelatedConfigureItems() != null
				&& entity.getRelatedConfigureItems().size() > 0) {

			List<CIGridDTO> relatedCIS = new ArrayList<CIGridDTO>();
			for (CI ci : entity.getRelatedConfigureItems()) {

				CIGridDTO cidto = new CIGridDTO();
				cidto.setCiId(ci.getCiId());
				cidto.setCino(ci.getCino());
				cidto.setCiname(ci.getCiname());

				if (ci.getCategory() != null) {
					cidto.setCategoryName(ci.getCategory().getCname());

				}

				if (ci.getStatus() != null) {
					cidto.setStatus(ci.getStatus().getDname());
				}

				relatedCIS.add(cidto);
			}

			dto.setRelatedCIS(relatedCIS);

		}

		// The effects, symptom, alternatives and root-cause comments are each turned into a
		// CommentDTO with their remark and their attachments, if any.
		if (entity.getEffects() != null) {
			CommentDTO cmdto = new CommentDTO();
			cmdto.setRemark(entity.getEffects().getRemark());
			if (entity.getEffects().getAttachments() != null
					&& entity.getEffects().getAttachments().size() > 0) {
				cmdto.setAttachments(entity.getEffects().getAttachments());
			}
			dto.setEffects(cmdto);

		}

		if (entity.getSymptom() != null) {
			CommentDTO cmdto = new CommentDTO();
			cmdto.setRemark(entity.getSymptom().getRemark());
			if (entity.getSymptom().getAttachments() != null
					&& entity.getSymptom().getAttachments().size() > 0) {
				cmdto.setAttachments(entity.getSymptom().getAttachments());
			}
			dto.setSymptom(cmdto);

		}

		if (entity.getAlternatives() != null) {
			CommentDTO cmdto = new CommentDTO();
			cmdto.setRemark(entity.getAlternatives().getRemark());
			if (entity.getAlternatives().getAttachments() != null
					&& entity.getAlternatives().getAttachments().size() > 0) {
				cmdto.setAttachments(entity.getAlternatives().getAttachments());
			}
			dto.setAlternatives(cmdto);

		}

		if (entity.getRootCauses() != null) {
			CommentDTO cmdto = new CommentDTO();
			cmdto.setRemark(entity.getRootCauses().getRemark());
			if (entity.getRootCauses().getAttachments() != null
					&& entity.getRootCauses().getAttachments().size() > 0) {
				cmdto.setAttachments(entity.getRootCauses().getAttachments());
			}
			dto.setRootCauses(cmdto);

		}

		// The solution's attachments are copied into a new list; the knowledge content is copied
		// as it is.
		if (entity.getProblemSolution() != null) {
			KnowledgeDTO kdto = new KnowledgeDTO();
			kdto.setKid(entity.getProblemSolution().getKid());
			kdto.setTitle(entity.getProblemSolution().getTitle());
			if (entity.getProblemSolution().getAttachements() != null) {
				List<Attachment> attrs = new ArrayList<Attachment>();
				attrs.addAll(entity.getProblemSolution().getAttachements());
				kdto.setAttachments(attrs);
			}

			kdto.setContent(entity.getProblemSolution().getContent());

			dto.setProblemSolutionDTO(kdto);
		}

		// The company is resolved as in findProblemPager: only for a positive number, and only if
		// the organization exists.
		if (entity.getCompanyNo() != null && entity.getCompanyNo() > 0) {
			Organization org = organizationDAO.findById(entity.getCompanyNo());
			if (org != null) {
				dto.setCompanyName(org.getOrgName());
				dto.setCompanyNo(org.getOrgNo());
			}
		}

	}

	/**
	 * Fills the detail DTO's reference fields: dictionary codes and names, category, the
	 * configuration items and service directories as grid rows, company and creator login. Unlike
	 * the ProblemDTO overload, the technician is shown by login name, not full name, and only
	 * category is read, not eventCategory.
	 */
	public void entity2dto(Problems problem, ProblemDetailsDTO problemDto) {
		if (problem.getTechnician() != null) {
			problemDto.setAssignNo(problem.getTechnician().getUserId());
			problemDto.setAssignName(problem.getTechnician().getLoginName());
		}
		if (problem.getAssigneeGroup() != null) {
			problemDto.setAssigneeGroupNo(problem.getAssigneeGroup().getOrgNo());
			problemDto.setAssigneeGroupName(problem.getAssigneeGroup()
					.getOrgName());
		}
		if (problem.getEffectRange() != null) {
			problemDto.setEffectRangeNo(problem.getEffectRange().getDcode());
			problemDto.setEffectRangeName(problem.getEffectRange().getDname());
		}
		if (problem.getPriority() != null) {
			problemDto.setPriorityNo((problem.getPriority().getDcode()));
			problemDto.setPriorityName((problem.getPriority().getDname()));
		}
		if (problem.getSeriousness() != null) {
			problemDto.setSeriousnessNo(problem.getSeriousness().getDcode());
			problemDto.setSeriousnessName(problem.getSeriousness().getDname());
		}
		if (problem.getStatus() != null) {
			problemDto.setStatusNo(problem.getStatus().getDcode());
			problemDto.setStatusName(problem.getStatus().getDname());
			problemDto.setStatusCode(problem.getStatus().getDno());
		}
		if (problem.getCategory() != null) {
			problemDto.setCategoryNo(problem.getCategory().getEventId());
			problemDto.setCategoryName(problem.getCategory().getEventName());
		}
		if (problem.getRelatedAttachments() != null
				&& problem.getRelatedAttachments().size() > 0) {
			problemDto.setAttachments(problem.getRelatedAttachments());
		}

		if (problem.getRelatedConfigureItems() != null) {
			List<CIGridDTO> cis = new ArrayList<CIGridDTO>();
			for (CI entity : problem.getRelatedConfigureItems()) {
				CIGridDTO cigDto = new CIGridDTO();
				cigDto.setCiId(entity.getCiId());
				cigDto.setCino(entity.getCino());
				cigDto.setCiname(entity.getCiname());
				if (entity.getStatus() != null) {
					cigDto.setStatus(entity.getStatus().getDname());
				}
				if (entity.getCategory() != null) {
					cigDto.setCategoryName(entity.getCategory().getCname());
				}

				cis.add(cigDto);
			}
			problemDto.setCigDTO(cis);
		}

		if (problem.getEffectServiceDirectory() != null) {
			List<ServiceDirectoryGridDTO> sdgs = new ArrayList<ServiceDirectoryGridDTO>();
			for (ServiceDirectory entity : problem.getEffectServiceDirectory()) {
				ServiceDirectoryGridDTO sdgDto = new ServiceDirectoryGridDTO();
				sdgDto.setServiceDirectoryId(entity.getServiceDirectoryId());
				sdgDto.setServiceDirectoryName(entity
						.getServiceDirectoryName());
				sdgDto.setServiceDirectoryDesc(entity.getDescription());

				sdgs.add(sdgDto);
			}
			problemDto.setSdgDTO(sdgs);
		}

		if (problem.getCompanyNo() != null && problem.getCompanyNo() > 0) {
			Organization org = organizationDAO
					.findById(problem.getCompanyNo());
			if (org != null) {
				problemDto.setCompanyName(org.getOrgName());
				problemDto.setCompanyNo(org.getOrgNo());
			}
		}
		
		if (problem.getCreatedBy() != null) {
			problemDto.setCreatedByName(problem.getCreatedBy().getLoginName());
		}
		 

	}

	/**
	 * Assigns a technician and/or group by id and builds an HTML-formatted history message: with
	 * technician and group it reads like "Assign to <br/>Technician: jdoe; <br/>Group: Ops;
	 * <br/>Remark: …". It then sends notice_problem_01, addressed to the technician when one is
	 * set.
	 */
	@Transactional
	@Override
	public void problemAssign(ProblemActionDTO dto) {
		Problems problem = problemDAO.findById(dto.getEno());
		String str = "";
		// Each id that is given replaces the current assignment; a null id leaves it unchanged.
		// The user or organization is looked up a second time for the message, so it must exist.
		if (dto.getTcNo() != null) {
			problem.setTechnician(userDAO.findById(dto.getTcNo()));
			str += "Assign to <br/>"
					+ "Technician: "
					+ userDAO.findById(dto.getTcNo()).getLoginName()
					+ "; ";
		}
		if (dto.getGroupNo() != null) {
			problem.setAssigneeGroup(organizationDAO
					.findById(dto.getGroupNo()));
			str += "<br/>"
					+ "Group: "
					+ organizationDAO.findById(dto.getGroupNo()).getOrgName()
					+ "; ";
		}
		if (dto.getRemark() != null) {
			str += "<br/>" + "Remark: " + dto.getRemark();
		}
		problemDAO.update(problem);

		this.saveHistoryRecord(problem.getEno(), "problem_action_assign", str,
				dto.getLastUpdater());

		// Without a technician the notice is sent with no user number; what commonNotice does with
		// that depends on the rule.
		NoticeInfoDTO noticedto = new NoticeInfoDTO();
		if (problem.getTechnician() != null) {
			noticedto.setUserNo(problem.getTechnician().getUserId());
		}

		noticedto.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
				.getEno()));

		final NoticeInfoDTO nd = noticedto;
		new Thread() {
			@Override
			public void run() {

				nd.setNoticeRuleNo("notice_problem_01");

				noticeRuleService.commonNotice(nd);

			}
		}.start();
	}

	/**
	 * Removes one attachment from the collection named by flag: symptom, effect, rootCauses,
	 * alternatives, problem or solutions. An unknown flag removes nothing but still saves the
	 * problem.
	 */
	@Transactional
	@Override
	public void deleteAttachment(Long pno, Long aid, String flag) {

		Problems problem = problemDAO.findById(pno);

		Attachment attr = attachmentService.findAttachmentById(aid);

		// The named section must already exist on the problem, or this line fails; removal depends
		// on the Attachment found by id being equal to an element of the list.
		if ("symptom".equals(flag)) {
			problem.getSymptom().getAttachments().remove(attr);
		}

		if ("effect".equals(flag)) {
			problem.getEffects().getAttachments().remove(attr);
		}

		if ("rootCauses".equals(flag)) {
			problem.getRootCauses().getAttachments().remove(attr);
		}

		if ("alternatives".equals(flag)) {
			problem.getAlternatives().getAttachments().remove(attr);
		}

		if ("problem".equals(flag)) {
			problem.getRelatedAttachments().remove(attr);
		}

		if ("solutions".equals(flag)) {
			problem.getProblemSolution().getAttachements().remove(attr);
		}

		problemDAO.save(problem);

	}

	/**
	 * Creates the symptom comment or adds to the existing one: new attachments parsed from the
	 * attachment string are appended to the existing ones, while the remark is always replaced.
	 */
	@Transactional
	@Override
	public void saveSymptom(CommentDTO commentDTO) {
		Problems problem = problemDAO.findById(commentDTO.getEno());
		Comment comment = null;

		if (problem.getSymptom() != null) {
			comment = problem.getSymptom();
			comment.getAttachments().addAll(
					attachmentService.saveAttachment(commentDTO
							.getAttachmentStr()));
		} else {
			comment = new Comment();
			comment.setAttachments(attachmentService.saveAttachment(commentDTO
					.getAttachmentStr()));
		}
		comment.setRemark(commentDTO.getRemark());
		// The comment is merged first and the returned instance is linked to the problem, so a
		// newly created comment is stored before the problem refers to it.
		problem.setSymptom(commentDAO.merge(comment));
		problemDAO.merge(problem);

		 
		this.saveHistoryRecord(problem.getEno(), "problem_action_saveSymptom",
				"problem_action_saveSymptom", commentDTO.getLastUpdater());
	}

	/**
	 * Same pattern as saveSymptom, applied to the effects comment, with its own history key.
	 */
	@Transactional
	@Override
	public void saveEffects(CommentDTO commentDTO) {
		Problems problem = problemDAO.findById(commentDTO.getEno());

		Comment comment = null;

		if (problem.getEffects() != null) {
			comment = problem.getEffects();
			comment.getAttachments().addAll(
					attachmentService.saveAttachment(commentDTO
							.getAttachmentStr()));
		} else {
			comment = new Comment();
			comment.setAttachments(attachmentService.saveAttachment(commentDTO
					.getAttachmentStr()));
		}
		comment.setRemark(commentDTO.getRemark());
		problem.setEffects(commentDAO.merge(comment));
		problemDAO.merge(problem);

		this.saveHistoryRecord(problem.getEno(), "problem_action_saveEffects",
				"problem_action_saveEffects", commentDTO.getLastUpdater());
	}

	/**
	 * Same pattern as saveSymptom, applied to the root-causes comment.
	 */
	@Transactional
	@Override
	public void saveRootCauses(CommentDTO commentDTO) {
		Problems problem = problemDAO.findById(commentDTO.getEno());
		Comment comment = null;

		if (problem.getRootCauses() != null) {
			comment = problem.getRootCauses();
			comment.getAttachments().addAll(
					attachmentService.saveAttachment(commentDTO
							.getAttachmentStr()));
		} else {
			comment = new Comment();

			comment.setAttachments(attachmentService.saveAttachment(commentDTO
					.getAttachmentStr()));
		}

		comment.setRemark(commentDTO.getRemark());
		problem.setRootCauses(commentDAO.merge(comment));
		problemDAO.merge(problem);

		this.saveHistoryRecord(problem.getEno(),
				"problem_action_saveRootCauses",
				"problem_action_saveRootCauses", commentDTO.getLastUpdater());
	}

	/**
	 * Same pattern as saveSymptom, applied to the alternative-solutions comment.
	 */
	@Transactional
	@Override
	public void saveAlternativeSoultions(CommentDTO commentDTO) {
		Problems problem = problemDAO.findById(commentDTO.getEno());

		Comment comment = null;

		if (problem.getAlternatives() != null) {
			comment = problem.getAlternatives();
			comment.getAttachments().addAll(
					attachmentService.saveAttachment(commentDTO
							.getAttachmentStr()));
		} else {
			comment = new Comment();

			comment.setAttachments(attachmentService.saveAttachment(commentDTO
					.getAttachmentStr()));
		}
		comment.setRemark(commentDTO.getRemark());

		problem.setAlternatives(commentDAO.merge(comment));
		problemDAO.merge(problem);

		this.saveHistoryRecord(problem.getEno(),
				"problem_action_saveAlternative",
				"problem_action_saveAlternative", commentDTO.getLastUpdater());
	}

	/**
	 * Creates or updates the knowledge entry that holds the problem's solution, then links it to
	 * the problem and records the title in the history. A null problemNo throws ERROR_NULL_ID.
	 */
	@Transactional
	@Override
	public void saveProblemSolutions(KnowledgeDTO dto, Long problemNo) {
		if (problemNo != null) {
			Problems problem = problemDAO.findById(problemNo);
			KnowledgeInfo pk = null;
			// A new entry is filed under the category whose categoryRoot is Knowledge, with status
			// "0", zero clicks and both timestamps set to now.
			if (problem.getProblemSolution() == null) {
				pk = new KnowledgeInfo();
				pk.setCategory(categoryDAO.findUniqueBy(
						"categoryRoot", "Knowledge"));
				pk.setAttachements(attachmentService.saveAttachment(dto
						.getAttachmentStr()));
				pk.setCreateTime(new Date());
				pk.setAddTime(new Date());
				pk.setKnowledgeStatus("0");

				// The creator's full name is read from the HTTP session of the current Struts
				// request, so this branch needs a request context whose session holds a fullName
				// attribute; a missing attribute fails in toString.
				HttpSession session = ServletActionContext.getRequest()
						.getSession();

				String fullName = session.getAttribute("fullName").toString();

				pk.setCreatorFullName(fullName);
				pk.setCreator(dto.getLastUpdater());
				pk.setClickRate(0L);

			} else {
				// For an existing entry, new attachments whose names match a stored one are
				// dropped before the rest are appended.
				pk = problem.getProblemSolution();
				List<Attachment> newAttachments = attachmentService
						.saveAttachment(dto.getAttachmentStr());

				pk.setAttachements(removeDuplicate(pk.getAttachements(),
						newAttachments));
			}
			pk.setTitle(dto.getTitle());
			pk.setContent(dto.getContent());
			// The merged instance is linked to the problem before the problem itself is merged.
			problem.setProblemSolution(knowledgeDAO
					.merge(pk));
			problemDAO.merge(problem);

			this.saveHistoryRecord(problem.getEno(),
					"problem_action_saveSolution",
					"Save Solution,Title : " + pk.getTitle(),
					dto.getLastUpdater());

		} else {
			throw new ApplicationException("ERROR_NULL_ID");
		}

	}

	/**
	 * Joins two attachment lists, dropping new attachments whose name equals one already present;
	 * both lists are changed in place. Example: existing [a.txt, b.txt] and new [b.txt, c.txt]
	 * give new [c.txt] and return [a.txt, b.txt, c.txt]. When the existing list is empty the new
	 * list is returned, and null comes back only when both are empty or null.
	 */
	public List<Attachment> removeDuplicate(List<Attachment> attachments,
			List<Attachment> newAttachments) {

		if (attachments == null || attachments.size() <= 0) {
			if (newAttachments != null && newAttachments.size() > 0) {
				return newAttachments;
			}
		} else {

			if (newAttachments != null && newAttachments.size() > 0) {
				for (Attachment attr : attachments) {

					// Walking from the end lets remove run during the loop without skipping the
					// element that moves into the freed index.
					for (int i = newAttachments.size() - 1; i >= 0; i--) {

						if (attr.getAttachmentName().equals(
								newAttachments.get(i).getAttachmentName())) {

							newAttachments.remove(newAttachments.get(i));
						}
					}

				}

				attachments.addAll(newAttachments);
				return attachments;
			}else{
				return attachments;
			}

		}

		return null;
	}

	/**
	 * Pages the problem's related requests in memory, with page counted from 1. Example with 7
	 * requests, limit 5, page 2: start is 5, end is 9, clamped to 6, so rows 5 and 6 are returned.
	 * With no related requests the page is empty and totalSize is left unset.
	 */
	@Transactional
	@Override
	public PageDTO findProblemRelatedRequest(Long eno, int page, int limit) {

		Problems problem = problemDAO.findById(eno);
		PageDTO p = new PageDTO();
		if (problem.getRelatedRequests() != null
				&& problem.getRelatedRequests().size() > 0) {
			int totalSize = problem.getRelatedRequests().size();
			int start = (page - 1) * limit;
			int end = 0;
			// When everything fits into one page, end is the last index whatever the page: 3
			// requests, limit 5, page 2 give start 5 and end 2, so no rows are returned.
			if (totalSize < limit) {
				end = totalSize - 1;
			} else {
				end = limit * page - 1;
				if (end >= totalSize) {
					end = totalSize - 1;
				}

			}

			List<RelatedRequestGridDTO> dtos = new ArrayList<RelatedRequestGridDTO>();
			for (int i = start; i <= end; i++) {

				Request rq = problem.getRelatedRequests().get(i);

				RelatedRequestGridDTO dto = new RelatedRequestGridDTO();
				dto.setEno(rq.getEno());
				dto.setEtitle(rq.getEtitle());
				dto.setRequestCode(rq.getRequestCode());
				dto.setCreatedOn(rq.getCreatedOn());

				if (rq.getRequestCategory() != null) {
					dto.setEcategoryName(rq.getRequestCategory()
							.getEventName());
				}
				if (rq.getCreatedBy() != null) {
					dto.setCreatedByName(rq.getCreatedBy().getLoginName());
				}
				if (rq.getAssignee() != null) {
					dto.setAssigneeName(rq.getAssignee().getLoginName());
				}
				if (rq.getPriority() != null) {
					dto.setPriorityName(rq.getPriority().getDname());
				}
				if (rq.getStatus() != null) {
					dto.setStatusName(rq.getStatus().getDname());
				}

				dtos.add(dto);
			}

			p.setData(dtos);
			p.setTotalSize(totalSize);
		}

		return p;

	}

	/**
	 * Adds requests to the problem's related list, creating the list if needed, and saves the
	 * problem after writing the history entry; nothing happens unless eno and a non-empty array
	 * are given.
	 */
	@Transactional
	@Override
	public void addRelatedRequest(Long[] requestNos, Long eno,
			String loginName) {

		if (eno != null && requestNos != null && requestNos.length > 0) {

			Problems problem = problemDAO.findById(eno);

			List<Request> relatedRequests = problem.getRelatedRequests();

			if (relatedRequests == null) {
				relatedRequests = new ArrayList<Request>();
			}

			for (Long reno : requestNos) {

				// contains relies on Request equality, so ids already linked, and ids repeated in
				// the array, are added only once.
				if (!relatedRequests.contains(requestDAO.findById(reno))) {

					relatedRequests.add(requestDAO.findById(reno));
				}
			}

			problem.setRelatedRequests(relatedRequests);

			this.saveHistoryRecord(problem.getEno(),
					"problem_action_relatedRequest",
					"problem_action_relatedRequest", loginName);
			problemDAO.save(problem);
		}

	}

	/**
	 * Unlinks each given request from the problem; the related list must already exist, and ids
	 * that are not linked are ignored.
	 */
	@Transactional
	@Override
	public void removeRelatedRequest(Long[] requestNos, Long eno,
			String loginName) {

		if (eno != null && requestNos != null && requestNos.length > 0) {

			Problems problem = problemDAO.findById(eno);

			for (Long reno : requestNos) {

				problem.getRelatedRequests()
						.remove(requestDAO.findById(reno));

			}

			this.saveHistoryRecord(problem.getEno(),
					"problem_action_removeRelatedRequest",
					"problem_action_removeRelatedRequest", loginName);

			problemDAO.save(problem);
		}

	}

	/**
	 * Performs one workflow action chosen by actionFlag, which must not be null. Each branch moves
	 * the jBPM instance along the named transition, writes the history entry with the user's
	 * remark, sets the matching dictionary status, saves the problem and, for most actions, sends
	 * a notice. An unknown flag does nothing.
	 */
	@Transactional
	@Override
	public void actionFlow(ProblemActionDTO dto) {

		Problems problem = problemDAO.findById(dto.getEno());

		if (dto.getActionFlag().equals("resolveProblem")) {
			// The transition runs before any write, so when processNext throws, neither the
			// history nor the status is changed. The transition name must match one defined in the
			// process.
			processNext(dto.getPid(), "解决问题");
			 
			this.saveHistoryRecord(dto.getEno(), "problem_action_resolve",
					dto.getRemark(), dto.getLastUpdater());

			problem.setStatus(dataDictionaryItemsDAO
					.findUniqueBy("dno", "problem_resolve"));
			problemDAO.save(problem);

			NoticeInfoDTO noticedto = new NoticeInfoDTO();
			// The resolve notice, notice_problem_03, goes to the creator, who must be set.
			noticedto.setUserNo(problem.getCreatedBy().getUserId());

			noticedto
					.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
							.getEno()));

			final NoticeInfoDTO nd = noticedto;
			new Thread() {
				@Override
				public void run() {

					nd.setNoticeRuleNo("notice_problem_03");

					noticeRuleService.commonNotice(nd);

				}
			}.start();

		} else if (dto.getActionFlag().equals("submitReview")) {

			// Submitting for review sends no notice; it only moves the process and sets
			// problem_submitApproval.
			processNext(dto.getPid(),
					"提交评审");
			 
			this.saveHistoryRecord(dto.getEno(),
					"problem_action_submitForAssessment", dto.getRemark(),
					dto.getLastUpdater());

			problem.setStatus(dataDictionaryItemsDAO
					.findUniqueBy("dno", "problem_submitApproval"));
			problemDAO.save(problem);
		} else if (dto.getActionFlag().equals("reviewProblem")) {

			// The review outcome picks the transition: pass leads to problem_approvalPass,
			// backAnalyze to problem_analyze and backResolve to problem_resolve, with notices 06,
			// 07 and 08 to the technician. Any other opinion changes nothing.
			if ("pass".equals(dto.getReviewOpinions())) {

				processNext(dto.getPid(), "通过");
				 
				this.saveHistoryRecord(dto.getEno(), "problem_action_pass",
						dto.getRemark(), dto.getLastUpdater());

				problem
						.setStatus(dataDictionaryItemsDAO
								.findUniqueBy("dno",
										"problem_approvalPass"));
				problemDAO.save(problem);

				NoticeInfoDTO notice = new NoticeInfoDTO();
				if (problem.getTechnician() != null) {
					notice.setUserNo(problem.getTechnician().getUserId());
				}

				notice
						.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
								.getEno()));

				final NoticeInfoDTO ndinfo = notice;
				new Thread() {
					@Override
					public void run() {

						ndinfo.setNoticeRuleNo("notice_problem_06");

						noticeRuleService.commonNotice(ndinfo);

					}
				}.start();

			} else if ("backAnalyze".equals(dto
					.getReviewOpinions())) {

				// Sending the problem back to analysis reuses the same analyze status that
				// saveProblem sets on creation.
				processNext(dto.getPid(),
						"退回分析问题");
				 

				this.saveHistoryRecord(dto.getEno(),
						"problem_action_backToAnalyze", dto.getRemark(), dto
								.getLastUpdater());

				problem.setStatus(dataDictionaryItemsDAO
						.findUniqueBy("dno", "problem_analyze"));
				problemDAO.save(problem);

				NoticeInfoDTO notice = new NoticeInfoDTO();
				if (problem.getTechnician() != null) {
					notice.setUserNo(problem.getTechnician().getUserId());
				}

				notice
						.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
								.getEno()));

				final NoticeInfoDTO ndinfo = notice;
				new Thread() {
					@Override
					public void run() {

						ndinfo.setNoticeRuleNo("notice_problem_07");

						noticeRuleService.commonNotice(ndinfo);

					}
				}.start();

			} else if ("backResolve".equals(dto
					.getReviewOpinions())) {

				// Sending the problem back to resolution reuses the problem_resolve status set by
				// resolveProblem.
				processNext(dto.getPid(),
						"退回解决问题");
				 

				this.saveHistoryRecord(dto.getEno(),
						"problem_action_backToResolve", dto.getRemark(), dto
								.getLastUpdater());

				problem.setStatus(dataDictionaryItemsDAO
						.findUniqueBy("dno", "problem_resolve"));
				problemDAO.save(problem);

				NoticeInfoDTO notice = new NoticeInfoDTO();
				if (problem.getTechnician() != null) {
					notice.setUserNo(problem.getTechnician().getUserId());
				}

				notice
						.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
								.getEno()));

				final NoticeInfoDTO ndinfo = notice;
				new Thread() {
					@Override
					public void run() {

						ndinfo.setNoticeRuleNo("notice_problem_08");

						noticeRuleService.commonNotice(ndinfo);

					}
				}.start();

			}
		} else if (dto.getActionFlag().equals("closeProblem")) {
			// Closing sets problem_closed and notifies both sides: notice_problem_10 to the
			// creator and notice_problem_09 to the technician.
			processNext(dto.getPid(), "关闭");

			 
			this.saveHistoryRecord(dto.getEno(), "problem_action_Close",
					dto.getRemark(), dto.getLastUpdater());

			problem.setStatus(dataDictionaryItemsDAO
					.findUniqueBy("dno", "problem_closed"));
			problemDAO.save(problem);

			// The creator's notice is built first and the technician's notice gets template
			// variables only when a technician exists; both are sent in order on the same thread.
			NoticeInfoDTO noticedto = new NoticeInfoDTO();
			noticedto.setUserNo(problem.getCreatedBy().getUserId());
			noticedto
					.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
							.getEno()));

			NoticeInfoDTO notice = new NoticeInfoDTO();
			if (problem.getTechnician() != null) {
				notice.setUserNo(problem.getTechnician().getUserId());
				notice
						.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
								.getEno()));
			}
			final NoticeInfoDTO nd = noticedto;
			final NoticeInfoDTO ndinfo = notice;
			new Thread() {
				@Override
				public void run() {

					nd.setNoticeRuleNo("notice_problem_10");

					noticeRuleService.commonNotice(nd);

					ndinfo.setNoticeRuleNo("notice_problem_09");

					noticeRuleService.commonNotice(ndinfo);

				}
			}.start();

		} else if (dto.getActionFlag().equals("reopen")) {

			// 保存历史记录

			 
			this.saveHistoryRecord(dto.getEno(), "problem_action_reopen",
					dto.getRemark(), dto.getLastUpdater());

			// Reopening does not take a transition on the old instance; it starts a new one from
			// the same ProcessUse key and replaces pid with the new instance id.
			try {
				Map variables = new HashMap();
				ProblemDTO pdto = new ProblemDTO();
				variables.put("dto", pdto);

				ProcessUse processUse = processUseDAO.findUniqueBy(
						"useName", "processUse");
				String pid = jbpmFacade.startProcessAndNext(
						processUse.getProblemProcessKey(), variables);
				if (pid != null) {
					problem.setPid(pid);
				}

			} catch (Exception ex) {

				// Unlike saveProblem, a failure to start the process is only printed; the problem
				// still returns to the analyze status, keeping its previous pid.
				ex.printStackTrace();

			}

			problem.setStatus(dataDictionaryItemsDAO
					.findUniqueBy("dno", "problem_analyze"));
			problemDAO.save(problem);
		}  else if (dto.getActionFlag().equals("knownError")) {

			// Only the values 1 and 0 write a history entry (set or removed); any other value is
			// still stored. A null knownError fails on longValue.
			if (dto.getKnownError().longValue() == 1) {
				this.saveHistoryRecord(dto.getEno(),
						"problem_action_knownError", dto.getRemark(), dto
								.getLastUpdater());
			}
			if (dto.getKnownError().longValue() == 0) {
				this.saveHistoryRecord(dto.getEno(),
						"problem_action_removeKnownError", dto.getRemark(), dto
								.getLastUpdater());
			}
			// This action changes only the knownError flag, not the status or the process; notices
			// 04 and 05 then go to the creator and the technician.
			problem.setKnownError(dto.getKnownError());
			problemDAO.save(problem);

			NoticeInfoDTO noticedto = new NoticeInfoDTO();
			noticedto.setUserNo(problem.getCreatedBy().getUserId());
			noticedto
					.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
							.getEno()));

			NoticeInfoDTO notice = new NoticeInfoDTO();
			if (problem.getTechnician() != null) {
				notice.setUserNo(problem.getTechnician().getUserId());
				notice
						.setTemplateVariableDTO(problem2TemplateVariableDTO(problem
								.getEno()));
			}
			final NoticeInfoDTO nd = noticedto;
			final NoticeInfoDTO ndinfo = notice;
			new Thread() {
				@Override
				public void run() {

					nd.setNoticeRuleNo("notice_problem_04");

					noticeRuleService.commonNotice(nd);

					ndinfo.setNoticeRuleNo("notice_problem_05");

					noticeRuleService.commonNotice(ndinfo);

				}
			}.start();
		}
	}

	/**
	 * Completes the current task of process instance pid by taking the transition toNext. Only the
	 * first name from the instance's active activities is used, and any failure is wrapped as
	 * ERROR_PROCESS_NEXT.
	 */
	public void processNext(String pid, String toNext) {
		try {
			ProcessInstance pi = jbpmFacade.getInstanceById(pid);
			// iterator().next() needs at least one active activity; an ended instance makes it
			// throw, which the catch below wraps.
			String nextActivityName = jbpmFacade.getActivityNamesByInstance(pi)
					.iterator().next();
			jbpmFacade.takeTask(pid, nextActivityName, "", toNext);

		} catch (Exception e) {
			throw new ApplicationException("ERROR_PROCESS_NEXT", e);
		}
	}

	/**
	 * Snapshots the problems before deleting them, so that restoreData can rebuild them from the
	 * history data.
	 */
	@Transactional
	public void deleteProblem(Long[] ids) {

		saveHistoryData(ids);

		problemDAO.deleteByIds(ids);
	}

	/**
	 * Stores each problem as a JSON ProblemDTO under the type Problems, with its title as the
	 * label. The DTO is filled by the static copier and then by the local entity2dto, so resolved
	 * names are included. A JSON failure aborts with ERROR_CONVERT_DTO_TO_JSON.
	 */
	public void saveHistoryData(Long[] nos) {

		if (nos != null && nos.length > 0) {
			for (Long id : nos) {

				try {
					Problems problem = problemDAO.findById(id);
					ProblemDTO dto = new ProblemDTO();
					ProblemDTO.entity2dto(problem, dto);
					this.entity2dto(problem, dto);

					// The problem must exist, since the copy steps read it without a null check.
					HistoryDataDTO historyDataDTO = new HistoryDataDTO(id,
							"Problems", dto.getEtitle(), JSONUtil
									.serialize(dto));

					historyDataService.saveHistoryData(historyDataDTO);

				} catch (JSONException e) {
					throw new ApplicationException(
							"ERROR_CONVERT_DTO_TO_JSON/n" + e.getMessage(), e);
				}

			}
		}

	}

	/**
	 * Rebuilds problems from snapshots: each history row is turned back into a ProblemDTO, copied
	 * into a new entity through both dto2entity steps and merged. The history rows are then
	 * deleted, only after all of them were restored.
	 */
	@Transactional
	@Override
	public void restoreData(Long[] historyDataNos) {

		if (historyDataNos != null && historyDataNos.length > 0) {
			for (Long id : historyDataNos) {
				// The class name tells the history service which DTO type to build from the stored
				// JSON.
				ProblemDTO dto = (ProblemDTO) historyDataService.restore(id,
						"com.lantavio.itsm.problem.dto.ProblemDTO");
				Problems entity = new Problems();
				ProblemDTO.dto2entity(dto, entity);
				this.dto2entity(dto, entity);

				problemDAO.merge(entity);

			}
			// Because dto2entity resolves references by name and id, references whose targets no
			// longer exist come back as lookup results, not as the stored values.
			historyDataService.deleteHistoryData(historyDataNos);
		}
	}

	/**
	 * Counts problems for the dashboard, adding the user's organization and defaulting the company
	 * list to the user's customers, as findProblemPager does.
	 */
	@Transactional
	@Override
	public ProblemCountResultDTO countProblem(ProblemQueryDTO query) {

		if (query.getUserName() != null) {
			User user = userDAO.findUniqueBy("loginName", query
					.getUserName());
			query.setOrgNo(user.getOrgnization().getOrgNo());
		}

		if (query.getCompanyNos() == null) {

			query.setCompanyNos(itsopUserService.findMyAllCustomer(query
					.getUserName()));
		}

		return problemDAO.countProblem(query);
	}

	/**
	 * Full-text search over the Compass index, mapped to grid rows. Every hit is reloaded from the
	 * database, so a problem that is indexed but deleted is left out, and the grid data comes from
	 * the current record, not from the index copy.
	 */
	@Override
	@Transactional
	public PageDTO fullSearch(CompassQueryDTO compassQueryDTO, int page,
			int rows) {

		if (compassQueryDTO.getCompanyNos() == null) {

			compassQueryDTO.setCompanyNos(itsopUserService.findMyAllCustomer(compassQueryDTO
					.getLastUpdater()));
		}

		CompassSearchResults csr = compassSearchService.doSearch(
				compassQueryDTO, page, rows);

		PageDTO problems = new PageDTO();
		List<ProblemGridDTO> data = new ArrayList<ProblemGridDTO>();
		int total = csr.getTotalHits();

		// Pages are rounded up: 23 hits with 10 rows give 3 pages, so asking for page 4 returns no
		// rows but still reports page, rows and total.
		int maxPage = total % rows == 0 ? total / rows : total / rows + 1;

		if (maxPage < page) {
			problems.setPage(page);
			problems.setRows(rows);
			problems.setTotalSize(csr.getTotalHits());

		} else {
			problems.setPage(page);
			problems.setRows(rows);
			problems.setTotalSize(csr.getTotalHits());

			CompassHit[] hit = csr.getHits();
			for (int i = 0; i < hit.length; i++) {

				// totalSize is the hit count from the index, so it can be larger than the rows
				// returned when indexed problems have been deleted.
				Problems entity = (Problems) hit[i].data();

				// 判断已删除的问题不放入到返回值中
				Problems newProblem = problemDAO.findById(entity
						.getEno());
				if (newProblem != null) {

					ProblemGridDTO dto = new ProblemGridDTO();
					ProblemGridDTO.entity2dto(newProblem, dto);
					if (entity.getCompanyNo() != null
							&& entity.getCompanyNo() > 0) {
						Organization org = organizationDAO.findById(entity
								.getCompanyNo());
						if (org != null) {
							dto.setCompanyName(org.getOrgName());
							dto.setCompanyNo(org.getOrgNo());
						}
					}

					data.add(dto);
				}

			}
		}
		problems.setData(data);
		return problems;
	}

	/**
	 * Pages the related problems in memory after reversing the DAO order. qdto.getStart() is used
	 * as a 1-based page number: start 2 with limit 10 shows indexes 10 to 19, clamped to the last
	 * index.
	 */
	@Transactional
	@Override
	public PageDTO findRelatedProblemPager(ProblemQueryDTO qdto) {

		PageDTO pageDTO = new PageDTO();
		List<Problems> problems = problemDAO.findRelatedProblemPager(qdto);

		List<ProblemGridDTO> dtos = new ArrayList<ProblemGridDTO>();
		/** 最新的在前面 **/
		Collections.reverse(problems);

		if (problems != null && problems.size() > 0) {
			int totalSize = problems.size();

			// A start beyond the last page gives a start index past the end, so the loop does not
			// run and the page is empty.
			int start = (qdto.getStart() - 1) * qdto.getLimit();
			int end = qdto.getLimit() * qdto.getStart() - 1;

			if (end >= totalSize) {

				end = totalSize - 1;
			}

			for (int i = start; i <= end; i++) {
				ProblemGridDTO dto = new ProblemGridDTO();
				ProblemGridDTO.entity2dto(problems.get(i), dto);
				dtos.add(dto);
			}

		}

		pageDTO.setTotalSize(problems.size());

		pageDTO.setData(dtos);

		return pageDTO;
	}

	/**
	 * Writes the problems in the page as CSV and returns the text as a byte stream. The page data
	 * must hold Problems entities, not grid DTOs. The header is always written, so an empty page
	 * yields a file with only the header row.
	 */
	private InputStream exportData(PageDTO pageDTO) {
		StringWriter sw = new StringWriter();

		CSVWriter csvw = new CSVWriter(sw);
		List<String[]> data = new ArrayList<String[]>();
		// The column order here must match the order of the array built in
		// convertProblemToStringArray.
		data.add(new String[] { "Number", "Title", "Content", "Category",
				"Priority", "Status", "Influence", "Seriousness",
				"Expected Finish Date", "Assign Group", "Assign Technician",
				"Speaker" });
		if (pageDTO != null && pageDTO.getData() != null
				&& pageDTO.getData().size() > 0) {
			List<Problems> entities = (List<Problems>) pageDTO.getData();
			for (Problems problem : entities) {
				convertProblemToStringArray(problem, data);
			}
		}

		csvw.writeAll(data);

		// getBytes uses the platform default charset, so the bytes of non-ASCII titles depend on
		// the server settings.
		return new ByteArrayInputStream(sw.getBuffer()
				.toString().getBytes());
	}

	/**
	 * Exports every problem matching the grid query, with the same category widening and
	 * organization lookup as findProblemPager.
	 */
	@Transactional
	@Override
	public InputStream exportProblemItems(ProblemQueryDTO qdto) {
		// 查找当前分类下以及下级分类所有分类ID 进行查询
		if (qdto.getCategoryNo() != null) {
			List<Long> longList = new ArrayList<Long>();
			findEventCategorys(qdto.getCategoryNo(), longList);

			Long[] cnos = new Long[longList.size()];
			for (int i = 0; i < longList.size(); i++) {
				cnos[i] = longList.get(i);
			}

			qdto.setCategoryNos(cnos);

		}

		if (qdto.getCurrentUser() != null && !qdto.getCurrentUser().equals("")) {
			User user = userDAO.findUniqueBy("loginName", qdto
					.getCurrentUser());
			qdto.setOrgNo(user.getOrgnization().getOrgNo());
		}
		// Unlike findProblemPager, the company list is always replaced by the last updater's
		// customers, even when the caller supplied one.
		qdto.setCompanyNos(itsopUserService.findMyAllCustomer(qdto
				.getLastUpdater()));
		// The very large limit makes the single page hold all matching rows.
		qdto.setLimit(100000000);
		PageDTO pageDTO = problemDAO.findProblemPager(qdto);

		return exportData(pageDTO);
	}

	/**
	 * Exports the full-text search results: one page of up to 100000000 hits, each reloaded from
	 * the database so that deleted problems are skipped.
	 */
	@Transactional
	public InputStream exportProblemItems(CompassQueryDTO compassQueryDTO) {
		if (compassQueryDTO.getCompanyNos() == null) {

			compassQueryDTO.setCompanyNos(itsopUserService.findMyAllCustomer(compassQueryDTO
					.getLastUpdater()));
		}
		CompassSearchResults csr = compassSearchService.doSearch(
				compassQueryDTO, 1, 100000000);

		PageDTO pageDTO = new PageDTO();

		pageDTO.setPage(1);
		pageDTO.setRows(100000000);
		pageDTO.setTotalSize(csr.getTotalHits());

		List<Problems> data = new ArrayList<Problems>();

		CompassHit[] hit = csr.getHits();
		for (int i = 0; i < hit.length; i++) {

			Problems entity = (Problems) hit[i].data();
			// 判断已删除的问题不放入到返回值中
			Problems newProblem = problemDAO.findById(entity
					.getEno());
			if (newProblem != null) {

				data.add(newProblem);
			}
		}
		pageDTO.setData(data);
		return exportData(pageDTO);
	}

	/**
	 * Exports everything a saved custom filter matches, as one page starting at 0.
	 */
	@Override
	@Transactional
	public InputStream exportProblemItems(Long filterId, String sidx, String sord) {
		 
		PageDTO pageDTO = filterService.findPageByFilter(filterId, 0,
				100000000, sidx, sord);
		return exportData(pageDTO);
	}

	/**
	 * Appends one CSV row for a problem, using empty strings for missing references; the
	 * technician and creator appear by login name and the due date through DateToStr.
	 */
	public void convertProblemToStringArray(Problems problem,
			List<String[]> data) {

		String assigneeGroup = "";
		String technician = "";
		String category = "";
		String status = "";
		String priority = "";
		String effectRange = "";
		String seriousness = "";
		String speaker = "";

		if (problem.getAssigneeGroup() != null) {

			assigneeGroup = problem.getAssigneeGroup().getOrgName();
		}

		if (problem.getTechnician() != null) {

			technician = problem.getTechnician().getLoginName();
		}

		if (problem.getCategory() != null) {

			category = problem.getCategory().getEventName();
		}

		if (problem.getStatus() != null) {

			status = problem.getStatus().getDname();
		}

		if (problem.getPriority() != null) {

			priority = problem.getPriority().getDname();
		}

		if (problem.getEffectRange() != null) {

			effectRange = problem.getEffectRange().getDname();
		}

		if (problem.getSeriousness() != null) {

			seriousness = problem.getSeriousness().getDname();
		}

		if (problem.getCreatedBy() != null) {

			speaker = problem.getCreatedBy().getLoginName();
		}
		// Number, title and description are passed as stored and may be null; the other columns
		// fall back to empty strings.
		data.add(new String[] { problem.getProblemNo(), problem.getEtitle(),
				problem.getEdesc(), category, priority, status, effectRange,
				seriousness, DateToStr(problem.getOverdueTime()),
				assigneeGroup, technician,speaker });

	}

	/**
	 * Formats a date as yyyy-MM-dd HH:mm:ss, for example 2024-03-05 14:07:09, or returns an empty
	 * string for null; a new formatter is made on each call.
	 */
	public static String DateToStr(Date date) {
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			return format.format(date);
		}
		return "";
	}

	/**
	 * Only the total of the paged query is used; the 10-row page just keeps the fetched data
	 * small.
	 */
	public Integer countResult(Long companyNo) {

		ProblemQueryDTO qdto = new ProblemQueryDTO();
		qdto.setStart(0);
		qdto.setLimit(10);

		qdto.setCompanyNo(companyNo);
		PageDTO p = problemDAO.findProblemPager(qdto);
		return p.getTotalSize();
	}

	/**
	 * Builds one count row per customer of the user, one paged query each; every company number
	 * must resolve to an organization, since its fields are read without a check.
	 */
	public List<CustomerDataCountDTO> problemDataCountByCompanyNo(
			String loginName) {
		Long[] companyNos = itsopUserService.findMyAllCustomer(loginName);
		List<CustomerDataCountDTO> countsDTO = new ArrayList<CustomerDataCountDTO>();
		for (Long cno : companyNos) {
			CustomerDataCountDTO countDTO = new CustomerDataCountDTO();
			Organization org = organizationDAO.findById(cno);
			countDTO.setOrgNo(org.getOrgNo());
			countDTO.setOrgName(org.getOrgName());
			countDTO.setTotal(countResult(cno));
			countsDTO.add(countDTO);
		}

		return countsDTO;
	}

	/**
	 * Suggests distinct values for autocomplete: titles when propertyName is etitle, problem
	 * numbers for any other property name. Label and value are the same string.
	 */
	@Transactional
	@Override
	public List<AutoCompleteDTO> findProblemAutoComplete(String propertyName,
			String term) {
		List<Problems> list = problemDAO.findProblemAutoComplete(propertyName,
				term);
		List<AutoCompleteDTO> listDTO = new ArrayList<AutoCompleteDTO>();
		// The set removes duplicates, so the suggestions come out in HashSet order, not in the
		// DAO's order.
		Set<String> set = new HashSet<String>();
		if (list != null) {
			for (Problems entity : list) {
				if (propertyName.equals("etitle")) {
					set.add(entity.getEtitle());
				} else {
					set.add(entity.getProblemNo());
				}
			}
			if (set != null && set.size() > 0) {
				for (String str : set) {
					AutoCompleteDTO dto = new AutoCompleteDTO();
					dto.setLabel(str);
					dto.setValue(str);
					listDTO.add(dto);
				}
			}
		}
		return listDTO;
	}

	/**
	 * Lists the problem's own attachments (not those of its comment sections) as id, name and URL;
	 * an unknown eno gives an empty list.
	 */
	@Transactional
	@Override
	public List<EventAttachmentDTO> findProlemattachmentByEno(Long eno) {
		List<EventAttachmentDTO> list = new ArrayList<EventAttachmentDTO>();
		Problems p = problemDAO.findById(eno);
		if (p != null && p.getRelatedAttachments() != null) {
			for (Attachment at : p.getRelatedAttachments()) {
				EventAttachmentDTO dto = new EventAttachmentDTO();
				dto.setAid(at.getAid());
				dto.setAttachmentName(at.getAttachmentName());
				dto.setUrl(at.getUrl());
				list.add(dto);
			}
		}
		return list;
	}

	/**
	 * Collects the fields that notice templates can use for a problem. It reloads the problem
	 * through findProblemDetailsById, so it reflects the state saved earlier in the same
	 * transaction.
	 */
	public TemplateVariableDTO problem2TemplateVariableDTO(Long eno) {

		TemplateVariableDTO templateVariableDTO = new TemplateVariableDTO();

		// For an unknown eno the detail DTO is empty and every template variable except the event
		// type stays unset.
		ProblemDetailsDTO problemDetailsDTO = findProblemDetailsById(eno);

		templateVariableDTO.setEventType("itsm.problem");

		templateVariableDTO.setEno(problemDetailsDTO.getEno());
		templateVariableDTO.setEcode(problemDetailsDTO.getProblemNo());
		templateVariableDTO.setEtitle(problemDetailsDTO.getEtitle());
		templateVariableDTO.setEdesc(problemDetailsDTO.getEdesc());
		templateVariableDTO.setCreateDate(problemDetailsDTO.getCreateTime());

		templateVariableDTO.setCreatedByName(problemDetailsDTO
				.getCreatedByName());
		templateVariableDTO.setCreatedByPhone(problemDetailsDTO
				.getCreatedByPhone());
		templateVariableDTO.setEcategoryName(problemDetailsDTO
				.getCategoryName());
		templateVariableDTO.setPriorityName(problemDetailsDTO
				.getPriorityName());
		templateVariableDTO.setStatusName(problemDetailsDTO.getStatusName());
		templateVariableDTO.setSeriousnessName(problemDetailsDTO
				.getSeriousnessName());

		templateVariableDTO.setAssigneeGroupName(problemDetailsDTO
				.getAssigneeGroupName());
		templateVariableDTO.setAssigneeName(problemDetailsDTO.getAssignName());

		return templateVariableDTO;
	}

	/**
	 * Like findProblemInfo but without the creator's phone number, and it returns an empty DTO
	 * instead of failing when no problem has that id.
	 */
	@Transactional
	@Override
	public ProblemDetailsDTO findProblemDetailsById(Long id) {
		ProblemDetailsDTO dto = new ProblemDetailsDTO();
		Problems pro = problemDAO.findById(id);
		if (pro != null) {
			ProblemDetailsDTO.entity2dto(pro, dto);
			entity2dto(pro, dto);
		}
		return dto;
	}

}
