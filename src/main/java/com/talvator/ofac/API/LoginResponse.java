package com.talvator.ofac.API;

import java.util.Vector;

/**
 * Server response about current user (that launched the login request).
 */
public class LoginResponse
{
	private String						sServerVersion;
	private String						sServerEdition;

	private int							iProfileID;
	private String						sProfileName;

	private int							iListSetID;

	private int							iDftRank;
	private int							iDftDetectCountry;
	private int							iDftDetectVessels;
	private int							iUserZoneID;

	private Vector<Profile>				vProfiles = new Vector<Profile>();
	private Vector<Group>				vGroups = new Vector<Group>();

	/**
	 * Default constructor
	 */
	public LoginResponse()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset()
	{
		sServerVersion = "";
		sServerEdition = "";
		iProfileID = 0;
		sProfileName = "";
		iListSetID = 0;
		iDftRank = 0;
		iDftDetectCountry = 0;
		iDftDetectVessels = 0;
		iUserZoneID = 0;
		vProfiles.removeAllElements();
		vGroups.removeAllElements();
	}

	public int getDefaultDetectCountry() {
		return iDftDetectCountry;
	}

	public void setDefaultDetectCountry(int dftDetectCountry) {
		this.iDftDetectCountry = dftDetectCountry;
	}

	public int getDefaultDetectVessels() {
		return iDftDetectVessels;
	}

	public void setDefaultDetectVessels(int dftDetectVessels) {
		this.iDftDetectVessels = dftDetectVessels;
	}

	public int getDefaultRank() {
		return iDftRank;
	}

	public void setDefaultRank(int dftRank) {
		this.iDftRank = dftRank;
	}

	public int getListSetID() {
		return iListSetID;
	}

	public void setListSetID(int listSetID) {
		this.iListSetID = listSetID;
	}

	public int getProfileID() {
		return iProfileID;
	}

	public void setProfileID(int profileID) {
		this.iProfileID = profileID;
	}

	public int getUserZoneID() {
		return iUserZoneID;
	}

	public void setUserZoneID(int userZoneID) {
		this.iUserZoneID = userZoneID;
	}

  /**
   * @see #getProfileID(int)
   * @deprecated only for backward compatibility, please use {@link #getProfilesCount()} and {@link #getProfileID(int)} instead
	 * Returns the profile name that was loaded
	 * @return Name
	 */
	@Deprecated
	public String getProfileName() {
		return sProfileName;
	}

  /**
   * @see #getProfileName(int)
   * @deprecated only for backward compatibility, please use {@link #getProfilesCount()} and {@link #getProfileID(int)} instead
   * 
	 * Sets the profile name
	 * @param profileName Name
	 */
	@Deprecated
	public void setProfileName(String profileName) {
		this.sProfileName = profileName;
	}

	public String getServerEdition() {
		return sServerEdition;
	}

	public void setServerEdition(String serverEdition) {
		this.sServerEdition = serverEdition;
	}


	/**
	 * Returns the server revision
	 * @return Revision
	 */
	public String getServerVersion() {
		return sServerVersion;
	}

	/**
	 * Sets the server revision
	 * @param serverVersion Revision
	 */
	public void setServerVersion(String serverVersion) {
		this.sServerVersion = serverVersion;
	}

	/**
	 * Adds a profile name
	 * @param id ID of the profile
	 * @param name Profile name
	 */
	public void addProfile(int id, String name)
	{
		Profile nextProfile = new Profile();
		nextProfile.iID = id;
		nextProfile.sName = name;
		vProfiles.add(nextProfile);
	}

	/**
	 * Adds a group name
	 * @param id ID of the group
	 * @param name Group name
	 */
	public void addGroup(int id, String name)
	{
		Group nextGroup = new Group();
		nextGroup.iID = id;
		nextGroup.sName = name;
		vGroups.add(nextGroup);
	}

	/**
	 * Returns the profiles count
	 * @return Number of loaded profiles
	 */
	public int getProfilesCount()
	{
		return vProfiles.size();
	}

	/**
	 * Returns the groups count
	 * @return Number of loaded groups
	 */
	public int getGroupsCount()
	{
		return vGroups.size();
	}

	/**
	 * Returns the ID of a profile
	 * @param iIndex Index of the profile
	 * @return ID
	 * @see #getProfilesCount()
	 */
	public int getProfileID(int iIndex)
	{
		if (iIndex >= 0 && iIndex < vProfiles.size())
			return vProfiles.get(iIndex).iID;
		else
			return -1;
	}

	/**
	 * Returns the name of a profile
	 * @param iIndex Index of the profile
	 * @return Name
	 * @see #getProfilesCount()
	 */
	public String getProfileName(int iIndex)
	{
		if (iIndex >= 0 && iIndex < vProfiles.size())
			return vProfiles.get(iIndex).sName;
		else
			return "Unknown Profile";
	}

	/**
	 * Returns the ID of a group
	 * @param iIndex Index of the group
	 * @return ID
	 * @see #getGroupsCount()
	 */
	public int getGroupID(int iIndex)
	{
		if (iIndex >= 0 && iIndex < vGroups.size())
			return vGroups.get(iIndex).iID;
		else
			return -1;
	}

	/**
	 * Returns the name of a group
	 * @param iIndex Index of the group
	 * @return Name
	 * @see #getGroupsCount()
	 */
	public String getGroupName(int iIndex)
	{
		if (iIndex >= 0 && iIndex < vGroups.size())
			return vGroups.get(iIndex).sName;
		else
			return "Unknown Groups";
	}

}
