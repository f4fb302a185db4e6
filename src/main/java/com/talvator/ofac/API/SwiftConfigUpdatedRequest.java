package com.talvator.ofac.API;

/**
 * Data holder for the updateSwiftConfig operation's request.
 * 
 */
public class SwiftConfigUpdatedRequest {

    private String m_configId;

    /**
     * Construct a new object.
     */
    public SwiftConfigUpdatedRequest() {
        super();
        reset();
    }

    /**
     * Resets the object's members to their default values.
     */
    private void reset() {
        m_configId = "";
    }

    /**
     * Sets the config ID.
     * 
     * @param pm_configId
     */
    public void setConfigId(String pm_configId) {
        m_configId = pm_configId;
    }

    /**
     * Returns the config ID.
     * 
     * @return config ID
     */
    public String getConfigId() {
        return m_configId;
    }
}
