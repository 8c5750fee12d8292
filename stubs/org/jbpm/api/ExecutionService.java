package org.jbpm.api;

import java.util.Map;

/**
 * Stand-in for jBPM 4's ExecutionService: only what JbpmFacade calls.
 */
public interface ExecutionService {
	ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, ?> variables);

	ProcessInstance findProcessInstanceById(String processInstanceId);

	ProcessInstance signalExecutionById(String executionId, String signalName);
}
