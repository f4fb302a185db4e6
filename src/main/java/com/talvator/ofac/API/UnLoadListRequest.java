/*
 * Holds the entity ID and black list ID for an unLoadList request; the constructor's reset leaves
 * both as empty strings, not null, until a setter replaces them.
 */
package com.talvator.ofac.API;

/**
 * Represent the unLoadList API request object 
 */
public class UnLoadListRequest {
    private String m_entityId;
    private String m_blackListId;

    public UnLoadListRequest() {
        super();
        reset();
    }

    private void reset() {
    	m_entityId = "";
    	m_blackListId = "";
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
