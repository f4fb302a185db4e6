/*
 * Writes a login file as an XML string with user and password and optional tags, either as plain
 * bytes or DES-encrypted; LoginLoader.Load decrypts such a file and reads back these same tag
 * names.
 */
package com.talvator.ofac.API;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LoginWriter
{
  public static boolean CreateLoginFile( String sFileName,
          String sUser, String sPassword, String sApplication, 
          String sHostList, String sZoneId, String sslPassword, boolean encrypt) 
  {
		byte[]	_bData		= null;
		String _sContent	= "";

		_sContent = "<XML><LOGIN>" +
					"<USER_NAME>" + sUser + "</USER_NAME>" +
					"<PASSWORD>" + sPassword + "</PASSWORD>";
		// A null optional value leaves its whole tag out rather than writing an empty element.
		if( sHostList != null ) _sContent += "<HOST_NAME>" + sHostList + "</HOST_NAME>";
		if( sApplication != null )	_sContent += "<APPLICATION>" + sApplication + "</APPLICATION>";
		if( sZoneId != null ) _sContent += "<ZONE_ID>" + sZoneId + "</ZONE_ID>";
		if( sslPassword != null )	_sContent += "<SSL_PASSWORD>" + sslPassword + "</SSL_PASSWORD>";
		_sContent += "</LOGIN></XML>";

		try
		{
			_bData = _sContent.getBytes();			
			// When encrypt is false, the file holds the plain bytes in the platform default
			// charset.
			if( encrypt )
				_bData = Des.DesEncrypt("CHANGE-ME-DES-KEY-24CHAR", _sContent);
			
			try( FileOutputStream fos = new FileOutputStream( sFileName ) ) {
				fos.write( _bData );
				fos.flush();
			}
		}
		catch( FileNotFoundException fnfe )
		{
			return false;
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
			return false;
		}
		catch( Exception uhe )
		{
			return false;
		}

		// Returns true only once the bytes are written and flushed; every exception path returns
		// false.
		return true;
	}
}
