/*
 * A plain holder for a replay request: an int alert id plus investigator and decision strings.
 * There is no constructor or reset, so the id starts at 0 and both strings start at null until
 * they are set.
 */
package com.talvator.ofac.jswapi;

public class SafeWatchApiReplayRequest {
	private int alertId;
	private String investigator;
	private String decision;

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public String getInvestigator() {
		return investigator;
	}

	public void setInvestigator(String investigator) {
		this.investigator = investigator;
	}

	public String getDecision() {
		return decision;
	}

	public void setDecision(String decision) {
		this.decision = decision;
	}
}
