/*
 * Carries four problem counts back to a caller as a plain holder with no logic of its own; each
 * counter starts at zero, so a count that is never set reads as 0 rather than null.
 */
package com.lantavio.itsm.problem.dto;

public class ProblemCountResultDTO  {
	/**
	 * The setters accept any Integer, including null, which would replace this zero default.
	 */
	private Integer countAllProblem = 0;   //所有问题数
	private Integer countMyProblem = 0;   // 所有分配问题数
	private Integer countMyPeProblem = 0;   // 我的分配问题 统计
	private Integer countMyGrProblem = 0; // 我的组分配问题 统计
	public Integer getCountAllProblem() {
		return countAllProblem;
	}
	public void setCountAllProblem(Integer countAllProblem) {
		this.countAllProblem = countAllProblem;
	}
	public Integer getCountMyProblem() {
		return countMyProblem;
	}
	public void setCountMyProblem(Integer countMyProblem) {
		this.countMyProblem = countMyProblem;
	}
	public Integer getCountMyPeProblem() {
		return countMyPeProblem;
	}
	public void setCountMyPeProblem(Integer countMyPeProblem) {
		this.countMyPeProblem = countMyPeProblem;
	}
	public Integer getCountMyGrProblem() {
		return countMyGrProblem;
	}
	public void setCountMyGrProblem(Integer countMyGrProblem) {
		this.countMyGrProblem = countMyGrProblem;
	}
	
}
