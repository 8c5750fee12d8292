package org.jbpm.api;

/**
 * Stand-in for jBPM 4's ProcessEngine (jBPM 4 is served by no reachable registry): only what JbpmFacade calls.
 */
public interface ProcessEngine {
	RepositoryService getRepositoryService();

	ExecutionService getExecutionService();
}
