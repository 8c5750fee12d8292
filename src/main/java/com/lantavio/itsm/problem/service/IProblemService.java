/*
 * Declares problem-management operations: paged and filtered queries, create, edit and delete,
 * comment-style sections, related requests, workflow actions, attachments, exports, counts and
 * autocomplete. Within this code, AutoCreateProblemService calls only saveProblem, passing a DTO
 * that carries one request eno.
 */
package com.lantavio.itsm.problem.service;

import com.lantavio.common.compass.dto.CompassQueryDTO;
import com.lantavio.common.config.autoComplete.dto.AutoCompleteDTO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.tools.dto.EventAttachmentDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.CustomerDataCountDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.problem.dto.CommentDTO;
import com.lantavio.itsm.problem.dto.ProblemActionDTO;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.problem.dto.ProblemDetailsDTO;
import com.lantavio.itsm.problem.dto.ProblemQueryDTO;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

public interface IProblemService {
	PageDTO findProblemPager(ProblemQueryDTO queryDTO);

	PageDTO findProblemPagerByCustomtFilter(ProblemQueryDTO queryDTO);
	
	public Map getProblemMetaData();

	/**
	 * Returns a Long, which the auto-create caller discards; that caller keeps no other link to
	 * the saved problem than the eno array in the DTO.
	 */
	Long saveProblem(ProblemDTO problemDTO);

	void problemBaseInfoEdit(ProblemDTO problemDTO);

	ProblemDTO findProblemById(Long problemId);

	ProblemDetailsDTO findProblemInfo(Long problemId);

	ProblemDetailsDTO findProblemDetailsById(Long id);

	void deleteProblem(Long[] problemIds);

	void saveSymptom(CommentDTO commentDTO);

	void saveEffects(CommentDTO commentDTO);

	void saveRootCauses(CommentDTO commentDTO);

	void saveAlternativeSoultions(CommentDTO commentDTO);

	PageDTO findProblemRelatedRequest(Long problemId, int pageNo, int pageSize);

	/**
	 * Adding and removing related requests take the same arguments: an array of request numbers,
	 * the target problem id and the acting login name.
	 */
	void addRelatedRequest(Long[] requestNo, Long problemId, String loginName);

	void removeRelatedRequest(Long[] requestNo, Long problemId, String loginName);

	void actionFlow(ProblemActionDTO actionDTO);
	
	void problemAssign(ProblemActionDTO actionDTO);

	void deleteAttachment(Long problemId, Long attachmentId, String flag);

	ProblemCountResultDTO countProblem(ProblemQueryDTO queryDTO);

	void saveProblemSolutions(KnowledgeDTO knowledgeDTO, Long problemNo);

	PageDTO fullSearch(CompassQueryDTO queryDTO, int pageNo, int pageSize);

	PageDTO findRelatedProblemPager(ProblemQueryDTO queryDTO);

	/**
	 * Three exportProblemItems overloads select rows by a ProblemQueryDTO, by a CompassQueryDTO,
	 * or by a filter id with sort column and sort order strings, and each returns the export as an
	 * InputStream.
	 */
	InputStream exportProblemItems(ProblemQueryDTO queryDTO);

	@Transactional
	InputStream exportProblemItems(CompassQueryDTO queryDto);

	@Transactional
	InputStream exportProblemItems(Long filterId,String sidx,String sord);

    /**
     * 报表页面获取数据
     * @param loginName
     * @return
     */
	List<CustomerDataCountDTO> problemDataCountByCompanyNo(String loginName);

	void restoreData(Long[] historyDataNos);

	List<AutoCompleteDTO> findProblemAutoComplete(String propertyName,String term);

    /**
     * Looks up attachments by a single eno rather than by problem id.
     */
    List<EventAttachmentDTO> findProlemattachmentByEno(Long eno);

}
