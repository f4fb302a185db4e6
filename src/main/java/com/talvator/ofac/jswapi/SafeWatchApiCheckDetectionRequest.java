package com.talvator.ofac.jswapi;

/**
 * Only the detection ID is sent. CheckDetection also copies this same ID into its response.
 */
public class SafeWatchApiCheckDetectionRequest {
    /* Attributes for the <code>side.api.CheckDetectionRequest</code> command. */

    private int iDetectionId;

    public SafeWatchApiCheckDetectionRequest() {
        reset();
    }

    /**
     * Returns the <code>DETECTION_ID</code> parameter.
     */
    public int getDetectionId() {
        return iDetectionId;
    }

    /**
     * Sets the attribute <code>detectionId</code>
     *
     * @param detectionId
     */
    public void setDetectionId( int detectionId ) {
        this.iDetectionId = detectionId;
    }

    public void reset() {
        iDetectionId = 0;
    }
}
