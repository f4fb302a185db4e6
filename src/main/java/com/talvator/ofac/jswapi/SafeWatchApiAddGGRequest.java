package com.talvator.ofac.jswapi;

/**
 * Request for AddGoodGuy. The entity ID, entity name and accepted string are sent twice: once as
 * request fields, and once as the matched entity built from them.
 */
public class SafeWatchApiAddGGRequest {
    /* Parameters for the <code>side.api.AddGoodGuyRequest</code> command. */

    private int iEntityId;
    /**
     * After reset, all strings are "", the entity ID is 0 and reportViolations is false. Setters
     * store null as given.
     */
    private String acceptedString;
    private String entityName;
    private String comments;
    private String condition;
    private boolean reportViolations;
    private String zoneId;

    public SafeWatchApiAddGGRequest() {
        reset();
    }

    /**
     * Returns the <code>acceptedString</code> parameter.
     */

    public String getAcceptedString() {
        return acceptedString;
    }

    /**
     * Sets the <code>acceptedString</code> parameter.
     *
     * @param acceptedString
     *            The accepted information for that entity.
     */
    public void setAcceptedString( String acceptedString ) {
        this.acceptedString = acceptedString;
    }

    /**
     * Returns the <code>comments</code> parameter.
     */

    public String getComments() {
        return comments;
    }

    /**
     * Sets the <code>comments</code> parameter.
     *
     * @param comments
     *            Comments about that Good Guy entry.
     */
    public void setComments( String comments ) {
        this.comments = comments;
    }

    /**
     * Returns the <code>condition</code> parameter.
     */

    public String getCondition() {
        return condition;
    }

    /**
     * Sets the <code>condition</code> parameter.
     *
     * @param condition
     *            Condition under which this entity should be considered a
     *            proper match
     */
    public void setCondition( String condition ) {
        this.condition = condition;
    }

    /**
     * Returns the <code>entityName</code> parameter.
     */

    public String getEntityName() {
        return entityName;
    }

    /**
     * Sets the <code>entityName</code> parameter.
     *
     * @param entityName
     *            The entity name.
     */
    public void setEntityName( String entityName ) {
        this.entityName = entityName;
    }

    /**
     * Returns the <code>entityId</code> parameter.
     */

    public int getIEntityId() {
        return iEntityId;
    }

    /**
     * Sets the <code>entityId</code> attribute.
     *
     * @param entityId
     *            entity id to be added to Whitelist.
     */
    public void setEntityId( int entityId ) {
        this.iEntityId = entityId;
    }

    /**
     * Returns the ReportViolations flag.
     */
    public boolean isReportViolations() {
        return reportViolations;
    }

    /**
     * Set TRUE to report violations in the Audit of this zone.
     *
     * @param reportViolations
     *            TRUE to report violations in the Audit of this zone.
     *
     */
    public void setReportViolations( boolean reportViolations ) {
        this.reportViolations = reportViolations;
    }

    /**
     * Returns the <code>zoneId</code> parameter.
     */

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Sets the <code>zoneId</code> parameter.
     *
     * @param pm_zoneId
     *            The zone name.
     */
    public void setZoneId( String pm_zoneId ) {
        zoneId = pm_zoneId;
    }

    /**
     * Restores the defaults that the constructor also relies on, so a reused request carries no
     * earlier values.
     */
    public void reset() {
        iEntityId = 0;
        acceptedString = "";
        entityName = "";
        comments = "";
        condition = "";
        reportViolations = false;
        zoneId = "";
    }
}
