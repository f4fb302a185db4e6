/*
 * Holds the status, entity ID and black list ID of an unLoadList response; the constructor calls
 * reset, so all three start as empty strings.
 */
package com.talvator.ofac.API;

/**
 * Represents the UnLoadList API reponse object 
 */
public class UnLoadListResponse {

    /** Black list ID */
    private String m_blackListId;
    
    private String status;
    private String m_entityId;

    public UnLoadListResponse() {
        super();
        reset();
    }

    /**
     * Private, so the empty defaults are set only at construction; a setter given null stores null
     * as-is.
     */
    private void reset() {
        status = "";
        m_entityId = "";
        m_blackListId = "";
    }

    public void setStatus(String pm_status) {
        status = pm_status;
    }

    public String getStatus() {
        return status;
    }
    
	public String getEntityId() {
		return m_entityId;
	}

	public void setEntityId(String mEntityId) {
		this.m_entityId = mEntityId;
	}

	public void setBlackListId(String m_blackListId) {
		this.m_blackListId = m_blackListId;
	}

	public String getBlackListId() {
		return m_blackListId;
	}

}
