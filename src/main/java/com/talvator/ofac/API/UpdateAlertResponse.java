package com.talvator.ofac.API;

/**
 * This class represents the response for the <code>side.api.UpdateAlertRequest</code> command, as specified in the
 * "SIDE - SAFE WATCH Programmers Manual".
 *
 */
public class UpdateAlertResponse
{
  private String szStatus;
  /* Attributes for the <code>side.api.UpdateAlertRequest</code> command. */

  public UpdateAlertResponse()
  {
    reset();
  }

  /**
   * The status is "" after construction or reset, so getStatus returns "" rather than null until
   * setStatus is called.
   */
  public void reset()
  {
    szStatus = "";
  }

  /**
   * Returns the attribute <code>Status</code>.
   */
  public String getStatus()
  {
    return szStatus;
  }

  public void setStatus( String szValue )
  {
    szStatus = szValue;
  }
}
