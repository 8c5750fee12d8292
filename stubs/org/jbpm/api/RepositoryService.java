package org.jbpm.api;

/**
 * Stand-in for jBPM 4's RepositoryService: only what JbpmFacade calls.
 */
public interface RepositoryService {
	NewDeployment createDeployment();
}
