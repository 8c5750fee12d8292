/*
 * A mapped superclass whose fields are mapped into the table of each entity that extends it, such
 * as Request, and are not stored as a table of their own. Compass annotations put eno, etitle,
 * edesc and companyNo into the search index. The persisted references point to users,
 * data-dictionary items and a category. The class has only plain accessors, so rules such as the
 * dataFlag meaning and the resolved check are applied by queries like RequestDAO.findUnresolved.
 */
package com.lantavio.itsm.request.entity;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.security.entity.User;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.compass.annotations.Index;
import org.compass.annotations.SearchableId;
import org.compass.annotations.SearchableProperty;

/**
 * 事件: 请求与问题共有的属性.
 */
@MappedSuperclass
public class Event {
	/**
	 * With IDENTITY, the database assigns eno on insert, so eno stays null on a new object until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@SearchableId
	private Long eno;
	/**
	 * Etitle and edesc are indexed with the default analysis, so searches match individual words
	 * in them.
	 */
	@SearchableProperty
	private String etitle;
	@SearchableProperty
	@Column(length = 4000)
	private String edesc;
	/**
	 * Unlike createTime, createdOn has no initial value, and RequestDAO compares against this
	 * field, so an event saved with a null createdOn is never reported as stale.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdOn;
	@ManyToOne
	private User createdBy;
	@ManyToOne
	private User technician;
	/**
	 * Priority, status, effect range and seriousness all reference rows of the same
	 * DataDictionaryItems type; nothing in the mapping restricts which item goes into which field.
	 */
	@ManyToOne
	private DataDictionaryItems priority;
	@ManyToOne
	private DataDictionaryItems status;
	@ManyToOne
	private DataDictionaryItems effectRange;
	@ManyToOne
	private DataDictionaryItems seriousness;
	/**
	 * NOT_ANALYZED indexes companyNo as one exact token, so search filters on it match whole
	 * values only.
	 */
	@SearchableProperty(index = Index.NOT_ANALYZED)
	private Long companyNo;
	/**
	 * A boxed Byte that starts at 0 on new objects; RequestDAO's "<> 99" check also excludes rows
	 * whose stored flag is null.
	 */
	private Byte dataFlag = 0; // 99: 已删除
	/**
	 * RequestDAO counts an event as unresolved while this is null or the empty string, so any
	 * non-empty text, even whitespace, marks it resolved.
	 */
	@Column(length = 4000)
	private String solutions;
	@ManyToOne
	private EventCategory eventCategory;
	/**
	 * Set to the construction time of each new object; when an existing row is loaded, Hibernate
	 * overwrites it with the stored value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime = new Date();
	/**
	 * Creator and lastUpdater are plain strings, unlike createdBy, which is a User reference;
	 * nothing here keeps them consistent with each other.
	 */
	private String creator;
	/**
	 * Stays null until some code calls setLastUpdateTime; nothing in this class updates it
	 * automatically.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastUpdateTime;
	private String lastUpdater;

	public Long getEno() {
		return eno;
	}

	public void setEno(Long eno) {
		this.eno = eno;
	}

	public String getEtitle() {
		return etitle;
	}

	public void setEtitle(String etitle) {
		this.etitle = etitle;
	}

	public String getEdesc() {
		return edesc;
	}

	public void setEdesc(String edesc) {
		this.edesc = edesc;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public User getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(User createdBy) {
		this.createdBy = createdBy;
	}

	public User getTechnician() {
		return technician;
	}

	public void setTechnician(User technician) {
		this.technician = technician;
	}

	public DataDictionaryItems getPriority() {
		return priority;
	}

	public void setPriority(DataDictionaryItems priority) {
		this.priority = priority;
	}

	public DataDictionaryItems getStatus() {
		return status;
	}

	public void setStatus(DataDictionaryItems status) {
		this.status = status;
	}

	public DataDictionaryItems getEffectRange() {
		return effectRange;
	}

	public void setEffectRange(DataDictionaryItems effectRange) {
		this.effectRange = effectRange;
	}

	public DataDictionaryItems getSeriousness() {
		return seriousness;
	}

	public void setSeriousness(DataDictionaryItems seriousness) {
		this.seriousness = seriousness;
	}

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}

	public String getSolutions() {
		return solutions;
	}

	public void setSolutions(String solutions) {
		this.solutions = solutions;
	}

	public EventCategory getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(EventCategory eventCategory) {
		this.eventCategory = eventCategory;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getLastUpdater() {
		return lastUpdater;
	}

	public void setLastUpdater(String lastUpdater) {
		this.lastUpdater = lastUpdater;
	}
}
