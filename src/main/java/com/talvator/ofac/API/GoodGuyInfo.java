/*
 * Mutable bean of string and flag properties plus two optional vectors: entities, read by index,
 * and matchedEntities of GoodGuyMatch, appended through addMatchedEntity. Both constructors run
 * reset and then set importMode and version, which have no setters; the no-argument form uses
 * false and V1. reset gives most fields empty strings, zero or fixed flags. It leaves rank,
 * category, blackListVersionId, listSetId and both vectors untouched, so those start as null.
 */
package com.talvator.ofac.API;

import com.talvator.ofac.utils.GoodGuyMatch;

import java.util.HashMap;
import java.util.Vector;

public class GoodGuyInfo
{
    private int iEntityId;
    private String acceptedString;
    private String entityName;
    private String comments;
    private String condition;
    private String city;
    private String country;
    private String address;
    private String goodGuyId;
    private String zoneId;
    private boolean shared;
    private boolean reportViolations;
    /**
     * The two-argument constructor overwrites this value, and every construction path reaches that
     * constructor.
     */
    private boolean importMode = false;
    private GoodGuyInfoVersion version;
    /**
     * These are keys whose values equal their own names; they are static but not final.
     */
    public static String ENTITY_NAME = "ENTITY_NAME";
    public static String ENTITY_ID = "ENTITY_ID";
    public static String MACTHED_STRING = "MACTHED_STRING";
    private java.util.Vector<HashMap<String,String>> entities = null;
    private Vector<GoodGuyMatch> matchedEntities = null;
    private String rank;
    private String category;
    private String blackListVersionId;
    private String listSetId;

    /**
     * Returns the stored vector itself, or null until a match is added or a vector is set.
     */
    public Vector<GoodGuyMatch> getMatches() {
	return matchedEntities;
	}
	
	public void setMatches(Vector<GoodGuyMatch> matches) {
	matchedEntities = matches;
    }

    /**
     * Returns null when no vector exists or entityNum is outside 0 to size-1. With three entities,
     * 3 and -1 both give null and 2 gives the last one. The method locks on this instance.
     */
    public synchronized HashMap<String,String> getEntity(int entityNum)
    {
	if (entities == null) {
	    return null;
	}
	else {
            if ((entityNum > (entities.size()-1)) || (entityNum < 0) )
                return null;
            else
	        return entities.elementAt(entityNum);
	}
    }


    /**
     * The vector is created before the null checks, so even a call with a null argument turns a
     * null getMatches result into an empty vector.
     */
    public void addMatchedEntity(String entityId,String entityName,String entitymatchedName) {
    if (matchedEntities == null) {
	      matchedEntities = new  Vector<GoodGuyMatch>();
    }

    if ((entityId == null) || (entityName == null) || (entitymatchedName == null))
        return;

	if (matchedEntities == null) {
	    matchedEntities = new Vector<GoodGuyMatch>();
	}

	GoodGuyMatch newEntity = new GoodGuyMatch(entityId,entityName,entitymatchedName);

	matchedEntities.add(newEntity);
    }


    /**
     * Appends the match without checking it, so a null element can be stored.
     */
    public void addMatchedEntity(GoodGuyMatch match) {
    if (matchedEntities == null) {
	      matchedEntities = new  Vector<GoodGuyMatch>();
    }

	    matchedEntities.add(match);
    }

    public GoodGuyInfo() {
    this(false,GoodGuyInfoVersion.V1);
    }

    public GoodGuyInfo( boolean importMode, GoodGuyInfoVersion version) {
    // reset must run first so the two assignments after it stand. reset never touches importMode
    // or version.
    reset();
    this.importMode = importMode;
    this.version = version;
    }

    public void reset() {
    goodGuyId = "";
    acceptedString = "";
    entityName = "";
    comments = "";
    condition = "";
    city = "";
    country = "";
    address = "";
    // After every reset, violation reporting is on and sharing is off.
    reportViolations = true;
    iEntityId = 0;
    zoneId = "";
    shared = false;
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

    public String getCountry()
    {
    return country;
    }

    public void setCountry(String country)
    {
    this.country = country;
    }

    public String getAddress()
    {
    return address;
    }

    public void setAddress(String address)
    {
    this.address = address;
    }


    /**
     * Returns zero when the vector is absent, so callers can loop up to this count before calling
     * getEntity.
     */
    public synchronized int getEntityCount()
    {
        if (entities == null)
            return 0;
        else
            return entities.size();
    }

    public void setGoodGuyId(String goodGuyId) {
    this.goodGuyId = goodGuyId;
    }

    public String getGoodGuyId() {
    return goodGuyId;
    }

    public void setZoneId(String pm_zoneId) { zoneId = pm_zoneId;}
    public String getZoneId() { return zoneId;}

    public boolean isShared() {
    return shared;
    }

    public void setShared(boolean shared) {
    this.shared = shared;
    }



    public void setRank(String rank) {
    this.rank = rank;
    }

    public String getRank() {
    return rank;
    }

    public void setCategory(String category) {
    this.category = category;
    }

    public String getCategory() {
    return category;
    }

    /**
     * @return the importMode
     */
    public boolean isImportMode() {
    return importMode;
    }


    /**
     * @param id the blackListVersionId to set; null or empty is stored as null
     */
    public  void setBlackListVersionId(String id) {
        this.blackListVersionId = (id!=null && !id.isEmpty())?id:null;
    }

    /**
     * @return the blackListVersionId
     */
    public String getBlackListVersionId() {
        return blackListVersionId;
    }

    /**
     * @param id the listSetId to set; null or empty is stored as null
     */
    public void setListSetId(String id) {
        this.listSetId = (id!=null && !id.isEmpty())?id:null;
    }

    /**
     * @return the listSetId
     */
    public String getListSetId() {
        return listSetId;
    }



 /**
  * Fixed at construction. GoodGuyInfoVersion prints as its literal, so toString shows version=1
  * for V1.
  */
 public  GoodGuyInfoVersion getVersion( ) {
        return version;
    }

    @Override
    public String toString() {
        return "GoodGuyInfo [iEntityId=" + iEntityId + ", acceptedString=" + acceptedString + ", entityName="
                + entityName + ", comments=" + comments + ", condition=" + condition + ", city=" + city + ", country="
                + country + ", address=" + address + ", goodGuyId=" + goodGuyId + ", zoneId=" + zoneId + ", shared="
                + shared + ", reportViolations=" + reportViolations + ", importMode=" + importMode + ", version="
                + version + ", entities=" + entities + ", matchedEntities=" + matchedEntities + ", rank=" + rank
                + ", category=" + category + ", blackListVersionId=" + blackListVersionId + ", listSetId=" + listSetId
                + "]";
    }



}
