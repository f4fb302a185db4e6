/*
 * Holds the settings a login needs: credentials, a fixed application name, server address and
 * port, timeouts, a zone id and a login file path. Every field gets its value from reset, which
 * the constructor runs, and each setter then overwrites a single field.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiLoginRequest {
	private String sUser;
	private String sPassword;
	private String sApplication;

	private String sServerIp;
	private int iServerPort;
	private int iconnectionTimeout;
	private int ireadTimeout;
	private String zoneId;
	private String sLoginFile;

	public int getConnectionTimeout() {
		return iconnectionTimeout;
	}

	public void setConnectionTimeout(int iconnectionTimeout) {
		this.iconnectionTimeout = iconnectionTimeout;
	}

	public int getReadTimeout() {
		return ireadTimeout;
	}

	public void setReadTimeout(int ireadTimeout) {
		this.ireadTimeout = ireadTimeout;
	}

	// /-----------------------------------------------------------
	// // Construction/Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiLoginRequest() {
		// Without this call the string fields would start as null, so reset gives every field its
		// default first.
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public void setUser(final String sValue) {
		// Copying through new String(String) means a null argument throws NullPointerException,
		// here and in the other string setters.
		sUser = new String(sValue);
	}

	public String getUser() {
		return sUser;
	}

	public void setPassword(final String sValue) {
		sPassword = new String(sValue);
	}

	public String getPassword() {
		return sPassword;
	}

	/**
	 * No setter exists, so this is always "SafeWatch API" as assigned in reset.
	 */
	public String getApplication() {
		return sApplication;
	}

	public void setLoginFile(final String sValue) {
		sLoginFile = new String(sValue);
	}

	public String getLoginFile() {
		return sLoginFile;
	}

	public void setServerIp(final String sValue) {
		sServerIp = new String(sValue);
	}

	public String getServerIp() {
		return sServerIp;
	}

	public void setServerPort(int iValue) {
		iServerPort = iValue;
	}

	public int getServerPort() {
		return iServerPort;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = new String(zoneId);
	}

	public String getZoneId() {
		return zoneId;
	}

	public void reset() {
		sUser = "";
		sPassword = "";
		sApplication = "SafeWatch API";
		sLoginFile = "";
		sServerIp = "127.0.0.1";
		iServerPort = 8401;
		iconnectionTimeout = 0;
		ireadTimeout = 0;
		zoneId = "";
	}
}
