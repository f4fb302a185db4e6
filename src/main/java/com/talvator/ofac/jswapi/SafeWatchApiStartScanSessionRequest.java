/*
 * Holds three strings for starting a scan session: application, format name and data source. reset
 * sets each to an empty string and the constructor calls it, so a field that was never set reads
 * as empty, not null.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiStartScanSessionRequest {
	private String szApplication;
	private String szFormatName;
	private String szDataSource;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiStartScanSessionRequest() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public void reset() {
		szApplication = "";
		szFormatName = "";
		szDataSource = "";
	}

	/**
	 * This and the other two setters store the value as given with no null check, so passing null
	 * makes the matching getter return null.
	 */
	public void setApplication(String application) {
		szApplication = application;
	}

	public String getApplication() {
		return szApplication;
	}

	public void setFormatName(String format) {
		szFormatName = format;
	}

	public String getFormatName() {
		return szFormatName;
	}

	public void setDataSource(String source) {
		szDataSource = source;
	}

	public String getDataSource() {
		return szDataSource;
	}
}
