package com.talvator.ofac.API;

// ----------------------------------------------------------------------------------------------------------------

/*
 * Contains parameters and results related to login console functions
 * 
 */
public class LoginRequest
{
	/**
	 * Login settings for the console connection. reset does not set zoneId, so it is null on a new
	 * instance and keeps its value across reset.
	 */
	private String sUser;
	private String sPassword;
	private String sApplication;

	private boolean m_useToken;
		
	private String sServerIp;
	private int iServerPort;
	private String sLoginFile;
	
	private String sVersion;
	private String zoneId;

	private boolean legacyMode;

	private int iConnectionTimeout;
	private int iReadTimeout;
	
	private String sClientIP;
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Constructor
	 */
	public LoginRequest()
	{
		reset();
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Reset values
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
		
		sClientIP = "";
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns the connection timeout
	 */
	public int getConnectionTimeout()
	{
		return iConnectionTimeout;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the connection timeout
	 */
	public void setConnectionTimeout(int iConnectionTimeout)
	{
		this.iConnectionTimeout= iConnectionTimeout;
	}
	
	// ------------------------------------------------------------------------------------------------------------

	/*
	 * Returns the read timeout
	 */
	public int getReadTimeout()
	{
		return iReadTimeout;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the read timeout
	 */
	public void setReadTimeout(int iReadTimeout)
	{
		this.iReadTimeout= iReadTimeout;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Sets the NetControl console user
	 */
	public void setUser(String a_sUser)
	{
		sUser = new String(a_sUser);
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the NetControl console user
	 */
	public String getUser()
	{
		return sUser;
	}
		
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Sets the NetControl console password
	 */
	public void setPassword(String a_sPassword)
	{
		sPassword = new String(a_sPassword);
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the NetControl console password
	 */
	public String getPassword()
	{
		return sPassword;
	}
	
	// ------------------------------------------------------------------------------------------------------------

	/*
	 *  Sets the application
	 */
	public void setApplication(String a_sApplication)
	{
		sApplication = new String(a_sApplication);
	}

	// ------------------------------------------------------------------------------------------------------------

	/*
	 *  Returns the application
	 */
	public String getApplication()
	{
		return sApplication;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Sets the login file
	 */
	public void setLoginFile(String a_sLoginFile)
	{
		sLoginFile = a_sLoginFile;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the login file
	 */
	public String getLoginFile()
	{
		return sLoginFile;
	}
	
	// ------------------------------------------------------------------------------------------------------------

	/*
	 *  Sets the server address 
	 */
	public void setServerIp(String a_sServerIp)
	{
		sServerIp = new String(a_sServerIp);
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 *  Returns the server address
	 */
	public String getServerIp()
	{
		return sServerIp;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the server port
	 */
	public void setServerPort(int a_iServerPort)
	{
		iServerPort = a_iServerPort;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns the server port
	 */
	public int getServerPort()
	{
		return iServerPort;
	}
		
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the server version
	 */
	public void setVersion(String a_sVersion)
	{
		sVersion = new String(a_sVersion);
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns the server version
	 */
	public String getVersion()
	{
		return sVersion;
	}

	// ------------------------------------------------------------------------------------------------------------
		
	/*
	 * Returns the zone id 
	 */
	public String getZoneId()
	{
		return zoneId;
	}

	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Sets the zone id 
	 */
	public void setZoneId(String a_sZoneId)
	{
		zoneId = a_sZoneId;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Turns the use of token off
	 */
	public void setTokenUseOff()
	{
		this.m_useToken = false;
	}
		
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Turns the use of token on
	 */
	public void setTokenUseOn()
	{
		this.m_useToken = true;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns token use
	 */
	public boolean isTokenEnabled()
	{
		return m_useToken;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	
	/*
	 * Returns token use
	 */
	public boolean isTokenDisabled()
	{
		return !isTokenEnabled();
	}

	/**
	 * Sets whether legacy mode is enabled
	 */
	public void setLegacyMode(boolean legacyMode) {
		this.legacyMode = legacyMode;
	}

	/**
	 * Returns true if legacy mode is enabled
	 */
	public boolean isLegacyMode() {
		return legacyMode;
	}

	/**
	 * Sets the IP address of the client connecting to the backend
	 * @param clientIP
	 */
	public void setClientIP(String clientIP) {
		sClientIP = clientIP;
	}

	/**
	 * Returns the IP address of the client connecting to the backend
	 */
	public String getClientIP() {
		return sClientIP;
	}
}

// ---------------------------------------------------------------------------------------------------
