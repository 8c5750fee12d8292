package org.jbpm.api;

/**
 * Stand-in for jBPM 4's NewDeployment: only what JbpmFacade calls.
 */
public interface NewDeployment {
	NewDeployment addResourceFromClasspath(String resourceName);

	String deploy();
}
