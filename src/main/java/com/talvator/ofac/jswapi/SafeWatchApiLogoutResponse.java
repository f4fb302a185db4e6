/*
 * A logout reply with no fields. reset does nothing, but the constructor still calls it, which
 * keeps the same construct-then-reset shape as the other request and response classes.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiLogoutResponse {
	// /-----------------------------------------------------------
	// // Construction/Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiLogoutResponse() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public void reset() {
	}
}
