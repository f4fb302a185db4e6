/*
 * Mutable holder for an alert id, a status and an assigned-to string. The constructor runs reset,
 * which sets 0 and empty strings, so the getters never start out returning null.
 */
package com.talvator.ofac.API;

public class CheckAlertResponse
{
	private int iAlertId;
	private String szStatus;
	private String szAssignedTo;

    public CheckAlertResponse()
    {
    	reset();
    }

    public void reset()
    {
    	iAlertId = 0;
    	szStatus = "";
    	szAssignedTo = "";
    }

	public int getAlertId()
	{
		return iAlertId;
	}

	public void setAlertId(int alertId)
	{
		iAlertId = alertId;
	}

	public String getStatus()
	{
		return szStatus;
	}

	public void setStatus(String szValue)
	{
		szStatus = szValue;
	}

	public String getAssignedTo()
	{
		return szAssignedTo;
	}

	public void setAssignedTo(String szAssignedTo)
	{
		this.szAssignedTo = szAssignedTo;
	}


}
