package com.talvator.ofac.jswapi;

/**
 * Represents an status of an alert.
 *
 */
class SafeWatchApiAlertStatus {
    /** The Alert ID */
    public int m_iAlertId;

    /** The Status of the Alert */
    public String m_szStatus;
}
