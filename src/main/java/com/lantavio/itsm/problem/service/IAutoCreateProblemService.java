package com.lantavio.itsm.problem.service;

/**
 * Entry point invoked by AutoCreateProblemJob on every scheduled run.
 */
public interface IAutoCreateProblemService {
	/**
	 * Scans unresolved requests and creates problems from them when enabled.
	 */
	public void scanRequst();
}
