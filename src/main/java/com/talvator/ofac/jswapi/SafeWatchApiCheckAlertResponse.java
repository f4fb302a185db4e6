package com.talvator.ofac.jswapi;

/**
 * This class represents the response for the <code>side.api.CheckAlertRequest</code> command, as specified in the
 * "SIDE - SAFE WATCH Programmers Manual".
 *
 */
public class SafeWatchApiCheckAlertResponse {

    /* Attributes for the <code>side.api.CheckAlertRequest</code> command. */

    private int iAlertId;
    private String szStatus;
    /**
     * The initializer and reset both use "", so getAssignedTo returns null only after a setter
     * stores null.
     */
    private String sAssignedTo = "";

    /**
     * All fields start as 0 or "". CheckAlert fills them only when the server call succeeds, so a
     * failed call leaves these defaults on a fresh response.
     */
    public SafeWatchApiCheckAlertResponse() {
        reset();
    }

    /**
     * Returns the attribute <code>alertId</code>.
     */
    public int getAlertId() {
        return iAlertId;
    }

    public void setAlertId( int alertId ) {
        this.iAlertId = alertId;
    }

    /**
     * Returns the attribute <code>Status</code>.
     */
    public String getStatus() {
        return szStatus;
    }

    public void setStatus( String szValue ) {
        szStatus = szValue;
    }

    /**
     * Sets the <code>ASSIGNED_TO</code> value.
     */
    public void setAssignedTo( String szValue ) {
        sAssignedTo = szValue;
    }

    /**
     * Returns the <code>ASSIGNED_TO</code> value.
     */
    public String getAssignedTo() {
        return sAssignedTo;
    }

    public void reset() {
        iAlertId = 0;
        szStatus = "";
        sAssignedTo = "";
    }
}
