/*
 * Carries a problem record between Problems entities and callers. Scalar fields mirror Problems
 * columns, and each lookup is held as a number paired with a display name. Related data travels as
 * key arrays, grid rows, four CommentDTO sections and a KnowledgeDTO solution. The two static
 * methods copy only the basic scalar fields. entity2dto copies them all, nulls included.
 * dto2entity writes only non-null values and sets a status only on an entity that lacks one.
 * Callers fill names, lookup numbers other than status, lists and sections themselves.
 */
package com.lantavio.itsm.problem.dto;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dto.BaseDTO;
import com.lantavio.itsm.cim.dto.CIGridDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.problem.entity.Problems;

import java.util.Date;
import java.util.List;

public class ProblemDTO extends BaseDTO {
	/**
	 * Document key. entity2dto fills it, but dto2entity never copies it back, so the entity's
	 * identity cannot change through this DTO.
	 */
	private Long eno;
	private String problemNo;
	private String etitle;
	private String edesc;
	/**
	 * createdOn and createTime are separate Date fields. Both methods copy each one on its own, so
	 * the two can differ.
	 */
	private Date createdOn;
	private Date createTime;
	private Date overdueTime;
	private String createdByName;
	private Long createdByNo;
	/**
	 * companyNo is copied in both directions. Neither method copies companyName.
	 */
	private Long companyNo;
	private String companyName;
	private String pid;
	/**
	 * Byte, not byte, so null can mean unset, and dto2entity then leaves the entity value alone.
	 */
	private Byte dataFlag;
	private Long knownError;
	private String solutions;
	/**
	 * entity2dto does not touch the lookup fields from here down to assignName, including
	 * statusCode. dto2entity reads only statusNo among them.
	 */
	private Long categoryNo;
	private String categoryName;
	private Long statusNo;
	private String statusName;
	private String statusCode;
	private Long priorityNo;
	private String priorityName;
	private Long effectRangeNo;
	private String effectRangeName;
	private Long seriousnessNo;
	private String seriousnessName;
	private Long assigneeGroupNo;
	private String assigneeGroupName;
	private Long assignNo;
	private String assignName;
	/**
	 * Attachments travel three ways: resolved Attachment entities, a raw upload string, and keys
	 * of existing attachments. attachmentsStr and aids share names and types with the
	 * saveEventAttachment parameters. Neither static method touches any of the three.
	 */
	private List<Attachment> attachments;
	private String attachmentsStr;
	private Long[] aids;
	/**
	 * Key arrays for related CIs, service directory entries and other documents. The static
	 * methods ignore them, so they may stay null.
	 */
	private Long[] relatedConfigureItemNos;
	private Long[] serviceDirectoryNos;
	private Long[] enos;
	/**
	 * Display lists kept apart from the key arrays. Nothing in this class keeps the two in step.
	 */
	private List<String> serviceDirectoryNames;
	private List<CIGridDTO> relatedCIS;
	/**
	 * Four CommentDTO sections, each with its own eno, remark and attachments. None is created
	 * here, so each getter returns null until a caller sets it.
	 */
	private CommentDTO symptom;
	private CommentDTO effects;
	private CommentDTO rootCauses;
	private CommentDTO alternatives;
	/**
	 * Solution as a KnowledgeDTO, also null until set. The solutions string above is a separate
	 * plain field, and the copy methods do carry that one.
	 */
	private KnowledgeDTO problemSolutionDTO;

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getProblemNo() {
		return problemNo;
	}

	public void setProblemNo(String problemNo) {
		this.problemNo = problemNo;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public String getEdesc() {
		return edesc;
	}

	public void setEdesc(String edesc) {
		this.edesc = edesc;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getOverdueTime() {
		return overdueTime;
	}

	public void setOverdueTime(Date overdueTime) {
		this.overdueTime = overdueTime;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public Long getCreatedByNo() {
		return createdByNo;
	}

	public void setCreatedByNo(Long createdByNo) {
		this.createdByNo = createdByNo;
	}

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}

	public Long getKnownError() {
		return knownError;
	}

	public void setKnownError(Long knownError) {
		this.knownError = knownError;
	}

	public String getSolutions() {
		return solutions;
	}

	public void setSolutions(String solutions) {
		this.solutions = solutions;
	}

	public Long getCategoryNo() {
		return categoryNo;
	}

	public void setCategoryNo(Long categoryNo) {
		this.categoryNo = categoryNo;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getStatusNo() {
		return statusNo;
	}

	public void setStatusNo(Long statusNo) {
		this.statusNo = statusNo;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public Long getPriorityNo() {
		return priorityNo;
	}

	public void setPriorityNo(Long priorityNo) {
		this.priorityNo = priorityNo;
	}

	public String getPriorityName() {
		return priorityName;
	}

	public void setPriorityName(String priorityName) {
		this.priorityName = priorityName;
	}

	public Long getEffectRangeNo() {
		return effectRangeNo;
	}

	public void setEffectRangeNo(Long effectRangeNo) {
		this.effectRangeNo = effectRangeNo;
	}

	public String getEffectRangeName() {
		return effectRangeName;
	}

	public void setEffectRangeName(String effectRangeName) {
		this.effectRangeName = effectRangeName;
	}

	public Long getSeriousnessNo() {
		return seriousnessNo;
	}

	public void setSeriousnessNo(Long seriousnessNo) {
		this.seriousnessNo = seriousnessNo;
	}

	public String getSeriousnessName() {
		return seriousnessName;
	}

	public void setSeriousnessName(String seriousnessName) {
		this.seriousnessName = seriousnessName;
	}

	public Long getAssigneeGroupNo() {
		return assigneeGroupNo;
	}

	public void setAssigneeGroupNo(Long assigneeGroupNo) {
		this.assigneeGroupNo = assigneeGroupNo;
	}

	public String getAssigneeGroupName() {
		return assigneeGroupName;
	}

	public void setAssigneeGroupName(String assigneeGroupName) {
		this.assigneeGroupName = assigneeGroupName;
	}

	public Long getAssignNo() {
		return assignNo;
	}

	public void setAssignNo(Long assignNo) {
		this.assignNo = assignNo;
	}

	public String getAssignName() {
		return assignName;
	}

	public void setAssignName(String assignName) {
		this.assignName = assignName;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public String getAttachmentsStr() {
		return attachmentsStr;
	}

	public void setAttachmentsStr(String attachmentsStr) {
		this.attachmentsStr = attachmentsStr;
	}

	public Long[] getAids() {
		return aids;
	}

	public void setAids(Long[] aids) {
		this.aids = aids;
	}

	public Long[] getRelatedConfigureItemNos() {
		return relatedConfigureItemNos;
	}

	public void setRelatedConfigureItemNos(Long[] relatedConfigureItemNos) {
		this.relatedConfigureItemNos = relatedConfigureItemNos;
	}

	public Long[] getServiceDirectoryNos() {
		return serviceDirectoryNos;
	}

	public void setServiceDirectoryNos(Long[] serviceDirectoryNos) {
		this.serviceDirectoryNos = serviceDirectoryNos;
	}

	public Long[] getEnos() {
		return enos;
	}

	public void setEnos(Long[] enos) {
		this.enos = enos;
	}

	public List<String> getServiceDirectoryNames() {
		return serviceDirectoryNames;
	}

	public void setServiceDirectoryNames(List<String> serviceDirectoryNames) {
		this.serviceDirectoryNames = serviceDirectoryNames;
	}

	public List<CIGridDTO> getRelatedCIS() {
		return relatedCIS;
	}

	public void setRelatedCIS(List<CIGridDTO> relatedCIS) {
		this.relatedCIS = relatedCIS;
	}

	public CommentDTO getSymptom() {
		return symptom;
	}

	public void setSymptom(CommentDTO symptom) {
		this.symptom = symptom;
	}

	public CommentDTO getEffects() {
		return effects;
	}

	public void setEffects(CommentDTO effects) {
		this.effects = effects;
	}

	public CommentDTO getRootCauses() {
		return rootCauses;
	}

	public void setRootCauses(CommentDTO rootCauses) {
		this.rootCauses = rootCauses;
	}

	public CommentDTO getAlternatives() {
		return alternatives;
	}

	public void setAlternatives(CommentDTO alternatives) {
		this.alternatives = alternatives;
	}

	public KnowledgeDTO getProblemSolutionDTO() {
		return problemSolutionDTO;
	}

	public void setProblemSolutionDTO(KnowledgeDTO problemSolutionDTO) {
		this.problemSolutionDTO = problemSolutionDTO;
	}

	/**
	 * 基本信息: 实体到DTO
	 */
	public static void entity2dto(Problems entity, ProblemDTO dto) {
		// Overwrites the twelve basic fields without checks, so a null in the entity clears the
		// dto's value. Example: entity solutions null and dto solutions "restart" leaves dto
		// solutions null. Status, category, people, attachments and sections stay as they were in
		// the dto.
		dto.setEno(entity.getEno());
		dto.setProblemNo(entity.getProblemNo());
		dto.setEtitle(entity.getEtitle());
		dto.setEdesc(entity.getEdesc());
		dto.setCreatedOn(entity.getCreatedOn());
		dto.setCreateTime(entity.getCreateTime());
		dto.setOverdueTime(entity.getOverdueTime());
		dto.setCompanyNo(entity.getCompanyNo());
		dto.setPid(entity.getPid());
		dto.setDataFlag(entity.getDataFlag());
		dto.setKnownError(entity.getKnownError());
		dto.setSolutions(entity.getSolutions());
	}

	/**
	 * 基本信息: DTO到实体, 空值不覆盖; 新实体按statusNo取回状态
	 */
	public static void dto2entity(ProblemDTO dto, Problems entity) {
		// Each field is written only when the dto value is non-null, so a partial dto acts as a
		// patch but cannot clear a field. Example: dto etitle "Disk full" and edesc null, applied
		// to an entity whose edesc is "old", gives etitle "Disk full" with edesc still "old". An
		// empty string is non-null and does overwrite.
		if (dto.getProblemNo() != null) {
			entity.setProblemNo(dto.getProblemNo());
		}
		if (dto.getEtitle() != null) {
			entity.setEtitle(dto.getEtitle());
		}
		if (dto.getEdesc() != null) {
			entity.setEdesc(dto.getEdesc());
		}
		if (dto.getCreatedOn() != null) {
			entity.setCreatedOn(dto.getCreatedOn());
		}
		if (dto.getCreateTime() != null) {
			entity.setCreateTime(dto.getCreateTime());
		}
		if (dto.getOverdueTime() != null) {
			entity.setOverdueTime(dto.getOverdueTime());
		}
		if (dto.getCompanyNo() != null) {
			entity.setCompanyNo(dto.getCompanyNo());
		}
		if (dto.getPid() != null) {
			entity.setPid(dto.getPid());
		}
		if (dto.getDataFlag() != null) {
			entity.setDataFlag(dto.getDataFlag());
		}
		if (dto.getKnownError() != null) {
			entity.setKnownError(dto.getKnownError());
		}
		if (dto.getSolutions() != null) {
			entity.setSolutions(dto.getSolutions());
		}
		// Status is set only when statusNo is given and the entity has none yet. A later call with
		// another statusNo leaves the first status in place.
		if (dto.getStatusNo() != null && entity.getStatus() == null) {
			// A new DataDictionaryItems with only dcode set to statusNo is attached instead of a
			// loaded item. Its other fields keep their defaults.
			DataDictionaryItems status = new DataDictionaryItems();
			status.setDcode(dto.getStatusNo());
			entity.setStatus(status);
		}
	}
}
