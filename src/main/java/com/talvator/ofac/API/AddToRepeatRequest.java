package com.talvator.ofac.API;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Add to repeat request structure. The source "data" describes the entry by its configuration,
 * type, subtype and fields; any other source names a detection.
 */
public class AddToRepeatRequest
{
	private String sSource;
	private String sDetectionId;
	private String sZoneId;
	private String sComments;
	private Date expiryDate;
	private String sConfigId;
	private String sConfigName;
	private String sType;
	private String sSubtype;
	private Map<String, String> fields;

	/**
	 * Default constructor
	 */
	public AddToRepeatRequest()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset() {
		sSource = "";
		sDetectionId = "";
		sZoneId = "";
		sComments = "";
		expiryDate = null;
		sConfigId = "";
		sConfigName = "";
		sType = "";
		sSubtype = "";
		fields = new HashMap<String, String>();
	}

	public String getSource() {
		return sSource;
	}

	public void setSource(String source) {
		this.sSource = source;
	}

	public String getDetectionId() {
		return sDetectionId;
	}

	public void setDetectionId(String detectionId) {
		this.sDetectionId = detectionId;
	}

	public String getZoneId() {
		return sZoneId;
	}

	public void setZoneId(String zoneId) {
		this.sZoneId = zoneId;
	}

	public String getComments() {
		return sComments;
	}

	public void setComments(String comments) {
		this.sComments = comments;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * Returns the expiry date as yyyy-MM-dd
	 */
	public String getFormattedExpiryDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(expiryDate);
	}

	public String getConfigId() {
		return sConfigId;
	}

	public void setConfigId(String configId) {
		this.sConfigId = configId;
	}

	public String getConfigName() {
		return sConfigName;
	}

	public void setConfigName(String configName) {
		this.sConfigName = configName;
	}

	public String getType() {
		return sType;
	}

	public void setType(String type) {
		this.sType = type;
	}

	public String getSubtype() {
		return sSubtype;
	}

	public void setSubtype(String subtype) {
		this.sSubtype = subtype;
	}

	/**
	 * Returns the live map of fields, keyed by field name
	 */
	public Map<String, String> getFields() {
		return fields;
	}
}
