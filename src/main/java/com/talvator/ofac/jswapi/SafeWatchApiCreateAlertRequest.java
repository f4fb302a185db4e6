package com.talvator.ofac.jswapi;

/**
 * Request for CreateAlert. An alert is tied to one violation, chosen by the detection ID and the
 * violation's position within that detection.
 */
public class SafeWatchApiCreateAlertRequest {

    /* Parameters for the <code>side.api.CreateAlertRequest</code> command. */

    private int iDetectionId;
    /**
     * 0 is a valid position meaning the first violation. A request left at its default therefore
     * targets the first violation, not none.
     */
    private int iDetectionPosition;
    private String sAssignTo;
    /**
     * The user and group assignments are separate fields and are sent independently. Both default
     * to "".
     */
    private String sAssignToGroup;
    private String sComment;

    public SafeWatchApiCreateAlertRequest() {
        reset();
    }

    /**
     * Returns the <code>DETECTION_ID</code> parameter.
     */
    public int getDetectionId() {
        return iDetectionId;
    }

    /**
     * Sets the attribute <code>detectionId</code>.
     *
     * @param detectionId
     */
    public void setDetectionId( int detectionId ) {
        this.iDetectionId = detectionId;
    }

    /**
     * Returns the <code>DETECTION_POSITION</code> attribute.
     *
     * @return The detection position
     */
    public int getDetectionPosition() {
        return iDetectionPosition;
    }

    /**
     * Sets the <code>DETECTION_POSITION</code> paremter.
     *
     * each violation in a detection is assigned a sequential ID (starting from 0) in the order they appear in the scanned data. The detectionPosition property specifies which violation in the detection to use for this Alert, in a 0-based system. For every Detection, the first violation has ID 0;
     *
     * @param detectionPosition
     */
    public void setDetectionPosition( int detectionPosition ) {
        this.iDetectionPosition = detectionPosition;
    }

    /**
     * Gets the <code>ASSIGN_TO</code> attribute.
     */
    public String getAssignTo() {
        return sAssignTo;
    }

    /**
     * Sets the <code>ASSIGN_TO</code> attribute.
     */
    public void setAssignTo( String assignTo ) {
        this.sAssignTo = assignTo;
    }

    /**
     * Sets the <code>ASSIGN_TO_GROUP</code> attribute.
     */
    public void setAssignToGroup( String assignToGroup ) {
        this.sAssignToGroup = assignToGroup;
    }

    /**
     * Returns the <code>ASSIGN_TO_GROUP</code> attribute
     */
    public String getAssignToGroup() {
        return sAssignToGroup;
    }

    /**
     * Gets the <code>COMMENT</code> attribute.
     */
    public String getComment() {
        return sComment;
    }

    /**
     * Sets the <code>COMMENT</code> attribute.
     */
    public void setComment( String comment ) {
        this.sComment = comment;
    }

    /**
     * Restores all defaults: both IDs 0 and all strings "". The constructor calls this, so a new
     * request never holds null strings.
     */
    public void reset() {
        iDetectionId = 0;
        iDetectionPosition = 0;
        sAssignTo = "";
        sAssignToGroup = "";
        sComment = "";
    }
}
