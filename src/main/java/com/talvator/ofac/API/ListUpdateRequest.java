/*
 * Collects version strings for a list update request in the order they are added; duplicates are
 * kept as given.
 */
package com.talvator.ofac.API;

import java.util.Vector;

public class ListUpdateRequest
{
	private Vector<String>	listVersions;
	
	private void reset() 
	{
		listVersions = new Vector<String> ();
	}
	
	public ListUpdateRequest()
	{
		reset();
	}
	
	public void addListVersion( String version )
	{
		listVersions.add( version );
	}
	
	public Vector<String> getListVersions()
	{
		return listVersions;
	}
}
