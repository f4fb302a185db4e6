/*
 * Carries the detection and alert IDs that SafeWatchApi.CheckAlert copies into the lower-level
 * request before calling SoCheckAlert. The constructor sets both IDs to 0.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiCheckAlertRequest {
    /* Attributes for the <code>side.api.CheckAlertRequest</code> command. */

    private int iDetectionId;
    private int iAlertId;

    public SafeWatchApiCheckAlertRequest() {
        reset();
    }

    /**
     * Returns the <code>DETECTION_ID</code> parameter.
     */
    public int getDetectionId() {
        return iDetectionId;
    }

    public void setDetectionId( int detectionId ) {
        this.iDetectionId = detectionId;
    }

    public int getAlertId() {
        return iAlertId;
    }

    /**
     * Sets the <code>ALERT_ID</code> parameter.
     */
    public void setAlertId( int value ) {
        iAlertId = value;
    }

    /**
     * Public, so a caller can set both IDs back to 0 and reuse one request object for another
     * check.
     */
    public void reset() {
        iDetectionId = 0;
        iAlertId = 0;
    }
}
