/*
 * One name of a matched entity, with its name type, both as strings. reset sets both to an empty
 * string and the constructor calls it. The setters store the value as given, so a null passed in
 * is kept and returned.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiReportEntity {
	private String sName;
	private String sNameType;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiReportEntity() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public String getName() {
		return sName;
	}

	public void setName(String name) {
		sName = name;
	}

	public String getNameType() {
		return sNameType;
	}

	public void setNameType(String nameType) {
		sNameType = nameType;
	}

	public void reset() {
		sName = "";
		sNameType = "";
	}
}
