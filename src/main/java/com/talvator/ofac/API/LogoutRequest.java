package com.talvator.ofac.API;

/**
 * Logout request structure: the host and remote port of the session to end.
 */
public class LogoutRequest
{
	private String sHost;
	private int iPort;

	/**
	 * Default constructor
	 */
	public LogoutRequest()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset() {
		sHost = "";
		iPort = 0;
	}

	public String getHost() {
		return sHost;
	}

	public void setHost(String host) {
		this.sHost = host;
	}

	public int getPort() {
		return iPort;
	}

	public void setPort(int port) {
		this.iPort = port;
	}
}
