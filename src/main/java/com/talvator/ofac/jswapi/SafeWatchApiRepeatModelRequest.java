/*
 * A plain holder for a repeat-model request: detection and zone ids as strings, free-text comments
 * and an expiry Date. There is no constructor or reset, so each field is null until set. The
 * setters store what they are given without checks, and for the Date that means the same object
 * reference.
 */
package com.talvator.ofac.jswapi;

import java.util.Date;

public class SafeWatchApiRepeatModelRequest {
	private String detectionId;
	private String zoneId;
	private String comments;
	private Date expiryDate;

	public String getDetectionId() {
		return detectionId;
	}

	public void setDetectionId(String detectionId) {
		this.detectionId = detectionId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

}
