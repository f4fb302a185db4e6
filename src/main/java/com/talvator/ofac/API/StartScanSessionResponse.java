package com.talvator.ofac.API;

/**
 * 
 * Describes the responce when calling the StartScanSession in order to be able
 * to scan fragments of a large data file
 *
 * 
 */
public class StartScanSessionResponse {

    private String szSessionID;

    private String szRecordXPath;

    /**
     * Default constructor.
     */
    public StartScanSessionResponse() {
        reset();
    }

    /**
     * Resets all members to their default values.
     */
    public void reset() {
        szSessionID = "";
        szRecordXPath = "";
    }

    /**
     * Sets the session ID.
     * 
     * @param session
     */
    public void setSessionID(String session) {
        szSessionID = session;
    }

    /**
     * Returns the session ID.
     * 
     * @return session ID
     */
    public String getSessionID() {
        return szSessionID;
    }

    /**
     * Sets the record XPath.
     * 
     * @param path
     */
    public void setRecordXPath(String path) {
        szRecordXPath = path;
    }

    /**
     * Returns the record XPath.
     * 
     * @return record XPath
     */
    public String getRecordXPath() {
        return szRecordXPath;
    }

}
