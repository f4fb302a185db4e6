package com.talvator.ofac.API;

import com.talvator.ofac.utils.GoodGuyMatch;

import java.util.Vector;

public class AddGGRequest
{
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
    private String goodGuyCategory ;
    private Vector<GoodGuyMatch> matches = new Vector<GoodGuyMatch>();

	public AddGGRequest()
    {
    	reset();
    }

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
        goodGuyCategory = "";
    }

	public int getEntityId() {
		return iEntityId;
	}

	public void setEntityId(int entityId) {
		this.iEntityId = entityId;
	}

	public String getAcceptedString() {
		return acceptedString;
	}

	public void setAcceptedString(String acceptedString) {
		this.acceptedString = acceptedString;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public boolean isReportViolations() {
		return reportViolations;
	}

	public void setReportViolations(boolean reportViolations) {
		this.reportViolations = reportViolations;
	}


	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String pm_zoneId) {
		zoneId = pm_zoneId;
	}

	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRank() {
		return rank;
	}


	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public void setCategory(String goodGuyCategory) {
		this.goodGuyCategory = goodGuyCategory;
	}

	public String getCategory() {
		return goodGuyCategory ;
	}

	/**
	 * @return the address
	 */
	public String getAddress()
	{
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * @return the city
	 */
	public String getCity()
	{
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city)
	{
		this.city = city;
	}

	public Vector<GoodGuyMatch> getMatches() {
		return matches;
	}

	public void addMatchedEntity(String entityId,String entityName,String matchedEntityName) {
		matches.add(new GoodGuyMatch(entityId,entityName,matchedEntityName));
	}
}
