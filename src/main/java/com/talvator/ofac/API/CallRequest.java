/*
 * Mutable holder of six string values (service, function, application, version, parameter and
 * client IP), each read and written through a plain getter and setter pair. No method checks,
 * trims or copies a value, and setters store exactly what they are given, null included. Callers
 * can reuse one instance by calling reset between calls, which puts all six back to the empty
 * string.
 */
package com.talvator.ofac.API;

// ----------------------------------------------------------------------------------------------------------------

public class CallRequest
{
	/**
	 * Describes one service call as plain strings. After construction or reset every field is an
	 * empty string rather than null.
	 */
	private String sService;
	private String sFunction;
	private String sApplication;
	private String sVersion;
	private String sParameter;
	private String sClientIP;
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Constructor
	 */
	public CallRequest()
	{
		// Delegating to reset keeps the defaults in one place; without this call every field would
		// start as null instead of the empty string.
		reset();
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Reset values
	 */
	public void reset()
	{
		// The six assignments are independent, so their order does not matter; a field added to
		// the class must also be cleared here or it will survive a reset.
		sService = "";
		sFunction = "";
		
		sApplication = "";
		sVersion = "";
		sParameter = "";
		
		sClientIP = "";
		
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the application
	 */
	public String getApplication()
	{
		return sApplication;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the application
	 */
	public void setApplication(String a_sApplication)
	{
		// No null check, so passing null makes getApplication return null until the next reset or
		// set.
		sApplication = a_sApplication;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns the function
	 */
	public String getFunction()
	{
		return sFunction;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the function id
	 */
	public void setFunction(String a_sFunction)
	{
		// The value is stored as text; nothing here parses or validates it as an id.
		sFunction = a_sFunction;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Returns the parameter
	 */
	public String getParameter()
	{
		return sParameter;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Sets the parameter
	 */
	public void setParameter(String a_sParameter)
	{
		// Stored unchanged, so any encoding or format of the parameter is up to the caller and the
		// code that reads it.
		sParameter = a_sParameter;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Returns the service
	 */
	public String getService()
	{
		return sService;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Sets the service
	 */
	public void setService(String a_sService)
	{
		// Accepts any string, including empty or null, without checking it against a known
		// service.
		sService = a_sService;
	}
	
	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Returns the version
	 */
	public String getVersion()
	{
		return sVersion;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Sets the version
	 */
	public void setVersion(String a_sVersion)
	{
		sVersion = a_sVersion;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the client IP address
	 */
	public String getClientIP()
	{
		return sClientIP;
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Sets the client IP address
	 */
	public void setClientIP(String a_sClientIP)
	{
		// No format check is made, so any text, including an empty string or null, is kept as the
		// client IP.
		sClientIP = a_sClientIP;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
}

// ----------------------------------------------------------------------------------------------------------------
