package com.talvator.ofac.API;

/**
 * Contains one context condition of a report: a context variable's name and value.
 * @see Report
 */
public class ReportContextCondition
{
	private String sContextName;
	private String sContextValue;

	/**
	 * Default constructor
	 */
	public ReportContextCondition()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset() {
		sContextName = "";
		sContextValue = "";
	}

	public String getContextName() {
		return sContextName;
	}

	public void setContextName(String contextName) {
		this.sContextName = contextName;
	}

	public String getContextValue() {
		return sContextValue;
	}

	public void setContextValue(String contextValue) {
		this.sContextValue = contextValue;
	}
}
