/*
 * One address of a matched entity, split into address, city and country strings. reset sets all
 * three to an empty string and the constructor calls it, so a new object never returns null.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiReportEntityAddress {
	private String sAddress;
	private String sCity;
	private String sCountry;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiReportEntityAddress() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public String getAddress() {
		return sAddress;
	}

	/**
	 * Like the city and country setters, this stores the value as given with no null check, so
	 * setAddress(null) makes getAddress return null.
	 */
	public void setAddress(String address) {
		sAddress = address;
	}

	public String getCity() {
		return sCity;
	}

	public void setCity(String city) {
		sCity = city;
	}

	public String getCountry() {
		return sCountry;
	}

	public void setCountry(String country) {
		sCountry = country;
	}

	public void reset() {
		sAddress = "";
		sCity = "";
		sCountry = "";
	}
}
