package com.talvator.ofac.API;

import com.talvator.ofac.utils.GoodGuyMatch;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

// ----------------------------------------------------------------------------------------------------------------

/*
 * Contains parameters and results related to add a new Good Guy
 * 
 */
public class AddGGRequest implements Serializable
{
	/**
	 * Serializable holder for a new good guy. selectedViolations is transient, so it is null after
	 * deserialization.
	 */
	private int iEntityId;
	private String acceptedString;
	private String entityName;
	private String comments;
	private String condition;
	private boolean reportViolations;
	private String zoneId;
	private String address;
	private String city;
	private String country;
	private String rank;
	private boolean shared;
	private String goodGuyCategory;
	/**
	 * Created once. reset does not clear matches, listSetForScan or selectedViolations, so a
	 * reused instance keeps them.
	 */
	private Vector<GoodGuyMatch> matches = new Vector<>();
	private String listSetForScan;
	private transient List<Report> selectedViolations;


	/*
	 * Constructor
	 */
	public AddGGRequest()
	{
		reset();
	}

	/*
	 * Reset values
	 */
	public void reset()
	{
		acceptedString = "";

		entityName = "";
		comments = "";
		condition = "";
		reportViolations = true;
		iEntityId = 0;

		zoneId = "";
		address = "";
		city = "";
		country = "";
		rank = "";
		shared = false;
		this.goodGuyCategory = "";
	}

	/*
	 * Returns the entity id
	 */
	public int getEntityId()
	{
		return iEntityId;
	}

	/*
	 * Sets the entity id
	 */
	public void setEntityId(int a_iEntityId)
	{
		iEntityId = a_iEntityId;
	}

	/*
	 *  Returns matching criteria (name)
	 */
	public String getAcceptedString()
	{
		return acceptedString;
	}

	/*
	 *  Sets matching criteria (name)
	 */
	public void setAcceptedString(String a_sAcceptedString)
	{
		this.acceptedString = a_sAcceptedString;
	}

	/*
	 *  Returns the comments related to the good guy
	 */
	public String getComments()
	{
		return comments;
	}

	/*
	 *  Sets the comments related to the good guy
	 */
	public void setComments(String a_sComments)
	{
		this.comments = a_sComments;
	}

	/*
	 *  Returns the condition text
	 */
	public String getCondition()
	{
		return condition;
	}

	/*
	 *  Sets the condition text
	 */
	public void setCondition(String a_sCondition)
	{
		this.condition = a_sCondition;
	}

	/*
	 *  Returns the entity name
	 */
	public String getEntityName()
	{
		return entityName;
	}

	/*
	 *  Sets the entity name
	 */
	public void setEntityName(String a_sEntityName)
	{
		this.entityName = a_sEntityName;
	}

	/*
	 *  Returns whether it should report violations
	 */
	public boolean isReportViolations()
	{
		return reportViolations;
	}

	/*
	 *  Sets whether it should report violations
	 */
	public void setReportViolations(boolean reportViolations)
	{
		this.reportViolations = reportViolations;
	}

	public String getZoneId()
	{
		return zoneId;
	}
	public void setZoneId(String zoneId)
	{
		this.zoneId = zoneId;
	}

	public String getCountry()
	{
		return country;
	}
	public void setCountry(String country)
	{
		this.country = country;
	}

	public void setRank(String rank)
	{
		this.rank = rank;
	}

	public String getRank()
	{
		return rank;
	}

	/**
	 * @return the shared
	 */
	public boolean isShared() {
		return shared;
	}

	/**
	 * @param shared the shared to set
	 */
	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public void setCategory(String category)
	{
		this.goodGuyCategory = category;
	}

	public String getCategory()
	{
		return this.goodGuyCategory;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns the live vector, so changes by the caller affect this request.
	 */
	public Vector<GoodGuyMatch> getMatches()
	{
		return matches;
	}

	/**
	 * Appends without checking for an existing match, so duplicates are kept.
	 */
	public void addMatchedEntity(String entityId, String entityName, String matchedEntityName)
	{
		this.matches.add(new GoodGuyMatch(entityId, entityName, matchedEntityName));
	}

	public String getListSetForScan() {
		return listSetForScan;
	}

	public void setListSetForScan(String listSetForScan) {
		this.listSetForScan = listSetForScan;
	}

	public List<Report> getSelectedViolations() {
		return selectedViolations;
	}

	public void setSelectedViolations(List<Report> selectedViolations) {
		this.selectedViolations = selectedViolations;
	}
}

// ----------------------------------------------------------------------------------------------------------------
