package com.talvator.ofac.API;

/**
 * Login request structure.
 * Contains informations about how to connect to the server.
 */
public class LoginRequest
{
	private String				sUser;
	private String				sPassword;
	private String				sApplication;
	private boolean				m_useToken;
	private String				sServerIp;
	private int					iServerPort;
	private String				sLoginFile;
	private String				sVersion;
	private String				zoneId;
	private boolean 			legacyMode;
	private int 				iConnectionTimeout;
	private int 				iReadTimeout;

	/**
	 * Default constructor
	 */
	public LoginRequest()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset()
	{
		sUser = "";
		sPassword = "";
		sApplication = "SafeWatch API";
		sLoginFile = "";
		sServerIp = "127.0.0.1";
		iServerPort = 8401;
		sVersion = "";
		m_useToken = false;
		legacyMode = false;
		iConnectionTimeout = 0;
		iReadTimeout = 0;
	}
	
	/**
	 * Returns the "connection timeout" value
	 * @return timeout value in miliseconds. 0 means infinite.
	 */
	public int getConnectionTimeout()
	{
		return iConnectionTimeout;
	}
	
	/**
	 * Sets the "connection timeout" value
	 * @param iConnectionTimeout timeout value in miliseconds. 0 means infinite.
	 */
	public void setConnectionTimeout(int iConnectionTimeout)
	{
		this.iConnectionTimeout = iConnectionTimeout;
	}
	
	/**
	 * Returns the "read timeout" value
	 * @return timeout value in miliseconds. 0 means infinite.
	 */
	public int getReadTimeout()
	{
		return iReadTimeout;
	}
	
	/**
	 * Sets the "read timeout" value
	 * @param iReadTimeout timeout value in miliseconds. 0 means infinite.
	 */
	public void setReadTimeout(int iReadTimeout)
	{
		this.iReadTimeout = iReadTimeout;
	}
	
	/**
	 * Sets the user name
	 * @param sValue
	 */
	public void setUser(String sValue)
	{
		sUser = new String(sValue);
	}
	
	/**
	 * @see #setUser(String)
	 */
	public String getUser()
	{
		return sUser;
	}
	
	/**
	 * Sets the password associated with user name
	 * @param sValue The password
	 */
	public void setPassword(String sValue)
	{
		sPassword = new String(sValue);
	}
	
	/**
	 * @see #setPassword(String)
	 */
	public String getPassword()
	{
		return sPassword;
	}

	/**
	 * Sets the application name
	 * @param sValue The application name
	 */
	public void setApplication(String sValue)
	{
		sApplication = new String(sValue);
	}
	
	/**
	 * @see #setApplication(String)
	 */
	public String getApplication()
	{
		return sApplication;
	}
	
	/**
	 * Sets the login file
	 * @param sValue A string containing the login file path
	 */
	public void setLoginFile(String sValue)
	{
		sLoginFile = new String(sValue);
	}
	
	/**
	 * @see #setLoginFile(String)
	 */
	public String getLoginFile()
	{
		return sLoginFile;
	}
	
	/**
	 * Sets the ip of the server
	 * @param sValue A string containing server ip address
	 */
	public void setServerIp(String sValue)
	{
		sServerIp = new String(sValue);
	}
	
	/**
	 * @see #setServerIp(String)
	 */
	public String getServerIp()
	{
		return sServerIp;
	}
	
	/**
	 * Sets the port used by the server
	 * @param iValue An int value containing the port number
	 */
	public void setServerPort(int iValue)
	{
		iServerPort = iValue;
	}
	
	/**
	 * @see #setServerPort(int)
	 */
	public int getServerPort()
	{
		return iServerPort;
	}
	
	/**
	 * Sets the version to connect to
	 * @param sValue the version to use
	 */
	public void setVersion(String sValue)
	{
		sVersion = new String(sValue);
	}
	
	/**
	 * @see #setVersion(String)
	 */
	public String getVersion()
	{
		return sVersion;
	}
	
	/**
	 * Get the zone id
	 * @return zone id
	 */
	public String getZoneId() 
	{
		return zoneId;
	}

	/**
	 * Sets the zone id
	 */
	public void setZoneId(String zoneId) 
	{
		this.zoneId = zoneId;
	}
	
	/**
	 * Sets useToken flag to off
	 */
	public void setTokenUseOff() 
	{
		m_useToken = false;
	}
	
	/**
	 * Sets useToken flag to on
	 */
	public void setTokenUseOn() 
	{
		m_useToken = true;
	}

	public boolean isTokenEnabled() 
	{
		return m_useToken;
	}
	
	public boolean isTokenDisabled() 
	{
		return !isTokenEnabled();
	}

	
  /**
   * Sets the legacy mode to the given value
   * 
   * @param flag    Whether it should operate in legacy mode
   */
	public void setLegacyMode(boolean flag) 
	{
		legacyMode = flag;
	}

  /**
   * Returns whether it operates in legacy mode or not
   */
	public boolean isLegacyMode() 
	{
		return legacyMode;
	}
}
