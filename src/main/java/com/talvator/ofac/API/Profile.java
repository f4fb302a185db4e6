package com.talvator.ofac.API;

/**
 * Internal class that holds informations about a single profile.
 * Used by the {@link LoginResponse} class.
 */
class Profile
{
	public int iID;
	public String sName;
}
