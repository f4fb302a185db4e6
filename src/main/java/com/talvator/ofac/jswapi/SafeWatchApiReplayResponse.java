/*
 * Holds the status string of a replay reply. reset is private and only the constructor calls it,
 * so the status reads null until setStatus is called.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiReplayResponse {
	private String m_status;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiReplayResponse() {
		reset();
	}

	private void reset() {
		m_status = null;

	}

	public String getStatus() {
		return m_status;
	}

	public void setStatus(String status) {
		m_status = status;
	}

}
