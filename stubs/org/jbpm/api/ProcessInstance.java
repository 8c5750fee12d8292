package org.jbpm.api;

import java.util.Set;

/**
 * Stand-in for jBPM 4's ProcessInstance: only what JbpmFacade calls.
 */
public interface ProcessInstance {
	String getId();

	Set<String> findActiveActivityNames();

	boolean isActive(String activityName);
}
