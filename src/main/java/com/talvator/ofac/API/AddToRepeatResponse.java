package com.talvator.ofac.API;

/**
 * Status returned by an add to repeat request.
 */
public class AddToRepeatResponse
{
	private String sStatus;

	public AddToRepeatResponse()
	{
		sStatus = "";
	}

	public String getStatus() {
		return sStatus;
	}

	public void setStatus(String status) {
		this.sStatus = status;
	}
}
