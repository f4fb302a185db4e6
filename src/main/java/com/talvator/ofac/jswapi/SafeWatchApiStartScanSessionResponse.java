/*
 * Holds the session ID and record XPath from a started scan session as mutable strings that begin
 * empty.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiStartScanSessionResponse {
	
	private String szSessionID;
	private String szRecordXPath;
	
	public SafeWatchApiStartScanSessionResponse() {
		reset();
	}
	
	/**
	 * Sets both fields back to empty strings. The constructor calls this, so the getters return
	 * empty strings rather than null until a setter runs.
	 */
	public void reset() {
		szSessionID = "";
		szRecordXPath = "";
	}
	
	public void setSessionID(String session) {
		szSessionID = session;
	}
	
	public String getSessionID() {
		return szSessionID;
	}
	
	public void setRecordXPath(String path) {
		szRecordXPath = path;
	}
	
	public String getRecordXPath() {
		return szRecordXPath;
	}
}
