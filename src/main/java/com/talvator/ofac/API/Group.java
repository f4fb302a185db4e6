package com.talvator.ofac.API;

/**
 * Internal class that holds informations about a single group.
 */
class Group
{
	public int iID;
	public String sName;
}
