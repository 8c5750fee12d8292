/*
 * Wraps the injected jBPM 4 ProcessEngine: it deploys definitions from the classpath, starts
 * instances by key, looks instances up and advances them. takeTask takes the instance id that
 * startProcessAndNext returned and checks the activity before signalling.
 */
package com.lantavio.common.jbpm;

import java.util.Map;
import java.util.Set;

import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * jBPM 4 流程操作.
 */
public class JbpmFacade {
	@Autowired
	private ProcessEngine processEngine;

	/**
	 * 部署classpath中的流程定义
	 */
	public void deploy(String resource) {
		processEngine.getRepositoryService().createDeployment().addResourceFromClasspath(resource).deploy();
	}

	/**
	 * 按流程key启动流程实例, 返回实例编号
	 */
	public String startProcessAndNext(String processKey, Map variables) {
		return processEngine.getExecutionService().startProcessInstanceByKey(processKey, variables).getId();
	}

	public ProcessInstance getInstanceById(String pid) {
		return processEngine.getExecutionService().findProcessInstanceById(pid);
	}

	public Set<String> getActivityNamesByInstance(ProcessInstance pi) {
		// Returns the names of the instance's currently active activities as jBPM reports them.
		return pi.findActiveActivityNames();
	}

	/**
	 * 完成流程实例当前的任务activityName, 沿transitionName流转
	 */
	public void takeTask(String pid, String activityName, String assignee, String transitionName) {
		// When the named activity is not active, the call returns without signalling, so a
		// repeated call does not advance the instance twice.
		if (getInstanceById(pid).isActive(activityName)) {
			processEngine.getExecutionService().signalExecutionById(pid, transitionName);
		}
	}
}
