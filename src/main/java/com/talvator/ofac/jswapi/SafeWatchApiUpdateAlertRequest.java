/*
 * Carries the fields of an alert update request: alert ID, status, assignee and comments. Each
 * field has a getter and a setter, and the defaults are empty strings and zero.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiUpdateAlertRequest {
	private String sAssignedTo = "";
	private String sComments = "";
	private String sAlertStatus = "";
	private int iAlertId;
	
	public SafeWatchApiUpdateAlertRequest() {
		reset();
	}

	public int getAlertId() {
		return iAlertId;
	}

	public void setAlertId(int alertId) {
		this.iAlertId = alertId;
	}

	public String getAlertStatus() {
		return sAlertStatus;
	}

	public void setAlertStatus(String alertStatus) {
		this.sAlertStatus = alertStatus;
	}

	public String getAssignedTo() {
		return sAssignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.sAssignedTo = assignedTo;
	}

	public String getComments() {
		return sComments;
	}

	public void setComments(String comments) {
		this.sComments = comments;
	}
	
	/**
	 * Restores the defaults of empty strings and alert ID zero. The constructor calls this,
	 * repeating the field initializers, and calling it again clears the object for reuse.
	 */
	public void reset() {
		sAssignedTo = "";
		sComments = "";
		sAlertStatus = "";
		iAlertId = 0;
	}
}
