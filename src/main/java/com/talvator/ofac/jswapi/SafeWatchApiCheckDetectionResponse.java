package com.talvator.ofac.jswapi;

import java.util.Vector;

/**
 * This class represents the response for the <code>side.api.CheckDetectionRequest</code> command, as specified in the
 * "SIDE - SAFE WATCH Programmers Manual".
 *
 */
public class SafeWatchApiCheckDetectionResponse {

    /* Attributes for the <code>side.api.CheckDetectionRequest</code> command. */

    /** The Detection ID */
    private int m_iDetectionId;

    /**
     * The status of the detection; possible values are system defined
     * strings like NEW, FALSE POSITIVE, REAL VIOLATION, etc.
     */
    private String m_szGlobalStatus;

    /**
     * The list of alerts asscociated with the detection. Each alert is
     * represented by an <code>SafeWatchApiAlertStatus</code> object.
     */
    private Vector m_vAlerts;

    public SafeWatchApiCheckDetectionResponse() {
        m_vAlerts = new Vector();
        reset();
    }

    /**
     * Gets the Detection ID.
     *
     * @return the Detection ID
     */
    public int getDetectionId() {
        return m_iDetectionId;
    }

    /**
     * Gets the global status.
     *
     * @return the global status
     */
    public String getGlobalStatus() {
        return m_szGlobalStatus;
    }

    /**
     * Sets the detection id.
     *
     * @param detectionId The detection id value.
     */
    public void setDetectionId( int detectionId ) {
        this.m_iDetectionId = detectionId;
    }

    /**
     * Sets the global status.
     *
     * @param szGlobalStatus The global status.
     */
    public void setGlobalStatus( String szGlobalStatus ) {
        this.m_szGlobalStatus = szGlobalStatus;
    }

    /**
     * Adds an Alert.
     *
     * It is affected at the library level and there is no need to invoke
     * from the client.
     *
     * @param iAlertId The Alert ID
     *
     * @param szStatus The status of the alert.
     */
    protected void addAlert( int iAlertId, String szStatus ) {
        SafeWatchApiAlertStatus alert = new SafeWatchApiAlertStatus();
        alert.m_iAlertId = iAlertId;
        alert.m_szStatus = szStatus;
        m_vAlerts.add( alert );
    }

    /**
     * Return the number of alerts that the detection has.
     *
     * @return Number of alerts.
     */
    public int getAlertCount() {
        return m_vAlerts.size();
    }

    /**
     * Returns the status of the alert in the vector at the given index.
     *
     * @param i The index
     * @return The status of the alert
     */
    public String getStatus( int i ) {
        if( i >= m_vAlerts.size() ) {
            return "Unknown Alert";
        } else {
            return ( (SafeWatchApiAlertStatus) m_vAlerts.get( i ) ).m_szStatus;
        }
    }

    /**
     * Returns the ID of the alert in the vector at the given index.
     *
     * @param i The index
     * @return The id of the alert
     */
    public int getAlertId( int i ) {
        if( i >= m_vAlerts.size() ) {
            return -1;
        } else {
            return ( (SafeWatchApiAlertStatus) m_vAlerts.get( i ) ).m_iAlertId;
        }
    }

    /**
     * Resets all the attributes.
     */
    public void reset() {
        m_iDetectionId = 0;
        m_szGlobalStatus = "";
        m_vAlerts.removeAllElements();
    }
}
