/*
 * Mutable holder for a detection id and an alert id, both set to 0 by reset, which the constructor
 * calls.
 */
package com.talvator.ofac.API;

public class CheckAlertRequest
{
	private int iDetectionId;
	private int iAlertId;

    public CheckAlertRequest()
    {
    	reset();
    }

    public void reset()
    {
    	iDetectionId = 0;
    	iAlertId = 0;
    }

	public int getDetectionId()
	{
		return iDetectionId;
	}

	public void setDetectionId(int detectionId)
	{
		iDetectionId = detectionId;
	}

	public int getAlertId()
	{
		return iAlertId;
	}

	public void setAlertId(int value)
	{
		iAlertId = value;
	}


}
