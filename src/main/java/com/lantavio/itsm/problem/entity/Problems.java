package com.lantavio.itsm.problem.entity;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.comment.entity.Comment;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;
import com.lantavio.itsm.request.entity.Event;
import com.lantavio.itsm.request.entity.Request;

import java.util.Date;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.compass.annotations.Searchable;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.ForeignKey;

/**
 * Stored in Hibernate's second-level cache with NONSTRICT_READ_WRITE, so a read right after an
 * update may still see the old state. The Searchable alias is the name under which Compass indexes
 * this entity.
 */
@Entity
@Searchable(alias = "Problems")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Problems extends Event {
	/**
	 * Id, title, creator and other shared event fields are inherited from Event.
	 */
	private String problemNo;
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date closeTime; // 关闭时间
	@Temporal(TemporalType.TIMESTAMP)
	private Date overdueTime; // 过期时间
	@ManyToOne
	private EventCategory category;
	@ManyToMany
	private List<CI> relatedConfigureItems;
	@ManyToMany
	@Column(name = "o_esdty")
	private List<ServiceDirectory> effectServiceDirectory;
	/**
	 * With no mappedBy, JPA maps this one-to-many through a join table by default, not a column on
	 * Attachment.
	 */
	@OneToMany
	private List<Attachment> relatedAttachments;
	@ManyToMany
	private List<Request> relatedRequests;
	/**
	 * Each Comment link has its own one-to-one foreign key with an explicit constraint name. A new
	 * link needs its own distinct name.
	 */
	@OneToOne
	@ForeignKey(name = "effect")
	private Comment effects;
	@OneToOne
	@ForeignKey(name = "rootCause")
	private Comment rootCauses;
	@OneToOne
	@ForeignKey(name = "symptom")
	private Comment symptom;
	@OneToOne
	@ForeignKey(name = "alternative")
	private Comment alternatives;
	@ManyToOne
	private Organization assigneeGroup;
	private String pid;
	/**
	 * Boolean rather than boolean, so this can be null. Unboxing it without a check can throw.
	 */
	private Boolean holdOn;

	/**
	 * Many-to-one, so several problems can point at the same knowledge entry as their solution.
	 */
	@ManyToOne
	private KnowledgeInfo problemSolution; // 问题解决方案
	
	/**
	 * The 0 default applies only when an object is constructed in Java. The column accepts NULL,
	 * and a row loaded with NULL yields null here, so callers must handle both 0 and null.
	 */
	@Column(nullable=true)
	private Long knownError=0L;
	public KnowledgeInfo getProblemSolution() {
		return problemSolution;
	}

	public void setProblemSolution(KnowledgeInfo problemSolution) {
		this.problemSolution = problemSolution;
	}

	public Boolean getHoldOn() {
		return holdOn;
	}

	public void setHoldOn(Boolean holdOn) {
		this.holdOn = holdOn;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * @return the assigneeGroup
	 */
	public Organization getAssigneeGroup() {
		return assigneeGroup;
	}

	/**
	 * @param assigneeGroup
	 *            the assigneeGroup to set
	 */
	public void setAssigneeGroup(Organization assigneeGroup) {
		this.assigneeGroup = assigneeGroup;
	}
 
	/**
	 * @return the problemNo
	 */
	public String getProblemNo() {
		return problemNo;
	}

	/**
	 * @param problemNo
	 *            the problemNo to set
	 */
	public void setProblemNo(String problemNo) {
		this.problemNo = problemNo;
	}

	/**
	 * @return the closeTime
	 */
	public Date getCloseTime() {
		return closeTime;
	}

	/**
	 * @param closeTime
	 *            the closeTime to set
	 */
	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}

	/**
	 * @return the overdueTime
	 */
	public Date getOverdueTime() {
		return overdueTime;
	}

	/**
	 * @param overdueTime
	 *            the overdueTime to set
	 */
	public void setOverdueTime(Date overdueTime) {
		this.overdueTime = overdueTime;
	}

	/**
	 * @return the category
	 */
	public EventCategory getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(EventCategory category) {
		this.category = category;
	}

	/**
	 * @return the relatedConfigureItems
	 */
	public List<CI> getRelatedConfigureItems() {
		return relatedConfigureItems;
	}

	/**
	 * @param relatedConfigureItems
	 *            the relatedConfigureItems to set
	 */
	public void setRelatedConfigureItems(List<CI> relatedConfigureItems) {
		// Stores the given list reference as is, with no copy. Later changes to the caller's list
		// go straight into this entity's association.
		this.relatedConfigureItems = relatedConfigureItems;
	}

	/**
	 * @return the effectServiceDirectory
	 */
	public List<ServiceDirectory> getEffectServiceDirectory() {
		return effectServiceDirectory;
	}

	/**
	 * @param effectServiceDirectory
	 *            the effectServiceDirectory to set
	 */
	public void setEffectServiceDirectory(
			List<ServiceDirectory> effectServiceDirectory) {
		this.effectServiceDirectory = effectServiceDirectory;
	}

	/**
	 * @return the relatedAttachments
	 */
	public List<Attachment> getRelatedAttachments() {
		return relatedAttachments;
	}

	/**
	 * @param relatedAttachments
	 *            the relatedAttachments to set
	 */
	public void setRelatedAttachments(List<Attachment> relatedAttachments) {
		this.relatedAttachments = relatedAttachments;
	}

	/**
	 * @return the relatedRequests
	 */
	public List<Request> getRelatedRequests() {
		return relatedRequests;
	}

	/**
	 * @param relatedRequests
	 *            the relatedRequests to set
	 */
	public void setRelatedRequests(List<Request> relatedRequests) {
		this.relatedRequests = relatedRequests;
	}

	/**
	 * @return the effects
	 */
	public Comment getEffects() {
		return effects;
	}

	/**
	 * @param effects
	 *            the effects to set
	 */
	public void setEffects(Comment effects) {
		this.effects = effects;
	}

	/**
	 * @return the rootCauses
	 */
	public Comment getRootCauses() {
		return rootCauses;
	}

	/**
	 * @param rootCauses
	 *            the rootCauses to set
	 */
	public void setRootCauses(Comment rootCauses) {
		this.rootCauses = rootCauses;
	}

	/**
	 * @return the symptom
	 */
	public Comment getSymptom() {
		return symptom;
	}

	/**
	 * @param symptom
	 *            the symptom to set
	 */
	public void setSymptom(Comment symptom) {
		this.symptom = symptom;
	}

	/**
	 * @return the alternatives
	 */
	public Comment getAlternatives() {
		return alternatives;
	}

	/**
	 * @param alternatives
	 *            the alternatives to set
	 */
	public void setAlternatives(Comment alternatives) {
		this.alternatives = alternatives;
	}
	public Long getKnownError() {
	
		return knownError;
	}

	public void setKnownError(Long knownError) {
		this.knownError = knownError;
	}
}
