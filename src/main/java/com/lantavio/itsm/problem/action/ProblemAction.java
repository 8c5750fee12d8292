/*
 * Handles web requests for problem records as a Struts2 (XWork) action: the framework binds
 * request parameters into the fields through the setters, then calls one action method. Each
 * method passes those fields to the Spring-injected problem service, stores what comes back in a
 * field for the view, and returns a result name that the action configuration maps to a view. The
 * paged searches turn the one-based page number and page size into a row offset on the shared
 * query object. After the call they copy page and rows onto the returned page object.
 */
package com.lantavio.itsm.problem.action;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.compass.dto.CompassQueryDTO;
import com.lantavio.common.config.autoComplete.dto.AutoCompleteDTO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.tools.dto.EventAttachmentDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.CustomerDataCountDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.problem.dto.CommentDTO;
import com.lantavio.itsm.problem.dto.ProblemActionDTO;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemDetailsDTO;
import com.lantavio.itsm.problem.dto.ProblemQueryDTO;
import com.lantavio.itsm.problem.service.IProblemService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ProblemAction extends ActionSupport{
	/**
	 * Spring fills this by type; the public setter lets the service be set by hand as well.
	 */
	@Autowired
	private IProblemService problemService;
	/**
	 * Starts non-null so the paging, count and export methods can set offset, limit and sort on it
	 * even when the request sends no queryDTO fields.
	 */
	private ProblemQueryDTO queryDTO=new ProblemQueryDTO();
	private ProblemDetailsDTO detailDTO;
	private ProblemCountResultDTO pcsDTO;
	private ProblemDTO problemDTO;
	/**
	 * One-based page number; it is combined with rows to get the row offset in the paged searches.
	 */
	private int page = 1;
	private int rows = 10;
	private PageDTO problems;
	private String sidx;
	private String sord;
	private Long [] cinos;
	private Long [] requestIds;
	private Long eno;
	private Long [] ids;
	private CommentDTO commentDTO;
	/**
	 * Chooses which comment kind saveComment stores, and is passed on unchanged to
	 * deleteAttachment.
	 */
	private String flag;
	private PageDTO pageDTO;
	private ProblemActionDTO padto;
	private Long aid;
	private KnowledgeDTO knowledgeDTO;
	private Long problemNo;
	/**
	 * Starts non-null; exportProblem switches to the full-text export only when this object has a
	 * query string.
	 */
	private CompassQueryDTO compassQueryDTO=new CompassQueryDTO();
	
	/**
	 * Download name for the export result, set to "Problem.csv" by exportProblem.
	 */
	private String fileName ="";
	private InputStream exportStream;
	private List<CustomerDataCountDTO> countsDTO = new ArrayList<CustomerDataCountDTO>();
	private Long companyNo;
	private Long [] historyDataNos;
	/**
	 * Raw map filled by getProblemClassMetaData with whatever the service returns.
	 */
	private Map map = new HashMap();
	
	private String term;
	private String propertyName;
	private List<AutoCompleteDTO> autoCompleteDTO = new ArrayList<AutoCompleteDTO>();
	
	private  List<EventAttachmentDTO> eventAttachment;
	private String loginName;
	
	
	public Long[] getHistoryDataNos() {
		return historyDataNos;
	}
	public void setHistoryDataNos(Long[] historyDataNos) {
		this.historyDataNos = historyDataNos;
	}
	public Long getCompanyNo() {
		return companyNo;
	}
	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}
	public CompassQueryDTO getCompassQueryDTO() {
		return compassQueryDTO;
	}
	public void setCompassQueryDTO(CompassQueryDTO compassQueryDTO) {
		this.compassQueryDTO = compassQueryDTO;
	}
	public Long getProblemNo() {
		return problemNo;
	}
	public void setProblemNo(Long problemNo) {
		this.problemNo = problemNo;
	}
	public KnowledgeDTO getKnowledgeDTO() {
		return knowledgeDTO;
	}
	public void setKnowledgeDTO(KnowledgeDTO knowledgeDTO) {
		this.knowledgeDTO = knowledgeDTO;
	}
	public Long getAid() {
		return aid;
	}
	public void setAid(Long aid) {
		this.aid = aid;
	}
	public ProblemActionDTO getPadto() {
		return padto;
	}
	public void setPadto(ProblemActionDTO padto) {
		this.padto = padto;
	}
	public Long[] getRequestIds() {
		return requestIds;
	}
	public void setRequestIds(Long[] requestIds) {
		this.requestIds = requestIds;
	}
	public IProblemService getProblemService() {
		return problemService;
	}
	public void setProblemService(IProblemService problemService) {
		this.problemService = problemService;
	}
	public PageDTO getPageDTO() {
		return pageDTO;
	}
	public void setPageDTO(PageDTO pageDTO) {
		this.pageDTO = pageDTO;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public CommentDTO getCommentDTO() {
		return commentDTO;
	}
	public void setCommentDTO(CommentDTO commentDTO) {
		this.commentDTO = commentDTO;
	}
	public Long getEno() {
		return eno;
	}
	public void setEno(Long eno) {
		this.eno = eno;
	}
	public Long[] getCinos() {
		return cinos;
	}
	public void setCinos(Long[] cinos) {
		this.cinos = cinos;
	}
	public ProblemDTO getProblemDTO() {
		return problemDTO;
	}
	public void setProblemDTO(ProblemDTO problemDTO) {
		this.problemDTO = problemDTO;
	}
	public ProblemQueryDTO getQueryDTO() {
		return queryDTO;
	}
	public void setQueryDTO(ProblemQueryDTO queryDTO) {
		this.queryDTO = queryDTO;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getRows() {
		return rows;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public PageDTO getProblems() {
		return problems;
	}
	public void setProblems(PageDTO problems) {
		this.problems = problems;
	}
	public String getSidx() {
		return sidx;
	}
	public void setSidx(String sidx) {
		this.sidx = sidx;
	}
	public String getSord() {
		return sord;
	}
	public void setSord(String sord) {
		this.sord = sord;
	}
	public Long[] getIds() {
		return ids;
	}
	public void setIds(Long[] ids) {
		this.ids = ids;
	}
	public ProblemDetailsDTO getDetailDTO() {
		return detailDTO;
	}
	public void setDetailDTO(ProblemDetailsDTO detailDTO) {
		this.detailDTO = detailDTO;
	}
	public InputStream getExportStream() {
		return exportStream;
	}
	public void setExportStream(InputStream exportStream) {
		this.exportStream = exportStream;
	}
	public ProblemCountResultDTO getPcsDTO() {
		return pcsDTO;
	}
	public void setPcsDTO(ProblemCountResultDTO pcsDTO) {
		this.pcsDTO = pcsDTO;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public List<CustomerDataCountDTO> getCountsDTO() {
		return countsDTO;
	}
	public void setCountsDTO(List<CustomerDataCountDTO> countsDTO) {
		this.countsDTO = countsDTO;
	}
public Map getMap() {
		return map;
	}
	public void setMap(Map map) {
		this.map = map;
	}
 
	
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public List<AutoCompleteDTO> getAutoCompleteDTO() {
		return autoCompleteDTO;
	}
	public void setAutoCompleteDTO(List<AutoCompleteDTO> autoCompleteDTO) {
		this.autoCompleteDTO = autoCompleteDTO;
	}
	public List<EventAttachmentDTO> getEventAttachment() {
		return eventAttachment;
	}
	public void setEventAttachment(List<EventAttachmentDTO> eventAttachment) {
		this.eventAttachment = eventAttachment;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	/**
     * 得到检索页面显示参数值
     * @return
     */
    public String findProblemPager() {
		// Converts the one-based page to a zero-based offset, e.g. page 3 with rows 10 gives start
		// 20, so rows 20 to 29 are asked for.
		int start = (page - 1) * rows;
	    queryDTO.setStart(start);
	    queryDTO.setLimit(rows);
		queryDTO.setSidx(sidx);
		queryDTO.setSord(sord);
		// page and rows are written onto the returned page object afterwards so the response
		// states which page it holds; this needs the service to return a non-null object.
		problems=problemService.findProblemPager(queryDTO);
		problems.setPage(page);
		problems.setRows(rows);
		return Action.SUCCESS;
	}
    
    /**
	 * 问题检索通过自定义过滤器
	 * 
	 * @return
	 */

	public String findProblemPagerByCustomFilter() {
		int start = (page - 1) * rows;
		queryDTO.setStart(start);
		queryDTO.setLimit(rows);
		queryDTO.setSidx(sidx);
		queryDTO.setSord(sord);
	
		// Same offset and sort setup as findProblemPager, but the search goes through the
		// custom-filter service method.
		problems = problemService.findProblemPagerByCustomtFilter(queryDTO);
		problems.setPage(page);
		problems.setRows(rows);
		return Action.SUCCESS;
	}
    
   
    /**
     * 得到新建问题页面必填字段
     * @return
     */
    public String getProblemClassMetaData(){
  	  map=problemService.getProblemMetaData();
  	   return Action.SUCCESS;
    }
     /**
      * 保存问题
      * @return
      */
	public String saveProblem() {
		// The selected configuration item numbers go into the DTO before saving; problemDTO must
		// have been bound from the request, or this line throws NullPointerException.
		problemDTO.setRelatedConfigureItemNos(cinos);
		// The number the service returns is kept in eno, so the "saveSuccess" result can read it
		// through getEno.
		eno=problemService.saveProblem(problemDTO);
		return "saveSuccess";
	}
	
	/**
	 * 问题基本信息编辑
	 * @return
	 */
	public String editProblemBaseInfo(){
		problemDTO.setRelatedConfigureItemNos(cinos);
		problemService.problemBaseInfoEdit(problemDTO);
		return Action.SUCCESS;
	}
	/**
	 * 通过问题编号获取问题
	 * @return
	 */
	public String findProblemById(){
		// eno must be bound from the request; the DTO the service returns is shown by the
		// "showProblemDetails" result.
		problemDTO=problemService.findProblemById(eno);
		return "showProblemDetails";  	  
	}
	
	/**
	 * 得到问题的基本信息
	 * @return
	 */
	public String problemEdit(){
		// Loads the detail view of the problem numbered eno for the "detailDTO" result.
		detailDTO=problemService.findProblemInfo(eno);
		return "detailDTO";  	  
	}
	
	/**
	 * 删除问题
	 * @return
	 */
	public String deleteProblem(){
		try{
			problemService.deleteProblem(ids);
			return Action.SUCCESS;
		}catch(Exception ex){
			// Any failure during deletion is rethrown as an ApplicationException that carries the
			// message key and the original cause.
			throw new ApplicationException("ERROR_DATA_CAN_NOT_DELETE",ex);
		}
		 
	}
	
	/**
	 * 保存评论信息
	 * @return
	 */
	public String saveComment(){
		// flag must not be null or equals throws. The four values are distinct, so at most one
		// save runs. An unknown flag saves nothing and still returns SUCCESS.
		if(flag.equals("symptom")){//保存症状
			problemService.saveSymptom(commentDTO);
		}
		if(flag.equals("effect")){//保存影响
			problemService.saveEffects(commentDTO);
		}
		if(flag.equals("rootCauses")){//保存根本原因
			problemService.saveRootCauses(commentDTO);
		}
		if(flag.equals("alternatives")){//保存替代方案
			problemService.saveAlternativeSoultions(commentDTO);
		}
		return Action.SUCCESS;
	}
	
	/**
	 * 保存最终方案
	 * @return
	 */
	
	public String saveSolution(){
		// The knowledge entry bound from the request becomes the final solution of the problem
		// numbered problemNo.
		problemService.saveProblemSolutions(knowledgeDTO,problemNo);
		return Action.SUCCESS;
		
	}
	
	/**
	 * 问题相关请求检索
	 * @return
	 */
	
	public String findProblemRelatedRequest(){
		// Here the service takes page and rows directly rather than a computed offset; both are
		// then copied onto the result as in the other paged searches.
		pageDTO=problemService.findProblemRelatedRequest(eno, page, rows);
		pageDTO.setPage(page);
		pageDTO.setRows(rows);
		return "pageDTO";
	}
	
	/**
	 * 添加相关请求
	 * @return
	 */
	public String addRelatedRequest(){
		// The acting user's login name goes with the request ids, so the service has it for this
		// change; removeRelatedRequest passes it the same way.
		problemService.addRelatedRequest(requestIds,eno, loginName);
		return Action.SUCCESS;
	}
	
	/**
	 * 删除相关请求
	 * @return
	 */
	public String removeRelatedRequest(){
		problemService.removeRelatedRequest(requestIds,eno, loginName);
		return Action.SUCCESS;
	}
	
	/**
	 * 流程实施
	 * @return
	 */
	public String actionFlow(){
		// The whole process step, with its data, arrives bound in padto; problemAssign below
		// passes the same DTO type to the assignment call.
		problemService.actionFlow(padto);
		return Action.SUCCESS;
	}
	
	/**
	 * 问题分配
	 * @return
	 */
	public String problemAssign(){
		problemService.problemAssign(padto);
		return Action.SUCCESS;
	}
	
	/**
	 * 请求转变为问题
	 * @return
	 */
	public String request2problem(){
		// Does no work; it only sends the browser to the add-problem page, and any request data
		// bound on this action is available to that view.
		return "addProblemPage";
	}
	
	
	/**
	 * 问题附件删除
	 * @return
	 */
	public String deleteAttachment(){
		// eno names the problem, aid the attachment, and flag is passed through unchanged.
		problemService.deleteAttachment(eno, aid, flag);
		return Action.SUCCESS;
	}
	
	/**
	 * 问题统计
	 * @return
	 */
	public String countProblem(){
		// Counts use the same query object as the searches, so any filter fields bound on queryDTO
		// apply here as well.
		pcsDTO=problemService.countProblem(queryDTO);
		return "pcsDTO";
		
	}
	
	/**
	 * 全文检索
	 * @return
	 */
	public String fullSearch(){
		// Unlike the other paged methods, page and rows are not copied onto the returned page
		// object here.
		pageDTO=problemService.fullSearch(compassQueryDTO, page, rows);
		return "pageDTO";
		
	}
	
	/**
	 * 获取相关问题
	 * @return
	 */
	public String findRelatedProblemPager(){
		queryDTO.setStart(page);
		queryDTO.setLimit(rows);
		// Related problems are read with the query object, and the result gets the requested page
		// and rows.
		problems=problemService.findRelatedProblemPager(queryDTO);
		problems.setPage(page);
		problems.setRows(rows);
		return Action.SUCCESS;
	}
	
	
	/**
	 * 问题导出为CSV文件
	 * @return
	 */

	public String exportProblem() {
		fileName = "Problem.csv";
		try {
	
				// Order of choice: a saved filter id other than -1 wins, with sort field and
				// order. Then a full-text query string. Otherwise the plain query object, so -1
				// counts as no filter.
				if (queryDTO != null && queryDTO.getFilterId() != null
						&& queryDTO.getFilterId() != -1) {
					exportStream = problemService.exportProblemItems(queryDTO
							.getFilterId(), sidx, sord);
				} else if (compassQueryDTO != null&&compassQueryDTO.getQueryString()!=null) {
					exportStream = problemService.exportProblemItems(compassQueryDTO);
				} else {
					exportStream = problemService.exportProblemItems(queryDTO);
				}
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "exportFileSuccessful";
	}
	
	/**
	 * 根据登录名得到问题数据统计
	 * @return
	 */
	public String problemDataCountByCompanyNo(){
		// Counts are looked up by login name, not by companyNo, even though the method name
		// mentions the company number.
		countsDTO=problemService.problemDataCountByCompanyNo(loginName);
		return "countResult";
		
	}
	/**
	 * 数据恢复
	 * @return
	 */
	public String restoreData(){
		// Each number in historyDataNos names a history record that the service restores.
		problemService.restoreData(historyDataNos);
		return Action.SUCCESS;
		
	}
	
	/**
	 * 问题打印
	 * @return
	 */
	public String problemToPrint(){
		// Same lookup as problemEdit and the same result name, so the print page gets the same
		// detail data.
		detailDTO=problemService.findProblemInfo(eno);
		return "detailDTO";
	}
	
	/**
	 * 问题自动完成
	 * @return
	 */
	public String findProblemAutoComplete() {
		// propertyName picks the field to match and term is the text typed so far; the list of
		// matches is returned under the "autoCompleteDTO" result.
		autoCompleteDTO = problemService.findProblemAutoComplete(propertyName,term);
		return "autoCompleteDTO";
	}
	
	/**
	 * 根据问题编号查询问题附件
	 * */
	public String findProlemattachmentByEno(){
		// Attachments of the problem numbered eno are returned under the "eventAttachment" result.
		eventAttachment=problemService.findProlemattachmentByEno(eno);
		return "eventAttachment";  
	}
	
}
