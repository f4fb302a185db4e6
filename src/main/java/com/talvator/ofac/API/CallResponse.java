/*
 * Mutable holder for one response string, which starts empty rather than null.
 */
package com.talvator.ofac.API;

public class CallResponse
{
	private String sResponse;

    public CallResponse()
    {
    	reset();
    }

    public void reset()
    {
    	sResponse = "";
    }

	public String getResponse()
	{
		return sResponse;
	}

	public void setResponse(String response)
	{
		sResponse = response;
	}


}
