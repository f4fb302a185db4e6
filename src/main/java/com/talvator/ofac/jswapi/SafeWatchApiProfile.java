/*
 * A plain id and name pair that SafeWatchApiLoginResponse.addProfile fills and appends to its
 * profile list.
 */
package com.talvator.ofac.jswapi;

class SafeWatchApiProfile {
	public int iID;
	public String sName;
}
