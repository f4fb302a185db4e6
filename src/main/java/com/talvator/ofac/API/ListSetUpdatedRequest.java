/*
 * Carries one list set id for a list-set-updated request, holding an empty string until
 * setListSetId stores a value.
 */
package com.talvator.ofac.API;

public class ListSetUpdatedRequest
{
	private String m_listSetId;
	
	public ListSetUpdatedRequest()
	{
		reset();
	}
	
	private void reset() 
	{
		m_listSetId = "";
	}
	
	public void setListSetId( String pm_listsetid )
	{
		m_listSetId = pm_listsetid;
	}
	
	public String getListSetId()
	{
		return m_listSetId;
	}
}
