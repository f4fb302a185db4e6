package com.talvator.ofac.jswapi;

/**
 * Status returned when a repeat model is added.
 */
public class SafeWatchApiRepeatModelResponse {
	private String m_status;

	public SafeWatchApiRepeatModelResponse() {
		m_status = "";
	}

	public String getStatus() {
		return m_status;
	}

	public void setStatus(String status) {
		m_status = status;
	}
}
