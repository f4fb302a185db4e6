/*
 * Plain entry, one per alert, that CheckDetectionResponse stores and reads directly.
 */
package com.talvator.ofac.API;

class AlertStatus
{
  public int m_iAlertId;
  public String m_szStatus;
}
