/*
 * Mutable holder for one alert id, set to 0 by reset at construction.
 */
package com.talvator.ofac.API;

public class CreateAlertResponse
{
	private int iAlertId;

    public CreateAlertResponse()
    {
    	reset();
    }

    public void reset()
    {
    	iAlertId = 0;
    }

	public int getAlertId()
	{
		return iAlertId;
	}

	public void setAlertId(int alertId)
	{
		iAlertId = alertId;
	}

}
