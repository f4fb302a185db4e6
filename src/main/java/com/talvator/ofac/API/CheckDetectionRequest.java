/*
 * Mutable holder for one detection id, which starts at 0 through reset.
 */
package com.talvator.ofac.API;

public class CheckDetectionRequest
{
	private int iDetectionId;

    public CheckDetectionRequest()
    {
    	reset();
    }

    public void reset()
    {
    	iDetectionId = 0;
    }

	public int getDetectionId()
	{
		return iDetectionId;
	}

	public void setDetectionId(int detectionId)
	{
		iDetectionId = detectionId;
	}
}
