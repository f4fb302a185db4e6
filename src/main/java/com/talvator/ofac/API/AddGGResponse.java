/*
 * Mutable holder for one int list id, set to 0 by reset at construction.
 */
package com.talvator.ofac.API;

public class AddGGResponse
{
	private int iGGListId;

	public AddGGResponse()
    {
    	reset();
    }

    public void reset()
    {
    	iGGListId = 0;
    }

    public int getGGListId()
    {
    	return(iGGListId);
    }

    public void setGGListId(int iValue)
    {
    	iGGListId = iValue;
    }


}
