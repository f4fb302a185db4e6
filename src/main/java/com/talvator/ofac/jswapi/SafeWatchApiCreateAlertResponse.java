/*
 * Holds the integer id from an alert-creation reply. The constructor calls reset, so the id reads
 * zero until setAlertId stores a value.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiCreateAlertResponse {
	private int iAlertId;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiCreateAlertResponse() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public int getAlertId() {
		return iAlertId;
	}

	public void setAlertId(int alertId) {
		iAlertId = alertId;
	}

	public void reset() {
		iAlertId = 0;
	}
}
