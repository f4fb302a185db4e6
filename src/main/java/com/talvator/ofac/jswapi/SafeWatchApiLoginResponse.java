/*
 * Collects what a login reply carries: server version and edition strings, default rank and
 * detection settings as ints, a user zone and list set id, and two ordered lists of profiles and
 * groups. Only the protected addProfile and addGroup methods can add list entries, so only code in
 * this package fills them. Callers read the lists by index through the count, id and name getters.
 * reset sets every field back to empty or zero and clears both lists, and the constructor calls
 * it.
 */
package com.talvator.ofac.jswapi;

import java.util.Vector;

public class SafeWatchApiLoginResponse {
	private String sServerVersion = "";
	private String sServerEdition = "";
	private String sProfileName = "";
	private int iDftRank = 0;

	private int iDftDetectCountry = 0;
	private int iDftDetectVessels = 0;
	private int iUserZoneID = 0;
	private int iListSetID = 0;
	/**
	 * An ordered list of profile entries. The index given to getProfileID and getProfileName is
	 * the position in this list, which follows the order of the addProfile calls.
	 */
	private Vector<SafeWatchApiProfile> vProfiles = new Vector<SafeWatchApiProfile>();
	private Vector<SafeWatchApiGroup> vGroups = new Vector<SafeWatchApiGroup>();

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiLoginResponse() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public int getDefaultDetectCountry() {
		return iDftDetectCountry;
	}

	public void setDefaultDetectCountry(int dftDetectCountry) {
		iDftDetectCountry = dftDetectCountry;
	}

	public int getDefaultDetectVessels() {
		return iDftDetectVessels;
	}

	public void setDefaultDetectVessels(int dftDetectVessels) {
		iDftDetectVessels = dftDetectVessels;
	}

	public int getDefaultRank() {
		return iDftRank;
	}

	public void setDefaultRank(int dftRank) {
		iDftRank = dftRank;
	}

	@Deprecated
	public String getProfileName() {
		return sProfileName;
	}

	@Deprecated
	public void setProfileName(String profileName) {
		this.sProfileName = profileName;
	}

	public String getServerEdition() {
		return sServerEdition;
	}

	public void setServerEdition(String serverEdition) {
		sServerEdition = serverEdition;
	}

	public String getServerVersion() {
		return sServerVersion;
	}

	public void setServerVersion(String serverVersion) {
		sServerVersion = serverVersion;
	}

	public void reset() {
		sServerVersion = "";
		sServerEdition = "";
		sProfileName = "";
		iDftRank = 0;

		iDftDetectCountry = 0;
		iDftDetectVessels = 0;
		iUserZoneID = 0;
		iListSetID = 0;
		// removeAllElements empties the existing vectors instead of replacing them, so the same
		// list objects last for the whole life of the response.
		vProfiles.removeAllElements();
		vGroups.removeAllElements();
	}

	protected void addProfile(int id, String name) {
		final SafeWatchApiProfile profile = new SafeWatchApiProfile();
		profile.iID = id;
		profile.sName = name;
		vProfiles.add(profile);
	}

	protected void addGroup(int id, String name) {
		final SafeWatchApiGroup group = new SafeWatchApiGroup();
		group.iID = id;
		group.sName = name;
		vGroups.add(group);
	}

	public int getProfilesCount() {
		return vProfiles.size();
	}

	public int getGroupsCount() {
		return vGroups.size();
	}

	/**
	 * Any index outside 0..count-1 returns -1 instead of throwing; for example, getProfileID(2)
	 * with two profiles gives -1.
	 */
	public int getProfileID(int i) {
		if (i >= 0 && i < vProfiles.size()) {
			final SafeWatchApiProfile profile = vProfiles.get(i);
			return profile.iID;
		}
		return -1;
	}

	public String getProfileName(int i) {
		if (i >= 0 && i < vProfiles.size()) {
			final SafeWatchApiProfile profile = vProfiles.get(i);
			return profile.sName;
		}

		// An out-of-range index returns this fixed text instead of null or an exception.
		return "Unknown Profile";
	}

	public int getGroupID(int i) {
		if (i >= 0 && i < vGroups.size()) {
			final SafeWatchApiGroup group = vGroups.get(i);
			return group.iID;
		}
		return -1;
	}

	public String getGroupName(int i) {
		if (i >= 0 && i < vGroups.size()) {
			final SafeWatchApiGroup group = vGroups.get(i);
			return group.sName;
		}

		// This follows the same out-of-range rule as getProfileName, but with its own fixed text.
		return "Unknown Groups";
	}

	public int getUserZoneID() {
		return iUserZoneID;
	}

	public void setUserZoneID(int userZoneID) {
		iUserZoneID = userZoneID;
	}

	public int getListSetID() {
		return iListSetID;
	}

	public void setListSetID(int listSetID) {
		iListSetID = listSetID;
	}
}
