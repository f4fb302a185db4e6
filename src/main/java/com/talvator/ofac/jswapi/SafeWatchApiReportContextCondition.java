package com.talvator.ofac.jswapi;

/**
 * Name and value of one context condition of a report. Both start as "" after reset.
 */
public class SafeWatchApiReportContextCondition {
	private String sContextName;
	private String sContextValue;

	public SafeWatchApiReportContextCondition() {
		reset();
	}

	public String getContextName() {
		return sContextName;
	}

	public void setContextName(String contextName) {
		sContextName = contextName;
	}

	public String getContextValue() {
		return sContextValue;
	}

	public void setContextValue(String contextValue) {
		sContextValue = contextValue;
	}

	public void reset() {
		sContextName = "";
		sContextValue = "";
	}
}
