package com.talvator.ofac.API;

/**
 * This class represents the <code>side.api.UpdateAlertRequest</code> command and its parameters, as specified in the
 * "SIDE - SAFE WATCH Programmers Manual".
 *
 */
public class UpdateAlertRequest
{
  /**
   * All four parameters start as "" or 0, so the getters never return null unless a setter is
   * given null.
   */
  private String sAssignedTo    = "";
  private String sComments      = "";
  private String sAlertStatus   = "";
  private int    iAlertId       =  0;
  /* Parameters for the <code>side.api.UpdateAlertRequest</code> command. */

  public UpdateAlertRequest()
  {
    reset();
  }

  /**
   * Restores the same defaults as the field initializers. The constructor calls it, so the two
   * must be kept in step. Calling it makes a used request ready for reuse.
   */
  public void reset()
  {
    sAssignedTo  = "";
    sComments    = "";
    sAlertStatus = "";
    iAlertId     = 0;
  }

  /**
   * Returns the <code>ALERT_ID</code> parameter.
   */
  public int getAlertId()
  {
    return iAlertId;
  }

  /**
   * Sets the <code>ALERT_ID</code> parameter.
   */
  public void setAlertId( int alertId )
  {
    this.iAlertId = alertId;
  }

  /**
   * Returns the <code>ALERT_STATUS</code> parameter.
   */
  public String getAlertStatus()
  {
    return sAlertStatus;
  }

  /**
   * Sets the <code>ALERT_STATUS</code> parameter.
   */
  public void setAlertStatus( String alertStatus )
  {
    // Stores the reference as given. A null status stays null and is not turned into "".
    sAlertStatus = alertStatus;
  }

  /**
   * Returns the <code>ASSIGNED_TO</code> parameter.
   */
  public String getAssignedTo()
  {
    return sAssignedTo;
  }

  /**
   * Sets the <code>ASSIGNED_TO</code> parameter.
   */
  public void setAssignedTo( String assignedTo )
  {
    sAssignedTo = assignedTo;
  }

  /**
   * Returns the <code>COMMENTS</code> parameter.
   */
  public String getComments()
  {
    return sComments;
  }

  /**
   * Sets the <code>COMMENTS</code> parameter.
   */
  public void setComments( String comments )
  {
    sComments = comments;
  }
}
