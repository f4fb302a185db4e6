/*
 * Holds the status string of a list update reply, which stays empty until setStatus stores a
 * value.
 */
package com.talvator.ofac.API;

public class ListUpdateResponse
{
	private String m_status;		// request status

	/**
	 * Constructor
	 */
	public ListUpdateResponse()
	{
		reset();
	}
	
	private void reset()
	{
		m_status = "";
	}
	
	public void setStatus( String pm_status )
	{
		m_status = pm_status;
	}
	
	public String getStatus()
	{
		return m_status;
	}
}
