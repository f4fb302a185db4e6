/*
 * Holds a scan reply: violation, accept and external counts, a detection id, and a list of
 * SafeWatchApiReport matches. Only the protected addReport method fills the list. getReport
 * returns the live raw-typed Vector, so callers cast each element to SafeWatchApiReport and see
 * reports added later. reset zeroes the counts and the id and installs a new empty list, and the
 * constructor calls it.
 */
package com.talvator.ofac.jswapi;

import java.util.Vector;

public class SafeWatchApiScanResponse {
	private int iViolationCount;
	private int iAcceptCount;
	private int iExternalCount;
	private int iDetectionId;
	private Vector report;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiScanResponse() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public void setDetectionId(int iValue) {
		iDetectionId = iValue;
	}

	public int getDetectionId() {
		return iDetectionId;
	}

	public void setViolationCount(int iValue) {
		iViolationCount = iValue;
	}

	public int getViolationCount() {
		return iViolationCount;
	}

	public void setAcceptCount(int iValue) {
		iAcceptCount = iValue;
	}

	public int getAcceptCount() {
		return iAcceptCount;
	}

	public void setExternalCount(int iValue) {
		iExternalCount = iValue;
	}

	public int getExternalCount() {
		return iExternalCount;
	}

	/**
	 * Appends in call order, with no check for duplicates or null.
	 */
	protected void addReport(SafeWatchApiReport value) {
		report.add(value);
	}

	public Vector getReport() {
		return report;
	}

	public void reset() {
		iViolationCount = 0;
		iAcceptCount = 0;
		iExternalCount = 0;
		iDetectionId = 0;
		// A fresh Vector is used instead of clearing the old one, so a list fetched from getReport
		// before reset keeps its old reports.
		report = new Vector();
	}
}
