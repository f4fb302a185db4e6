package com.talvator.ofac.API;

/**
 * Contains information about the entity's address.
 * @see Report
 */
public class ReportEntityAddress
{
	private String sAddress;
	private String sCity;
	private String sCountry;

	/**
	 * Default constructor
	 */
	public ReportEntityAddress()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset() {
		sAddress = "";
		sCity = "";
		sCountry = "";
	}

  /**
   * Returns the address
   * @return Address
   */
	public String getAddress() {
		return sAddress;
	}

  /**
   * Sets the address
   * @param address    The address
   */
	public void setAddress(String address) {
		this.sAddress = address;
	}

  /**
   * Returns the city
   * @return City
   */
	public String getCity() {
		return sCity;
	}

  /**
   * Sets the city
   * @param city    The city
   */
	public void setCity(String city) {
		this.sCity = city;
	}

  /**
   * Returns the country
   * @return Country
   */
	public String getCountry() {
		return sCountry;
	}

  /**
   * Sets the country
   * @param country    The country
   */
	public void setCountry(String country) {
		this.sCountry = country;
	}
}
