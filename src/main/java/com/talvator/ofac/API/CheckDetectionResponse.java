/*
 * Holds a detection id, a global status and an ordered list of AlertStatus entries. addAlert
 * appends each entry, and getStatus and getAlertId read them back by position.
 */
package com.talvator.ofac.API;

import java.util.Vector;

public class CheckDetectionResponse
{
  private int m_iDetectionId;
  private String m_szGlobalStatus;
  private Vector m_vAlerts;


  public CheckDetectionResponse ()
  {
    // The vector must exist before reset runs, because reset clears it.
    m_vAlerts = new Vector ();
    reset ();
  }

  public void reset ()
  {
    m_iDetectionId = 0;
    m_szGlobalStatus = "";
    m_vAlerts.removeAllElements ();
  }

  public int getDetectionId ()
  {
    return m_iDetectionId;
  }

  public String getGlobalStatus ()
  {
    return m_szGlobalStatus;
  }

  public void setDetectionId (int detectionId)
  {
    m_iDetectionId = detectionId;
  }

  public void setGlobalStatus (String szGlobalStatus)
  {
    m_szGlobalStatus = szGlobalStatus;
  }

  public void addAlert (int iAlertId,
			String szStatus)
  {
    AlertStatus alert = new AlertStatus ();
    alert.m_iAlertId = iAlertId;
    alert.m_szStatus = szStatus;
    m_vAlerts.add (alert);
  }

  public int getAlertCount ()
  {
    return m_vAlerts.size ();
  }

  public String getStatus (int i)
  {
    // Index checks cover only the upper end. With two alerts, index 2 gives "Unknown Alert" here
    // and -1 in getAlertId, while a negative index reaches Vector.get and throws.
    if (i >= m_vAlerts.size ())
        return "Unknown Alert";

    return ((AlertStatus) m_vAlerts.get (i)).m_szStatus;
  }

  public int getAlertId (int i)
  {
    if (i >= m_vAlerts.size ())
        return -1;

    return((AlertStatus) m_vAlerts.get (i)).m_iAlertId;
  }
}
