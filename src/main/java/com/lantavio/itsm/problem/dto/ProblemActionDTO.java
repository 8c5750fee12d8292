package com.lantavio.itsm.problem.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * Carries the input of one action on a problem. All fields are wrapper types and start as null, so
 * an unset value can be told apart from zero or empty.
 */
public class ProblemActionDTO extends BaseDTO{
	private Long eno;
	private String pid;
	private String remark;
	private String actionFlag;
	private String reviewOpinions;
	// 问题处理组-回显
	private Long groupNo;
	private Long tcNo;
	/**
	 * Same type as Problems.knownError, but this field starts as null where the entity's starts as
	 * 0.
	 */
	private Long knownError;
	/**
	 * @return the eno
	 */
	public Long getEno() {
		return eno;
	}
	/**
	 * @param eno the eno to set
	 */
	public void setEno(Long eno) {
		this.eno = eno;
	}
	
	/**
	 * @return the knownError
	 */
	public Long getKnownError() {
		return knownError;
	}
	/**
	 * @param knownError the knownError to set
	 */
	public void setKnownError(Long knownError) {
		this.knownError = knownError;
	}
	/**
	 * @return the groupNo
	 */
	public Long getGroupNo() {
		return groupNo;
	}
	/**
	 * @param groupNo the groupNo to set
	 */
	public void setGroupNo(Long groupNo) {
		this.groupNo = groupNo;
	}
	/**
	 * @return the tcNo
	 */
	public Long getTcNo() {
		return tcNo;
	}
	/**
	 * @param tcNo the tcNo to set
	 */
	public void setTcNo(Long tcNo) {
		this.tcNo = tcNo;
	}
	/**
	 * @return the reviewOpinions
	 */
	public String getReviewOpinions() {
		return reviewOpinions;
	}
	/**
	 * @param reviewOpinions the reviewOpinions to set
	 */
	public void setReviewOpinions(String reviewOpinions) {
		this.reviewOpinions = reviewOpinions;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the actionFlag
	 */
	public String getActionFlag() {
		return actionFlag;
	}
	/**
	 * @param actionFlag the actionFlag to set
	 */
	public void setActionFlag(String actionFlag) {
		this.actionFlag = actionFlag;
	}
	
}
