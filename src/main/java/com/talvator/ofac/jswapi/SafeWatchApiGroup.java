/*
 * A plain id and name pair that SafeWatchApiLoginResponse.addGroup fills and appends to its group
 * list.
 */
package com.talvator.ofac.jswapi;

class SafeWatchApiGroup {
	public int iID;
	public String sName;
}
