/*
 * Holds the status string of an alert update. The constructor calls reset, which sets the status
 * to an empty string.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiUpdateAlertResponse {
	private String szStatus;

	public SafeWatchApiUpdateAlertResponse() {
		reset();
	}

	public String getStatus() {
		return szStatus;
	}
	
	public void setStatus(String szValue) {
		szStatus = szValue;
	}
	
	public void reset() {
		szStatus = "";
	}
}
