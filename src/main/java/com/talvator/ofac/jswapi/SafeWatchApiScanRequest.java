/*
 * Collects the inputs for one scan: the text to scan, address fields, BIC, format, record and
 * session ids, context, list set choices, numeric rank and check options, and flags for alert
 * creation, positive detection and full report. reset gives every field a default and the
 * constructor calls it, so a new request is complete before any setter runs. Most string setters
 * copy their argument with new String, which throws NullPointerException on null, so those fields
 * cannot be set to null.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiScanRequest {
	private String m_sData;
	private String m_sAddress;
	private String m_sCity;
	private String m_sCountry;
	private String m_sFormat;
	private String m_sRecordLocation;
	private String m_sRecordId;
	private String m_sBic;
	private String m_sScanSessionId;
	private String m_sContext;
	private String m_sListSet;
	private String m_sRecordXPath;
	private String m_sListSetId;
	private int m_iRank;
	private int m_iCheckVessels;
	private int m_iCheckCountry;
	/**
	 * This field has three states: -1 after reset, or 1 and 0 from setAutoCreateAlert.
	 * getAutoCreateAlert returns true only for 1, so the unset -1 and an explicit false both read
	 * as false.
	 */
	private int m_iAutoCreateAlert;
	private boolean m_bPositiveDetection;
	private boolean m_bFullReport;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiScanRequest() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public void setPositiveDetection(boolean bValue) {
		m_bPositiveDetection = bValue;
	}

	public boolean getPositiveDetection() {
		return m_bPositiveDetection;
	}

	public void setAutoCreateAlert(boolean bValue) {
		if (bValue) {
			m_iAutoCreateAlert = 1;
		} else {
			m_iAutoCreateAlert = 0;
		}
	}

	public boolean getAutoCreateAlert() {
		if (m_iAutoCreateAlert == 1) {
			return true;
		}

		return false;
	}

	public void setRank(int iValue) {
		m_iRank = iValue;
	}

	public int getRank() {
		return m_iRank;
	}

	public void setCheckVessels(int iValue) {
		m_iCheckVessels = iValue;
	}

	public int getCheckVessels() {
		return m_iCheckVessels;
	}

	public void setCheckCountry(int iValue) {
		m_iCheckCountry = iValue;
	}

	public int getCheckCountry() {
		return m_iCheckCountry;
	}

	public void setData(final String sValue) {
		// Copies the text. Passing null throws NullPointerException from the String constructor
		// before the assignment, so the old value stays in place.
		m_sData = new String(sValue);
	}

	public String getData() {
		return m_sData;
	}

	public void setAddress(final String sValue) {
		m_sAddress = new String(sValue);
	}

	public String getAddress() {
		return m_sAddress;
	}

	public void setCity(final String sValue) {
		m_sCity = new String(sValue);
	}

	public String getCity() {
		return m_sCity;
	}

	public void setCountry(final String sValue) {
		m_sCountry = new String(sValue);
	}

	public String getCountry() {
		return m_sCountry;
	}

	public void setFormat(final String sValue) {
		m_sFormat = new String(sValue);
	}

	public String getFormat() {
		return m_sFormat;
	}

	public void setRecordId(final String sValue) {
		m_sRecordId = new String(sValue);
	}

	public String getRecordId() {
		return m_sRecordId;
	}

	public void setRecordLocation(final String sValue) {
		m_sRecordLocation = new String(sValue);
	}

	public String getRecordLocation() {
		return m_sRecordLocation;
	}

	public void setBic(final String sValue) {
		m_sBic = new String(sValue);
	}

	public String getBic() {
		return m_sBic;
	}

	public void setScanSessionId(final String sValue) {
		m_sScanSessionId = new String(sValue);
	}

	public String getScanSessionId() {
		return m_sScanSessionId;
	}

	public void setContext(final String sValue) {
		m_sContext = new String(sValue);
	}

	public String getContext() {
		return m_sContext;
	}

	public void setRecordXPath(final String sXPath) {
		m_sRecordXPath = new String(sXPath);
	}

	public String getRecordXPath() {
		return m_sRecordXPath;
	}

	public void setFullReport(boolean bValue) {
		m_bFullReport = bValue;
	}

	public boolean getFullReport() {
		return m_bFullReport;
	}

	public void setListSet(String sValue) {
		m_sListSet = new String(sValue);
	}

	public String getListSet() {
		return m_sListSet;
	}

	/**
	 * Unlike the other string setters, this stores the reference without copying it and accepts
	 * null.
	 */
	public void setListSetId(String mSListSetId) {
		this.m_sListSetId = mSListSetId;
	}

	public String getListSetId() {
		return m_sListSetId;
	}

	public void reset() {
		m_sData = "";
		m_sAddress = "";
		m_sCity = "";
		m_sCountry = "";
		// These defaults are not empty: format TEXT, record id "0" and record location "SafeWatch
		// API". So these three fields hold values even if the caller never sets them.
		m_sFormat = "TEXT";
		m_sRecordId = "0";
		m_sRecordLocation = "SafeWatch API";
		m_sBic = "";
		m_sScanSessionId = "";
		m_sContext = "";
		m_sListSet = "";
		m_sRecordXPath = "";
		m_sListSetId = "";
		// The numeric options start at -1. Their setters store any int unchanged, so -1 can also
		// be set explicitly.
		m_iRank = -1;
		m_iCheckVessels = -1;
		m_iCheckCountry = -1;
		m_iAutoCreateAlert = -1;
		m_bPositiveDetection = false;
		m_bFullReport = false;
	}
}
