package com.talvator.ofac.API;

/**
 * Details about a single entity found in a report.
 * @see Report
 */
public class ReportEntity
{
	private String sName;
	private String sNameType;

	/**
	 * Default constructor
	 */
	public ReportEntity()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset()
	{
		sName = "";
		sNameType = "";
	}

  /**
   * Returns the entity name
   * 
   * @return Entity name
   */
	public String getName() {
		return sName;
	}

  /**
   * Sets the entity name
   * 
   * @param name    The name
   */
	public void setName(String name) {
		sName = name;
	}

  /**
   * Returns the name type
   * 
   * @return Name type
   */
	public String getNameType() {
		return sNameType;
	}

  /**
   * Sets the name type
   * 
   * @param nameType    The name type
   */
	public void setNameType(String nameType) {
		sNameType = nameType;
	}
}
