/*
 * Mutable holder for a create-alert call: a detection id and position as ints, plus assign-to,
 * assign-to-group and comment strings. The constructor runs reset, so the numbers start at 0 and
 * the strings start empty rather than null.
 */
package com.talvator.ofac.API;

public class CreateAlertRequest
{
	private int iDetectionId;
	private int iDetectionPosition;
	private String sAssignTo;
	private String sAssignToGroup;
	private String sComment;

    public CreateAlertRequest()
    {
    	reset();
    }

    /**
     * Can be called again to reuse the object; it restores exactly the constructor's starting
     * values.
     */
    public void reset()
    {
    	iDetectionId = 0;
    	iDetectionPosition = 0;
    	sAssignTo = "";
    	sAssignToGroup = "";
    	sComment = "";
    }

	public int getDetectionId()
	{
		return iDetectionId;
	}

	public void setDetectionId(int detectionId)
	{
		iDetectionId = detectionId;
	}

	public int getDetectionPosition()
	{
		return iDetectionPosition;
	}

	public void setDetectionPosition(int detectionPosition)
	{
		iDetectionPosition = detectionPosition;
	}

	public String getAssignTo()
	{
		return sAssignTo;
	}
	
	public void setAssignToGroup(String assignToGroup)
	{
	   sAssignToGroup = assignToGroup;	
	}
	
	public String getAssignToGroup()
	{
	  return sAssignToGroup ;	
	}

	public void setAssignTo(String assignTo)
	{
		sAssignTo = assignTo;
	}

	public String getComment()
	{
		return sComment;
	}

	public void setComment(String comment)
	{
		sComment = comment;
	}


}
