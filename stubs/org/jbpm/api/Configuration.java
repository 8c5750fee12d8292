/*
 * Imitates jBPM's Configuration with an engine that keeps deployed definitions and started
 * instances only in in-memory maps.
 */
package org.jbpm.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for jBPM 4's Configuration (jBPM 4 is served by no reachable registry).
 * buildProcessEngine() gives a plain in-memory engine that runs jPDL definitions made of
 * start, task and end activities joined by named transitions; its instances live only as long as the program.
 */
public class Configuration {
	/**
	 * Reads no configuration and uses no database, unlike jBPM, whose engine is built from its
	 * configuration file and persists its processes; here everything is lost when the program
	 * ends.
	 */
	public ProcessEngine buildProcessEngine() {
		return new InMemoryProcessEngine();
	}
}

class InMemoryProcessEngine implements ProcessEngine, RepositoryService, ExecutionService {
	private final Map<String, Element> processes = new ConcurrentHashMap<String, Element>();
	private final Map<String, InMemoryProcessInstance> instances = new ConcurrentHashMap<String, InMemoryProcessInstance>();
	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public RepositoryService getRepositoryService() {
		return this;
	}

	public ExecutionService getExecutionService() {
		return this;
	}

	public NewDeployment createDeployment() {
		return new NewDeployment() {
			private final List<String> resources = new ArrayList<String>();

			public NewDeployment addResourceFromClasspath(String resourceName) {
				resources.add(resourceName);
				return this;
			}

			public String deploy() {
				for (String resource : resources) {
					try {
						Element process = DocumentBuilderFactory.newInstance().newDocumentBuilder()
								.parse(getClass().getClassLoader().getResourceAsStream(resource)).getDocumentElement();
						processes.put(process.hasAttribute("key") ? process.getAttribute("key") : process.getAttribute("name"), process);
					} catch (Exception e) {
						throw new IllegalArgumentException("cannot deploy " + resource, e);
					}
				}
				return String.valueOf(ids.incrementAndGet());
			}
		};
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, ?> variables) {
		Element process = processes.get(processDefinitionKey);
		if (process == null) {
			throw new IllegalArgumentException("no process deployed with key " + processDefinitionKey);
		}
		InMemoryProcessInstance instance = new InMemoryProcessInstance(processDefinitionKey + "." + ids.incrementAndGet(), process);
		instances.put(instance.getId(), instance);
		return instance;
	}

	public ProcessInstance findProcessInstanceById(String processInstanceId) {
		return instances.get(processInstanceId);
	}

	/**
	 * An unknown or already ended id makes this throw NullPointerException, because ended
	 * instances are dropped from the map.
	 */
	public ProcessInstance signalExecutionById(String executionId, String signalName) {
		InMemoryProcessInstance instance = instances.get(executionId);
		instance.take(signalName);
		if (instance.findActiveActivityNames().isEmpty()) {
			instances.remove(executionId);
		}
		return instance;
	}
}

class InMemoryProcessInstance implements ProcessInstance {
	private final String id;
	private final Element process;
	private Element activity;

	InMemoryProcessInstance(String id, Element process) {
		this.id = id;
		this.process = process;
		for (Element element : elements(process)) {
			if ("start".equals(element.getTagName())) {
				activity = element;
			}
		}
		take(null);
	}

	public String getId() {
		return id;
	}

	public synchronized Set<String> findActiveActivityNames() {
		return activity == null ? Collections.<String>emptySet() : Collections.singleton(activity.getAttribute("name"));
	}

	public boolean isActive(String activityName) {
		return findActiveActivityNames().contains(activityName);
	}

	/**
	 * Leaves the active activity along the transition named signalName (the first one when null); an end activity ends the instance.
	 */
	synchronized void take(String signalName) {
		for (Element transition : elements(activity)) {
			if ("transition".equals(transition.getTagName()) && (signalName == null || signalName.equals(transition.getAttribute("name")))) {
				for (Element next : elements(process)) {
					if (next.getAttribute("name").equals(transition.getAttribute("to"))) {
						activity = "end".equals(next.getTagName()) ? null : next;
					}
				}
				return;
			}
		}
		throw new IllegalArgumentException("no transition " + signalName + " from " + activity.getAttribute("name"));
	}

	private static List<Element> elements(Node parent) {
		List<Element> elements = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
		return elements;
	}
}
