package com.talvator.ofac.API;

/**
 * Server's response for a scanning using a good guy list
 */
public class GoodGuyServerScanningServiceResponse
{
	private int iGGListId;

	/**
	 * Default constructor
	 */
	public GoodGuyServerScanningServiceResponse()
	{
		reset();
	}

	/**
	 * Resets all to default values
	 */
	public void reset()
	{
		iGGListId = 0;
	}
	
	/**
	 * Returns the id of the good guy list that was used for scanning
	 * @return good guy list id
	 */
	public int getGGListId()
	{
		return iGGListId;
	}
	
	/**
	 * Sets the id of the good guy list that was used for scanning
	 * (re-sets internal one)
	 * @param iValue The list id
	 */
	public void setGGListId(int iValue)
	{
		iGGListId = iValue;
	}
}
