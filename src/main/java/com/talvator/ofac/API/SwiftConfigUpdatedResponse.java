package com.talvator.ofac.API;

/**
 * Data holder for the updateSwiftConfig operation's response.
 * 
 */
public class SwiftConfigUpdatedResponse {

    private String m_status;

    /**
     * Construct a new object.
     */
    public SwiftConfigUpdatedResponse() {
        super();
        reset();
    }

    /**
     * Resets the object's members to their default values.
     */
    private void reset() {
        m_status = "";
    }

    /**
     * Sets the status.
     * 
     * @param pm_status
     */
    public void setStatus(String pm_status) {
        m_status = pm_status;
    }

    /**
     * Returns the status.
     * 
     * @return status
     */
    public String getStatus() {
        return m_status;
    }

}
