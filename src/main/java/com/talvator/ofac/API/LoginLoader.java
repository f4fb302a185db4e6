package com.talvator.ofac.API;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.regex.Pattern;

public class LoginLoader
{
	private String m_sUser = "";
	private String m_sPassword = "";
	private String m_sApplication = "";
	private String m_sHostList = "";
	private String m_sZoneID = "";
	
	/**
	@param 	sFileName	login file name
	@return 0 if OK
	<br> -1 if file not found
	<br> -2 if processing error on input file content
	<br> -3 if the local host is not in the allowed host list
	 */
	public int Load( String sFileName )
	{
		byte[] _bBuffer	= new byte[4096];
		String _sDecrypted	= null;
		int _iSize		= 0;
		String _szHostName = null;
		String _szHostIP = null;
		String[] _szHosts;
		boolean _bHostOK = false;

		_szHosts = null;

		try
		{
			_szHostName = InetAddress.getLocalHost().getHostName().toUpperCase();
			_szHostIP = InetAddress.getLocalHost().getHostAddress();

			try( FileInputStream _fis = new FileInputStream( sFileName ) ) {
				_iSize = _fis.read( _bBuffer );
			}
		}
		catch( FileNotFoundException fnfe )
		{
			return( -1 ); // file not found
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}

		_sDecrypted = new String( Des.DesDecrypt( _bBuffer, _iSize ) );
		m_sUser = SideApi.ExtractXMLTag( "<USER_NAME>", _sDecrypted, 0 );
		m_sPassword = SideApi.ExtractXMLTag( "<PASSWORD>", _sDecrypted, 0 );
		m_sApplication = SideApi.ExtractXMLTag( "<APPLICATION>", _sDecrypted, 0 );
		m_sHostList = SideApi.ExtractXMLTag( "<HOST_NAME>", _sDecrypted, 0 );
		m_sZoneID = SideApi.ExtractXMLTag( "<ZONE_ID>", _sDecrypted, 0 );

		if ( m_sHostList != null ) {
			_szHosts = m_sHostList.split("[;, ]");
		}
		
		if( ( m_sUser == null ) || ( m_sPassword == null ) )
		{
			return( -2 ); // data error
		}
		else {
			if( _szHosts == null ) {
				return 0; // no host restriction in login file
			}
			try
			{
				for( int i = 0; (i < _szHosts.length) && (_bHostOK == false); i++ )
				{
					String _szMatch = _szHosts[i].toUpperCase();
					_szMatch = _szMatch.replaceAll( "\\.", "\\\\." ); // escape literal dots
					_szMatch = _szMatch.replace('_', '.'); // match any char
					_szMatch = _szMatch.replace('?', '.'); // match any char
					_szMatch = _szMatch.replace('%', '*'); // treat % like *
					_szMatch = _szMatch.replaceAll( "\\*", "\\.\\*" ) ; // replace * by .*

					Pattern p = Pattern.compile( _szMatch );

					if( p.matcher( _szHostName ).matches() || p.matcher( _szHostIP ).matches() ) {
						_bHostOK = true;
					}
				}
				if( _bHostOK == true ) {
					return 0; // host authorized
				}
				else {
					return (-3); // accessing from unauthorized host
				}
			}
			catch( Exception e ) {
				return (-2); // data error
			}

		}
	}

	public String getApplication()
	{
		return m_sApplication;
	}

	public String getHost()
	{
		return m_sHostList;
	}

	public String getPassword()
	{
		return m_sPassword;
	}

	public String getUser()
	{
		return m_sUser;
	}

	public String getZoneID() {
		return m_sZoneID;
	}
}
