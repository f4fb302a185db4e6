package com.talvator.ofac.API;

import java.util.Vector;

/**
 * 
 * The <code>ScanResponse</code> class encapsulates the response XML of the
 * scan server.
 * 
 */
public class ScanResponse {

    /** Number of detected violations */
    private int iViolationCount;

    /** Number of detected accepts */
    private int iAcceptCount;

    /** External count */
    private int externalCount;

    /** Vector containing the list of detected violations */
    private Vector report;

    /** Detection ID of the current scan */
    private int iDetectionId;

    /**
     * Default constructor.
     */
    public ScanResponse() {
        reset();
    }

    /**
     * Resets all members to their default values.
     */
    public void reset() {
        iViolationCount = 0;
        iAcceptCount = 0;
        externalCount = 0;
        iDetectionId = 0;
        report = new Vector();
    }

    /**
     * Sets the detection ID.
     * 
     * @param iValue
     */
    public void setDetectionId(int iValue) {
        iDetectionId = iValue;
    }

    /**
     * Returns the detection ID.
     * 
     * @return int
     */
    public int getDetectionId() {
        return iDetectionId;
    }

    /**
     * Sets the violation count.
     * 
     * @param iValue
     */
    public void setViolationCount(int iValue) {
        iViolationCount = iValue;
    }

    /**
     * Returns the violation count.
     * 
     * @return int
     */
    public int getViolationCount() {
        return iViolationCount;
    }

    /**
     * Sets the accept count.
     * 
     * @param iValue
     */
    public void setAcceptCount(int iValue) {
        iAcceptCount = iValue;
    }

    /**
     * Returns the accept count.
     * 
     * @return int
     */
    public int getAcceptCount() {
        return iAcceptCount;
    }

    /**
     * Sets the external count.
     * 
     * @param iValue
     */
    public void setExternalCount(int iValue) {
        externalCount = iValue;
    }

    /**
     * Returns the external count.
     * 
     * @return int
     */
    public int getExternalCount() {
        return externalCount;
    }

    /**
     * Adds a report entry.
     * 
     * @param value
     * input parameter of the type Report
     */
    protected void addReport(Report value) {
        report.add(value);
    }

    /**
     * Returns the report entries.
     * 
     * @return the Vector containing multiple Report entries
     */
    public Vector getReport() {
        return report;
    }
}
