/*
 * Client for an XML request/response service: each public operation builds a parameter fragment
 * and passes it to SoCall, which wraps it in a REQUEST envelope, transmits it through SoTransmit
 * and reads STATUS, ERROR_CODE and ERROR_TEXT from the reply. Replies are read by substring search
 * in ExtractXMLTag, not by an XML parser, so tag order and first occurrence matter throughout.
 * SoLogin must run first: it connects, opens the optional trace file, stores the application name
 * that SoCall puts in every envelope, and logs in. Each call leaves its outcome in
 * m_iLastErrorCode and m_sLastError, and SoLogout or SoEndScanSession disconnects and closes the
 * trace file.
 */
package com.talvator.ofac.API;

import com.talvator.ofac.jswapi.SafeWatchApiReplayRequest;
import com.talvator.ofac.jswapi.SafeWatchApiReplayResponse;
import com.talvator.ofac.utils.GoodGuyMatch;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Only SoLogin is synchronized; every other method reads and writes the error fields,
 * m_sApplication and the trace stream without a lock.
 */
public class SideApi extends SideBasicApi implements Serializable {
    /**
     * Empty AUTH element appended to the login parameters in legacy mode; SoCall strips this exact
     * text from the traced request so it does not appear in the log.
     */
    private static final String AUTH_REQ = "<AUTH></AUTH>";    
    /**
     * Server function names used by SoAddGoodGuy; the request's import-mode flag picks between
     * this one and FUNCTION_IMPORT_GOOD_GUY.
     */
    private static final String FUNCTION_ADD_GOOD_GUY = "Add Good Guy";
    private static final String FUNCTION_IMPORT_GOOD_GUY = "Import Good Guy";
    
    /* API error codes for internal errors */
    final public static int API_BAD_LOGIN_FILE = -9007;
    /**
     * Together with API_BAD_LOGIN_FILE above, these are client-side codes set only by SoLogin when
     * the secured logon file cannot be used; they share m_iLastErrorCode with the numeric codes
     * parsed from the server's ERROR_CODE.
     */
    final public static int API_HOST_NAME_MISMATCH = -9008;    
    final public static int API_APPLICATION_NAME_MISMATCH = -9009;
    
    /* Alert status values */
    final public static String API_ALERT_STATUS_NEW = "NEW";
    /**
     * Alert status literals; SoUpdateAlert forwards whatever alert status string it is given
     * as-is, without escaping, so values such as these go into ALERT_STATUS unchanged.
     */
    final public static String API_ALERT_STATUS_INVESTIGATING = "INVESTIGATING";
    final public static String API_ALERT_STATUS_FALSE_POSITIVE = "FALSE POSITIVE";
    final public static String API_ALERT_STATUS_REAL_VIOLATION = "REAL VIOLATION";
    final public static String API_ALERT_STATUS_DONT_KNOW = "DONT KNOW";

    /**
     * Append-mode trace stream opened by SoLogin from the SAFEWATCHAPI_LOG system property and
     * closed, then reset to null, by SoLogout and SoEndScanSession; null means no trace file is
     * open and the next SoLogin will try to open one.
     */
    private FileOutputStream traceFile = null;
    /**
     * 1 while tracing is on; SoTrace writes only when this is 1 and traceFile is non-null. It is
     * set to 1 only after the file opened successfully.
     */
    private int iTraceOn = 0;
    private String sTraceFileName = "";
    /**
     * Pattern for the timestamp at the start of each trace line: four-digit year, month and day,
     * then 24-hour time with seconds.
     */
    private SimpleDateFormat DateFormatter = new SimpleDateFormat(
	    "yyyyMMdd HH:mm:ss");

    /**
     * Application name captured by SoLogin; SoCall sends it as SENDER/APPLICATION in every
     * envelope, and most operations also copy it into their CallRequest. Empty until the first
     * SoLogin.
     */
    protected String m_sApplication = "";

    /**
     * Version captured by SoLogin; in this class only SoScan reads it, for its Scan request.
     */
    protected String m_sVersion = "";
    
    /**
     * Raw body of the most recent reply SoCall received; a failed transmission leaves the previous
     * value in place.
     */
    protected String m_sLastServerResponse = "";

    /**
     * Returns the m_sLastServerResponse.
     */
    public String getLastServerResponse() {
        return m_sLastServerResponse;
    }
    
    /**
     * Extracts the text found between the given tag and its end tag, searching
     * from the given position.
     * 
     * @param sSearchTag
     *            tag to look for, including the '<' and '>'.
     * @param sInputXML
     *            XML buffer.
     * @param iFromPos
     *            position to start the search from.
     * @return the tag content, or null if the tag is not found or invalid.
     */
    public static String ExtractXMLTag(String sSearchTag, String sInputXML,
	    int iFromPos) {
	// Works on raw text: finds the first opening tag at or after iFromPos, then the first matching
	// closing tag after it, and returns what lies between, untrimmed. The opening tag must match
	// exactly, so attributes are not supported, and a nested element of the same name ends the
	// match early. Example: "<STATUS>" in "<R><STATUS>SUCCESS</STATUS></R>" starts at 3, the
	// content at 11 and the closing tag at 18, giving "SUCCESS".
	String sResult = null;
	String sTagName = "";
	String sEndTagName = "";
	int iStart = 0;
	int iEnd = 0;
	int j = 0;

	// sSearchTag must be non-empty and bracketed; an empty string makes charAt(0) throw
	// StringIndexOutOfBoundsException, while a missing bracket only prints to stderr and returns
	// null, which callers treat as a missing tag.
	if (sSearchTag.charAt(0) != '<') {
	    System.err
		    .println("Invalid tag name (doens\'t start with a \'<\'\n");
	    return null;
	}
	j = sSearchTag.length() - 1;
	if (sSearchTag.charAt(j) != '>') {
	    System.err.println("Invalid tag name (doens\'t end by a \'>\'\n");
	    return null;
	}

	// Copies the characters after '<' up to the first '>' to form the bare name used for the
	// closing tag, e.g. "<RANK>" gives "RANK" and "</RANK>".
	j = 1;
	while (sSearchTag.charAt(j) != '>') {
	    sTagName = sTagName + sSearchTag.charAt(j);
	    j = j + 1;
	}
	sEndTagName = "</" + sTagName + ">";

	// A missing opening tag returns null quietly, because many callers use null to mean an
	// optional element is absent; only a missing closing tag is reported on stderr.
	iStart = sInputXML.indexOf(sSearchTag, iFromPos);
	if (iStart < 0) {
	    return null;
	}
	// The closing-tag search starts at the opening tag, so by passing increasing iFromPos values a
	// caller can step through repeated elements in document order.
	iEnd = sInputXML.indexOf(sEndTagName, iStart);
	if (iEnd < 0) {
	    System.err.println("Invalid XML buffer. No end tag " + sEndTagName
		    + " found for tag " + sTagName);
	    return null;
	}

	// Skips past the opening tag itself. Only the &apos; entity is decoded below, so &amp;, &lt;
	// and the other entities stay escaped in the returned text.
	iStart = iStart + sSearchTag.length();
	sResult = sInputXML.substring(iStart, iEnd);
	// replace encoded string for apostrophy
	sResult = sResult.replaceAll("&apos;", "'");
	return sResult;
    }

    /**
     * Escapes the special chars &, <, >, " and ' as XML entities.
     * 
     * @param sValue
     *            string to escape.
     * @return Returns the string after the subsitution.
     */
    protected String removeSpecialChars(String sValue) {
	// & is replaced first so the ampersands introduced by the later entities are not escaped
	// again; e.g. "A&B<C" becomes "A&amp;B&lt;C". replaceAll treats each pattern as a regex, but
	// none of these five characters is special there. A null input throws NullPointerException.
	String sResult = null;

	sResult = sValue.replaceAll("&", "&amp;");
	sResult = sResult.replaceAll("<", "&lt;");
	sResult = sResult.replaceAll(">", "&gt;");
	sResult = sResult.replaceAll("\"", "&quot;");
	sResult = sResult.replaceAll("'", "&apos;");

	return sResult;
    }

    // public int SoCall()
    // Call an XML service. This function invokes the Web Component.
    public int SoCall(CallRequest request, CallResponse response) {
	// Single path for every server request in this class: resets the error fields, wraps the
	// request in the envelope, transmits, records the raw reply and maps STATUS to a return code.
	// Returns API_SUCCESS when STATUS equals SUCCESS ignoring case, otherwise the server's numeric
	// ERROR_CODE with ERROR_TEXT in m_sLastError, or API_ERROR_EXTRACT_TAG_FAILED when one of
	// those elements is missing.
	String sRequest = "";
	String sResponse = "";
	String sStatus = "";
	String sErrorCode = "";
	String sErrorText = "";

	// 0. Reset last error message and number
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;

	// 1. Build XML request
	SoTrace("SoCall starts\n");
	// The parameter is inserted verbatim inside PARAMETERS, so callers escape their own values.
	// APPLICATION comes from m_sApplication, not the request; VERSION, SERVICE, FUNCTION and
	// CLIENT_IP come from the request. Before tracing, the AUTH marker is removed and each
	// PASSWORD element's content becomes *** through a non-greedy match, so several PASSWORD
	// elements are masked separately.
	sRequest = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<REQUEST>"
		+ "<SERVICE>" + request.getService() + "</SERVICE>"
		+ "<FUNCTION>" + request.getFunction() + "</FUNCTION>"
		+ "<SENDER>" + "<APPLICATION>" + m_sApplication
		+ "</APPLICATION>" + "<VERSION>" + request.getVersion()
		+ "</VERSION>" + "</SENDER>" + "<PARAMETERS>"
		+ request.getParameter() + "</PARAMETERS>" + "<CLIENT_IP>"
		+ request.getClientIP() + "</CLIENT_IP></REQUEST>";

	// --- don't show everything in the log
	SoTrace("SoCall request : " + sRequest.replace(AUTH_REQ, "")
		.replaceAll("<PASSWORD>.*?</PASSWORD>", "<PASSWORD>***</PASSWORD>") + "\n");

	// 2. Transmit XML message via SafeWatch connector
	sResponse = SoTransmit(sRequest);
	// A null reply ends the call with whatever m_iLastErrorCode and m_sLastError hold after
	// SoTransmit; m_sLastServerResponse keeps the earlier reply.
	if (sResponse == null) {
	    SoTrace("SoCall error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}
	// The raw reply goes both to the caller's CallResponse and to m_sLastServerResponse before any
	// parsing, so it is available even when the status elements turn out to be missing.
	response.setResponse(sResponse);
	SoTrace("SoCall response : " + sResponse + "\n");
	m_sLastServerResponse = sResponse;

	// 3. Extract returned status
	sStatus = ExtractXMLTag("<STATUS>", sResponse, 0);
	// Only the first STATUS element of the reply is used; the operations that later read STATUS
	// again from position 0 get this same value.
	if (sStatus == null) {
	    m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCall error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	if (sStatus.compareToIgnoreCase("SUCCESS") == 0) {
	    m_sLastError = "";
	    m_iLastErrorCode = API_SUCCESS;
	} else {
	    // 4. Extract error code
	    sErrorCode = ExtractXMLTag("<ERROR_CODE>", sResponse, 0);
	    if (sErrorCode == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <ERROR_CODE>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCall error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    // ERROR_CODE is parsed as a decimal int, and a non-numeric value throws
	    // NumberFormatException out of SoCall. If ERROR_TEXT is then missing, the parsed code is
	    // replaced by API_ERROR_EXTRACT_TAG_FAILED.
	    m_iLastErrorCode = Integer.parseInt(sErrorCode);

	    // 5. Extract error text
	    sErrorText = ExtractXMLTag("<ERROR_TEXT>", sResponse, 0);
	    if (sErrorText == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <ERROR_TEXT>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCall error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    m_sLastError = sErrorText;
	}
	SoTrace("SoCall exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");
	return m_iLastErrorCode;
    }

    // public synchronized int SoLogin()
    // Obtain a session.
    public synchronized int SoLogin(LoginRequest request,
	    LoginResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sUser = "";
	String sPassword = "";
	String sBuffer = "";
	String sZoneID = "";

	int iCount = 0;

	// The trace file is opened only when traceFile is null and the SAFEWATCHAPI_LOG system
	// property is set, in append mode. If opening fails, tracing stays off and the login
	// continues.
	Properties p = System.getProperties();
	if (traceFile == null) {
	    sTraceFileName = p.getProperty("SAFEWATCHAPI_LOG");
	    if (sTraceFileName != null) {
		try {
		    traceFile = new FileOutputStream(sTraceFileName, true);
		    iTraceOn = 1;
		} catch (IOException e) {
		    iTraceOn = 0;
		}
	    }
	}

	// 1. Connect to SafeWatch server
	SoTrace("SoLogin starts\n");
	// SoConnect returns non-zero on failure, leaving its error in the shared fields; no logon file
	// is read and no server call is made then.
	if (SoConnect(request.getServerIp(), request.getServerPort(),
		request.getConnectionTimeout(), request.getReadTimeout()) != 0) {
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// Both user and password empty selects the secured logon file; if either is given, the
	// request's own credentials and zone are used and the file is not read.
	if (request.getUser().compareTo("") == 0
		&& request.getPassword().compareTo("") == 0) {
	    LoginLoader ll = new LoginLoader();
	    // Load secured logon informations.
	    int iRet = ll.Load(request.getLoginFile());
	    // LoginLoader.Load results: -3 rejects the file for this host, -1 and -2 mean missing or
	    // invalid, 0 succeeds after a case-insensitive application check that is skipped when the
	    // file names no application. Any other value falls through like success and the loader's
	    // getters are used as they are.
	    switch (iRet) {
	    case -3:
		m_sLastError = "SoLogin: the secured logon file cannot be used on this host";
		m_iLastErrorCode = API_HOST_NAME_MISMATCH;
		SoTrace("SoLogin error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_HOST_NAME_MISMATCH;
	    case -1:
	    case -2:
		m_sLastError = "SoLogin: secured logon file not found or invalid";
		m_iLastErrorCode = API_BAD_LOGIN_FILE;
		SoTrace("SoLogin error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_BAD_LOGIN_FILE;
	    case 0:
		// check the application name
		if (ll.getApplication() != null) {
		    if (!ll.getApplication().equalsIgnoreCase(
			    request.getApplication())) {
			m_sLastError = "SoLogin: the secured logon file cannot be used with this application";
			m_iLastErrorCode = API_APPLICATION_NAME_MISMATCH;
			SoTrace("SoLogin error : " + m_iLastErrorCode + " "
				+ m_sLastError + "\n");
			return API_APPLICATION_NAME_MISMATCH;
		    }
		}
		break;
	    default:
		break;
	    }
	    // The loaded credentials are written back into the request, so the caller's LoginRequest
	    // holds them after the call.
	    sUser = ll.getUser();
	    sPassword = ll.getPassword();
	    sZoneID = ll.getZoneID();
	    request.setUser(sUser);
	    request.setPassword(sPassword);
	} else {
	    sUser = request.getUser();
	    sPassword = request.getPassword();
	    sZoneID = request.getZoneId();
	}

	// check if ZoneId is provided
	if (null == sZoneID) {
	    // A null zone from either source falls back to the request's zone id; if that is also
	    // null, ZONE_ID is left out of the login parameters.
	    sZoneID = request.getZoneId();
	}

	// 4. Store application and XML template version for future use
	m_sApplication = request.getApplication();
	// These are set before the first SoCall below because SoCall reads m_sApplication for the
	// envelope; m_sVersion is later used by SoScan.
	m_sVersion = request.getVersion();

	// 5. Prepare encrypted user request
	// 5.1. Get security seed from server
	req.reset();
	// First round trip: an empty Prepare Security call whose reply must carry SECURITY_SEED, which
	// keys the password for the Login call.
	req.setApplication(request.getApplication());
	req.setVersion(request.getVersion());
	req.setService("Security");
	req.setFunction("Prepare Security");
	req.setParameter("");
	req.setClientIP(request.getClientIP());
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}
	sBuffer = ExtractXMLTag("<SECURITY_SEED>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <SECURITY_SEED>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}

	// 5.2. Cipher user Login/Password with security seed
	while (sBuffer.length() < 8) {
	    // Left-pads the seed with '0' to at least 8 characters, e.g. "4711" becomes "00004711"; a
	    // longer seed is cut to its first 8. Those 8 characters follow the fixed key prefix given
	    // to Des.encrypt64 together with the password. The user name is sent as given and not
	    // escaped.
	    sBuffer = "0" + sBuffer;
	}
	// user name is not encrypted
	sParameter = "<USER_NAME>" + sUser + "</USER_NAME>" + "<PASSWORD>"
		+ Des.encrypt64(
			// encryption key
			"<DES_KEY_PREFIX>"
				+ sBuffer.substring(0, 8), sPassword)
		+ "</PASSWORD>";
	// TOKEN is Yes or No from the request flag; ENCRYPTION is Yes unconditionally, matching the
	// password field built above.
	sParameter = sParameter + "<TOKEN>"
		+ (request.isTokenEnabled() ? "Yes" : "No") + "</TOKEN>";

	// add AUTH tag for backward compatibility
	if (request.isLegacyMode()) {
	    // In legacy mode the empty AUTH element is appended; SoCall removes it again, but only
	    // from the trace text.
	    sParameter = sParameter + AUTH_REQ;
	}
	sParameter = sParameter + "<ENCRYPTION>Yes</ENCRYPTION>";
	if (sZoneID != null) {
	    sParameter = sParameter + "<ZONE_ID>" + sZoneID + "</ZONE_ID>";
	}
	// 5.3. Call server for login
	req.reset();
	// Second round trip: Login. The CallRequest is reset and refilled, and no version is set on it
	// here.
	req.setApplication(request.getApplication());
	req.setService("Security");
	req.setFunction("Login");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// retrieve some login result and store them for the user
	sBuffer = ExtractXMLTag("<SERVER_VERSION>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <SERVER_VERSION>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	// SERVER_VERSION and SERVER_EDITION are mandatory; either one missing ends the login with
	// API_ERROR_EXTRACT_TAG_FAILED even though the server reported success.
	response.setServerVersion(sBuffer);
	sBuffer = ExtractXMLTag("<SERVER_EDITION>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <SERVER_EDITION>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoLogin error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setServerEdition(sBuffer);
	// A missing PROFILES_COUNT means zero profiles; a present but non-numeric value throws
	// NumberFormatException.
	sBuffer = ExtractXMLTag("<PROFILES_COUNT>", resp.getResponse(), 0);
	if (sBuffer != null) {
	    iCount = Integer.parseInt(sBuffer);
	}
	int iFrom = 0;
	int iEnd = 0;
	// Each profile is a PROFILE_ID followed by a PROFILE_NAME, both searched from iFrom, which
	// after each pair moves just past the "</PROFILE_NAME" text. With two profiles the first pass
	// reads from 0 and the second from the end of the first name, so it picks up the second pair.
	for (int i = 0; i < iCount; i++) {
	    String sProfileId = "";
	    String sProfileName = "";
	    sProfileId = ExtractXMLTag("<PROFILE_ID>", resp.getResponse(),
		    iFrom);
	    if (sProfileId == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <PROFILE_ID>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sProfileName = ExtractXMLTag("<PROFILE_NAME>", resp.getResponse(),
		    iFrom);
	    if (sProfileName == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <PROFILE_NAME>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    response.addProfile(Integer.parseInt(sProfileId), sProfileName);
	    iEnd = resp.getResponse().indexOf("</PROFILE_NAME", iFrom);
	    iFrom = iEnd + "</PROFILE_NAME".length();
	}
	// Groups use the same count-then-walk scheme as profiles; iCount and iFrom are reset so the
	// walk starts again at the top of the reply.
	sBuffer = ExtractXMLTag("<GROUPS_COUNT>", resp.getResponse(), 0);
	iCount = 0;
	if (sBuffer != null) {
	    iCount = Integer.parseInt(sBuffer);
	}
	iFrom = 0;
	iEnd = 0;
	for (int i = 0; i < iCount; i++) {
	    String sGroupId = "";
	    String sGroupName = "";
	    sGroupId = ExtractXMLTag("<GROUP_ID>", resp.getResponse(), iFrom);
	    if (sGroupId == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <GROUP_ID>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sGroupName = ExtractXMLTag("<GROUP_NAME>", resp.getResponse(),
		    iFrom);
	    if (sGroupName == null) {
		m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <GROUP_NAME>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    response.addGroup(Integer.parseInt(sGroupId), sGroupName);
	    iEnd = resp.getResponse().indexOf("</GROUP_NAME", iFrom);
	    iFrom = iEnd + "</GROUP_NAME".length();
	}
	// LIST_SET_ID is optional: when absent only a warning is traced and the response's list set id
	// is left untouched.
	sBuffer = ExtractXMLTag("<LIST_SET_ID>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    SoTrace("Warning: User has no list set, no scan request can be send using this account.\n");
	} else {
	    response.setListSetID(Integer.parseInt(sBuffer));
	}
	// Missing defaults fall back to rank 75 and to country and vessel detection 1; each fallback
	// also traces the same list-set warning text.
	sBuffer = ExtractXMLTag("<DEFAULT_RANK>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    response.setDefaultRank(75);
	    SoTrace("Warning: User has no list set, no scan request can be send using this account.\n");
	} else {
	    response.setDefaultRank(Integer.parseInt(sBuffer));
	}
	sBuffer = ExtractXMLTag("<DEFAULT_DETECT_COUNTRY>",
		resp.getResponse(), 0);
	if (sBuffer == null) {
	    response.setDefaultDetectCountry(1);
	    SoTrace("Warning: User has no list set, no scan request can be send using this account.\n");
	} else {
	    response.setDefaultDetectCountry(Integer.parseInt(sBuffer));
	}
	sBuffer = ExtractXMLTag("<DEFAULT_DETECT_VESSEL>", resp.getResponse(),
	        0);
	if (sBuffer == null) {
	    response.setDefaultDetectVessels(1);
	    SoTrace("Warning: User has no list set, no scan request can be send using this account.\n");
	} else {
	    response.setDefaultDetectVessels(Integer.parseInt(sBuffer));
	}
        
        // USER_ZONE_ID, unlike the defaults above, is mandatory and must be numeric.
        sBuffer = ExtractXMLTag("<USER_ZONE_ID>", resp.getResponse(), 0);
        if (sBuffer == null) {
            m_sLastError = "SoLogin : ExtractXMLTag failed while looking for tag <USER_ZONE_ID>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoLogin error : " + m_iLastErrorCode + " " + m_sLastError
                    + "\n");
            return API_ERROR_EXTRACT_TAG_FAILED;
        }
        response.setUserZoneID(Integer.parseInt(sBuffer));

	// Clears the shared error fields so a successful login leaves no earlier message behind.
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoLogin exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return API_SUCCESS;
    }

    // public int SoLogout()
    // Release an existing session or a disconnect a system.
    public int SoLogout(LogoutRequest request, LogoutResponse response) {
	// Logs out, then disconnects; if the Logout call fails the method returns before disconnecting
	// and the trace file stays open.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";

	// 1. Call server for logout
	SoTrace("SoLogout starts\n");
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Security");
	req.setFunction("Logout");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoLogout  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// 2. Disconnect from server
	if (SoDisconnect() != 0) {
	    SoTrace("SoLogout  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoLogout exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	// Closing and nulling traceFile lets the next SoLogin reopen it; clearing iTraceOn turns later
	// SoTrace calls into no-ops. A close failure is reported on stdout and tracing is still
	// switched off.
	if (iTraceOn == 1) {
	    try {
		if (traceFile != null) {
		    traceFile.close();
		    traceFile = null;
		}
	    } catch (IOException e) {
		System.out
			.println("Unable to close trace file : " + sTraceFileName);
	    }
	    iTraceOn = 0;
	}

	return API_SUCCESS;
    }

    // public int SoEndScanSession()
    // Terminate the session of the given host and port and disconnect.
    public int SoEndScanSession(LogoutRequest request, LogoutResponse response) {
	// Terminates a server session identified by host and remote port, sent under the application
	// name "System Status" rather than m_sApplication, then disconnects and closes the trace file
	// like SoLogout.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "<HOST>" + request.getHost()
		+ "</HOST>" + "<REMOTE_PORT>" + request.getPort()
		+ "</REMOTE_PORT>";

	// 1. Call server to terminate the session
	SoTrace("SoLogout starts\n");
	req.reset();
	req.setApplication("System Status");
	req.setService("Security");
	req.setFunction("Terminate Session");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoLogout  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// 2. Disconnect from server
	if (SoDisconnect() != 0) {
	    SoTrace("SoEndScanSession  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoEndScanSession exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	if (iTraceOn == 1) {
	    try {
		if (traceFile != null) {
		    traceFile.close();
		    traceFile = null;
		}
	    } catch (IOException e) {
		System.out
			.println("Unable to close trace file : " + sTraceFileName);
	    }
	    iTraceOn = 0;
	}

	return API_SUCCESS;
    }

    // public int SoStartScanSession()
    // Start a scan session.
    public int SoStartScanSession(String szApplication, String formatName,String datasource) {
	// String-based variant that returns the scan session id itself as an int on success, or
	// m_iLastErrorCode when SoCall fails; it writes no start trace line.
	String szParameter = "";
	CallRequest callRequest = new CallRequest();
	CallResponse callResponse = new CallResponse();

	callRequest.setService("Scanning");
	callRequest.setFunction("Start Scan Session");
	callRequest.setApplication(szApplication);

	// Either argument may be null and is then left out; with both null the parameter is empty.
	// Values are not escaped.
	if (formatName != null)
	    szParameter = "<FORMAT_NAME>" + formatName + "</FORMAT_NAME>";
	if (datasource != null)
	    szParameter += "<DATA_SOURCE>" + datasource + "</DATA_SOURCE>";

	callRequest.setParameter(szParameter);

	if (SoCall(callRequest, callResponse) != 0) {
	    SoTrace("SoStartScanSession  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// SCAN_SESSION_ID is parsed with Integer.parseInt; if the tag is missing, parseInt receives
	// null and throws NumberFormatException.
	String szScanSessionId = ExtractXMLTag("<SCAN_SESSION_ID>",
		callResponse.getResponse(), 0);

	// return API session number for functions SoScan(scan multiple
	// records) SoStopScanSession
	return Integer.parseInt(szScanSessionId);
    }

    // public int SoStopScanSession()
    // Stop a scan session.
    public int SoStopScanSession(String szApplication, int nSessionId) {
	// Stops a scan session by its numeric id; only SoCall's result is checked and nothing is read
	// from the reply.
	String szParameter = "";
	CallRequest callRequest = new CallRequest();
	CallResponse callResponse = new CallResponse();

	callRequest.setService("Scanning");
	callRequest.setFunction("Stop Scan Session");
	callRequest.setApplication(szApplication);

	szParameter = "<SCAN_SESSION_ID>" + nSessionId + "</SCAN_SESSION_ID>";

	callRequest.setParameter(szParameter);

	if (SoCall(callRequest, callResponse) != 0) {
	    SoTrace("SoStopScanSession  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	return API_SUCCESS;

    }

    /**
     * Scans a record. This methods function invokes the Web Component.
     * 
     * @param request
     *            XML request.
     * @param response
     *            XML response.
     * @return 0 on success, error code on error.
     */
    public int SoScan(ScanRequest request, ScanResponse response) {
	// Sends one record for screening and turns each REPORT in the reply into a Report added to the
	// response: sanitize input, build a SCAN_REQUEST with SCAN_OPTIONS or pass XML data through,
	// call Scan, read three counts, then walk exactly that many REPORT elements. A missing
	// mandatory element returns API_ERROR_EXTRACT_TAG_FAILED, keeping the reports already added.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sParameterOptions = "";
	String sBuffer = null;
	String sReportBuffer = null;
	int iNbReport = 0;
	Report report = null;
	int i = 0;
	int iPos = 0;
	int iPosReport = 0;
	int iStart = 0;
	int iStop = 0;
	String sEntity = "";
	String sEntityAddress = "";
	ReportEntity pEntity = null;
	ReportEntityAddress pEntityAddress = null;
	String sDataSource = "";
	String sEntityNationalities = "";
	String sEntityBirthDates = "";
	String sContextsConditions = "";
	ReportContextCondition pContextCondition = null;

	SoTrace("SoScan starts\n");

    // Remove special characters from records while non-XML format
    if (request.getRecordXPath().isEmpty()) {
        // perform a string replace
        request.setData(removeSpecialChars(request.getData()));
    }
    else {
        // extract a specified data from the xml record
        request.setData(SoGetXMLData(request.getData(),
                request.getRecordXPath()));
    }
	// Before this, data was escaped whole or, with a record XPath, replaced by the single element
	// SoGetXMLData extracts (an empty string if absent). Address, city and country are escaped in
	// every case; the request object is modified in place, so these setters change the caller's
	// ScanRequest.
	request.setAddress(removeSpecialChars(request.getAddress()));
	request.setCity(removeSpecialChars(request.getCity()));
	request.setCountry(removeSpecialChars(request.getCountry()));

	// 1. Build XML parameter
	m_sLastError = "";
	// Any format other than XML, compared ignoring case, is wrapped in a SCAN_REQUEST built here;
	// an XML format sends request.getData() as the whole parameter, so no options or address
	// fields are sent then.
	if (request.getFormat().compareToIgnoreCase("XML") != 0) {
	    sParameterOptions = "<SCAN_OPTIONS>";
	    // Options are added in a fixed order. Session id goes in when non-empty, activity id and
	    // rank only when positive; vessels and countries are Enabled only for positive values,
	    // while groups, individuals and unknowns are Enabled for any non-zero value, negatives
	    // included.
	    if (request.getScanSessionId().compareToIgnoreCase("") != 0) {
		sParameterOptions = sParameterOptions + "<SCAN_SESSION_ID>"
			+ request.getScanSessionId() + "</SCAN_SESSION_ID>";
	    }
	    if (request.getProcActivityId() > 0) {
		sParameterOptions = sParameterOptions
			+ "<PROCESS_ACTIVITY_ID>" + request.getProcActivityId()
			+ "</PROCESS_ACTIVITY_ID>";
	    }
	    if (request.getRank() > 0) {
		sParameterOptions = sParameterOptions + "<RANK>"
			+ request.getRank() + "</RANK>";
	    }
	    if (request.getCheckVessels() > 0) {
		sParameterOptions = sParameterOptions
			+ "<DETECT_VESSELS>Enabled</DETECT_VESSELS>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<DETECT_VESSELS>Disabled</DETECT_VESSELS>";
	    }
	    if (request.getCheckCountry() > 0) {
		sParameterOptions = sParameterOptions
			+ "<DETECT_COUNTRIES>Enabled</DETECT_COUNTRIES>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<DETECT_COUNTRIES>Disabled</DETECT_COUNTRIES>";
	    }
	    if (request.getCheckGroup() == 0) {
		sParameterOptions = sParameterOptions
			+ "<DETECT_GROUPS>Disabled</DETECT_GROUPS>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<DETECT_GROUPS>Enabled</DETECT_GROUPS>";
	    }
	    if (request.getCheckIndividual() == 0) {
		sParameterOptions = sParameterOptions
			+ "<DETECT_INDIVIDUALS>Disabled</DETECT_INDIVIDUALS>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<DETECT_INDIVIDUALS>Enabled</DETECT_INDIVIDUALS>";
	    }
	    if (request.getCheckUnknown() == 0) {
		sParameterOptions = sParameterOptions
			+ "<DETECT_UNKNOWNS>Disabled</DETECT_UNKNOWNS>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<DETECT_UNKNOWNS>Enabled</DETECT_UNKNOWNS>";
	    }
	    if (request.getAutoCreateAlert()) {
		sParameterOptions = sParameterOptions
			+ "<CREATE_ALERTS>Enabled</CREATE_ALERTS>";
	    }
	    if (request.getPositiveDetection()) {
		sParameterOptions = sParameterOptions
			+ "<CREATE_POSITIVE_DETECTIONS>Yes</CREATE_POSITIVE_DETECTIONS>";
	    }

	    if (request.getFullReport()) {
		sParameterOptions = sParameterOptions
			+ "<REPORT_TYPE>FULL</REPORT_TYPE>";
	    } else {
		sParameterOptions = sParameterOptions
			+ "<REPORT_TYPE>SMALL</REPORT_TYPE>";
	    }

	    // The list set id takes precedence for LIST_SET_ID; the empty middle branch only
	    // suppresses the notice when a list set name is given instead, and that name is added as
	    // LIST_SET_NAME further down. With neither, the notice goes to stdout and the scan
	    // proceeds without a list set.
	    if (request.getListSetId() != null
		    && request.getListSetId().compareToIgnoreCase("") != 0) {
		sParameterOptions = sParameterOptions + "<LIST_SET_ID>"
			+ request.getListSetId() + "</LIST_SET_ID>";
	    } else if (request.getListSet() != null
		    && request.getListSet().compareToIgnoreCase("") != 0) {
	    } else {
		System.out
			.println("List set is not selected in the scan request!");
	    }
	    if (request.getBlackListId() != null
		    && request.getBlackListId().compareToIgnoreCase("") != 0) {
		sParameterOptions = sParameterOptions + "<BLACK_LIST_ID>"
			+ request.getBlackListId() + "</BLACK_LIST_ID>";
	    }
	    if (request.getListSet() != null
		    && request.getListSet().compareToIgnoreCase("") != 0) {
		sParameterOptions = sParameterOptions
			+ "<LIST_SET_NAME>" + request.getListSet()
			+ "</LIST_SET_NAME>";
	    }
	    sParameterOptions = sParameterOptions + "</SCAN_OPTIONS>";
	    // Only data, address, city and country were escaped earlier; BIC, original data, format,
	    // record location, record id and the formatted context variables go in as they are.
	    // ORIGINAL_DATA is emitted only when non-null.
	    sParameter = "<SCAN_REQUEST>" + "<BIC>" + request.getBic()
		    + "</BIC>" + "<DATA>" + request.getData() + "</DATA>"
		    + (request.getOriginalData() == null ? "" : "<ORIGINAL_DATA>"
			    + request.getOriginalData() + "</ORIGINAL_DATA>")
		    + "<ADDRESS>" + request.getAddress() + "</ADDRESS>"
		    + "<CITY>" + request.getCity() + "</CITY>" + "<COUNTRY>"
		    + request.getCountry() + "</COUNTRY>" + "<FORMAT>"
		    + request.getFormat() + "</FORMAT>"
		    + "<RECORD_LOCATION>" + request.getRecordLocation()
		    + "</RECORD_LOCATION>" + "<RECORD_ID>"
		    + request.getRecordId() + "</RECORD_ID>" + "<CONTEXT>"
		    + request.getFormattedContextVariables() + "</CONTEXT>"
		    + sParameterOptions + "</SCAN_REQUEST>";
	} else {
	    sParameter = request.getData();
	}

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setVersion(m_sVersion);
	req.setService("Scanning");
	req.setFunction("Scan");

	req.setParameter(sParameter);

	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract returned data
	sBuffer = ExtractXMLTag("<VIOLATION_COUNT>", resp.getResponse(), 0);
	// VIOLATION_COUNT, ACCEPT_COUNT and EXTERNAL_COUNT are all mandatory and must be numeric; each
	// is searched in the whole reply from position 0.
	if (sBuffer == null) {
	    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <VIOLATION_COUNT>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setViolationCount(Integer.parseInt(sBuffer));

	sBuffer = ExtractXMLTag("<ACCEPT_COUNT>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <ACCEPT_COUNT>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setAcceptCount(Integer.parseInt(sBuffer));

	sBuffer = ExtractXMLTag("<EXTERNAL_COUNT>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <EXTERNAL_COUNT>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setExternalCount(Integer.parseInt(sBuffer));

	// The number of REPORT elements expected is the sum of the three counts, e.g. 2 violations, 1
	// accepted and 0 external gives 3 reports to parse.
	iNbReport = response.getViolationCount() + response.getAcceptCount()
		+ response.getExternalCount();

	sBuffer = ExtractXMLTag("<DETECTION_ID>", resp.getResponse(), 0);
	// DETECTION_ID is required only when at least one report is expected and the request's
	// application is not GoodGuyExplorer, ignoring case; otherwise a missing id just leaves the
	// response's detection id unset.
	if (!req.getApplication().equalsIgnoreCase("GoodGuyExplorer")) {
	    // make sure tag was found
	    if (sBuffer == null && iNbReport > 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag "
			+ "<DETECTION_ID>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }

	}

	if (sBuffer != null) { // when the application is GoodGuyExplorer the
			       // detection id may be missing from the response
	    response.setDetectionId(Integer.parseInt(sBuffer));
	}
	iPosReport = 0;
	for (i = 0; i < iNbReport; i++) {
	    report = new Report();
	    sReportBuffer = null;
	    iPos = 0;
	    // Each pass finds the next REPORT opening tag at or after iPosReport; fewer REPORT
	    // elements than the counts promise fails the whole scan.
	    iPosReport = resp.getResponse().indexOf("<REPORT>", iPosReport);
	    if (iPosReport < 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <REPORT>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sReportBuffer = ExtractXMLTag("<REPORT>", resp.getResponse(),
		    iPosReport);
	    // Moving past the current opening tag makes the next indexOf find the following REPORT
	    // instead of the same one again.
	    iPosReport = iPosReport + 8; // 8 = length of tag "<REPORT>"

	    // The match fields are searched from MATCH_DESCRIPTION within this report's text.
	    // Mandatory: DATA, MATCH, RANK, STATUS and DATETIME; the INPUT_* fields, BEGIN_POSITION,
	    // END_POSITION, LINE and FIELD are optional and leave the report unchanged when absent.
	    // Numeric fields throw NumberFormatException on non-numeric text.
	    iPos = sReportBuffer.indexOf("<MATCH_DESCRIPTION>", iPos);
	    if (iPos < 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <MATCH_DESCRIPTION>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }

	    sBuffer = ExtractXMLTag("<DATA>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <DATA>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setData(sBuffer);

	    sBuffer = ExtractXMLTag("<MATCH>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <MATCH>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setMatch(sBuffer);

	    sBuffer = ExtractXMLTag("<INPUT_BIC>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setInputBic(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<INPUT_ADDRESS>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setInputAddress(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<INPUT_CITY>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setInputCity(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<INPUT_COUNTRY>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setInputCountry(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<RANK>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <RANK>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setRank(Integer.parseInt(sBuffer));

	    sBuffer = ExtractXMLTag("<BEGIN_POSITION>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setBeginPosition(Integer.parseInt(sBuffer));
	    }
	    sBuffer = ExtractXMLTag("<END_POSITION>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setEndPosition(Integer.parseInt(sBuffer));
	    }
	    sBuffer = ExtractXMLTag("<LINE>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setLine(Integer.parseInt(sBuffer));
	    }
	    sBuffer = ExtractXMLTag("<FIELD>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setField(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<STATUS>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <STATUS>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setStatus(sBuffer);
	    sBuffer = ExtractXMLTag("<DATETIME>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <DATETIME>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setDateTime(sBuffer);

	    // CONTEXTS_CONDITIONS is optional. When present, the slice from its opening tag up to its
	    // closing tag is walked for CONTEXT_CONDITION entries; a missing CONTEXT_NAME or
	    // CONTEXT_VALUE becomes an empty string rather than an error.
	    iStart = sReportBuffer.indexOf("<CONTEXTS_CONDITIONS>", iPos);
	    if (iStart >= 0) {
		iStop = sReportBuffer.indexOf("</CONTEXTS_CONDITIONS>", iPos);
		if (iStop < 0) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </CONTEXTS_CONDITIONS>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		sContextsConditions = sReportBuffer.substring(iStart, iStop);
		iStart = sContextsConditions.indexOf("<CONTEXT_CONDITION>");
		// The slice starts with the wrapper tag, so the first entry is found at a positive index;
		// each next search starts one character later, which moves it on to the following entry.
		// The same walk is used for names, addresses, sources, nationalities and birth dates
		// below.
		while (iStart > 0) {
		    pContextCondition = new ReportContextCondition();
		    sBuffer = ExtractXMLTag("<CONTEXT_NAME>",
			    sContextsConditions, iStart);
		    if (sBuffer == null) {
			pContextCondition.setContextName("");
		    } else {
			pContextCondition.setContextName(sBuffer);
		    }
		    sBuffer = ExtractXMLTag("<CONTEXT_VALUE>",
			    sContextsConditions, iStart);
		    if (sBuffer == null) {
			pContextCondition.setContextValue("");
		    } else {
			pContextCondition.setContextValue(sBuffer);
		    }
		    iStart = sContextsConditions.indexOf("<CONTEXT_CONDITION>",
			    iStart + 1);
		    report.addContextCondition(pContextCondition);
		}
	    }

	    // From here iPos points at ENTITY_DESCRIPTION and the entity fields are searched from
	    // there. LIST_NAME, LIST_DATE, CATEGORY and ENTITY_ID are mandatory; the others are
	    // optional.
	    iPos = sReportBuffer.indexOf("<ENTITY_DESCRIPTION>", iPos);
	    if (iPos < 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <ENTITY_DESCRIPTION>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sBuffer = ExtractXMLTag("<LIST_NAME>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <LIST_NAME>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setListName(sBuffer);

	    sBuffer = ExtractXMLTag("<LIST_DATE>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <LIST_DATE>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setListDate(sBuffer);

	    sBuffer = ExtractXMLTag("<CATEGORY>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <CATEGORY>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setCategory(sBuffer);

	    sBuffer = ExtractXMLTag("<EXTERNAL_ID>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setExternalId(sBuffer);
	    }

	    sBuffer = ExtractXMLTag("<REMARKS>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setRemark(sBuffer);
	    }

	    sBuffer = ExtractXMLTag("<PROGRAMS>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setProgram(sBuffer);
	    }

	    // BIRTH_DATE is searched by name, so the first one at or after ENTITY_DESCRIPTION is used,
	    // wherever it sits in the report.
	    sBuffer = ExtractXMLTag("<BIRTH_DATE>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setDOB(sBuffer);
	    }

	    sBuffer = ExtractXMLTag("<BIRTH_COUNTRY>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setPOB(sBuffer);
	    }

	    sBuffer = ExtractXMLTag("<ENTITY_ID>", sReportBuffer, iPos);
	    if (sBuffer == null) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <ENTITY_ID>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    report.setEntityId(Integer.parseInt(sBuffer));
	    sBuffer = ExtractXMLTag("<TITLE>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setTitle(sBuffer);
	    }

	    sBuffer = ExtractXMLTag("<GENDER>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setGender(sBuffer);
	    }
	    sBuffer = ExtractXMLTag("<STATUS_CAUSE>", sReportBuffer, iPos);
	    if (sBuffer != null) {
		report.setStatusCause(sBuffer);
	    }

	    // ENTITY_NAMES is mandatory, unlike the address, source, nationality and birth-date blocks
	    // below, and each NAME_INFO inside it must carry NAME_TYPE and NAME.
	    iStart = sReportBuffer.indexOf("<ENTITY_NAMES>", iPos);
	    if (iStart < 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <ENTITY_NAMES>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    iStop = sReportBuffer.indexOf("</ENTITY_NAMES>", iPos);
	    if (iStop < 0) {
		m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </ENTITY_NAMES>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sEntity = sReportBuffer.substring(iStart, iStop);
	    iStart = sEntity.indexOf("<NAME_INFO>");
	    while (iStart > 0) {
		pEntity = new ReportEntity();
		pEntity.setNameType(sBuffer);
		sBuffer = ExtractXMLTag("<NAME_TYPE>", sEntity, iStart);
		if (sBuffer == null) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <NAME_TYPE>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		pEntity.setNameType(sBuffer);
		sBuffer = ExtractXMLTag("<NAME>", sEntity, iStart);
		if (sBuffer == null) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <NAME>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		pEntity.setName(sBuffer);
		iStart = sEntity.indexOf("<NAME_INFO>", iStart + 1);
		report.addEntity(pEntity);
	    }

	    // Addresses are optional; a missing ADDRESS, CITY or COUNTRY in an entry becomes an empty
	    // string.
	    iStart = sReportBuffer.indexOf("<ENTITY_ADDRESSES>", iPos);
	    if (iStart >= 0) {
		iStop = sReportBuffer.indexOf("</ENTITY_ADDRESSES>", iPos);
		if (iStop < 0) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </ENTITY_ADDRESSES>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		sEntityAddress = sReportBuffer.substring(iStart, iStop);
		iStart = sEntityAddress.indexOf("<ADDRESS_INFO>");
		while (iStart > 0) {
		    pEntityAddress = new ReportEntityAddress();
		    sBuffer = ExtractXMLTag("<ADDRESS>", sEntityAddress,
			    iStart);
		    if (sBuffer == null) {
			pEntityAddress.setAddress("");
		    } else {
			pEntityAddress.setAddress(sBuffer);
		    }

		    sBuffer = ExtractXMLTag("<CITY>", sEntityAddress, iStart);
		    if (sBuffer == null) {
			pEntityAddress.setCity("");
		    } else {
			pEntityAddress.setCity(sBuffer);
		    }

		    sBuffer = ExtractXMLTag("<COUNTRY>", sEntityAddress,
			    iStart);
		    if (sBuffer == null) {
			pEntityAddress.setCountry("");
		    } else {
			pEntityAddress.setCountry(sBuffer);
		    }

		    iStart = sEntityAddress
			    .indexOf("<ADDRESS_INFO>", iStart + 1);
		    report.addEntityAddress(pEntityAddress);
		}
	    }

	    // Data sources are optional, but each SOURCE entry must contain a URL, whose text is added
	    // to the report.
	    iStart = sReportBuffer.indexOf("<DATA_SOURCES>", iPos);
	    if (iStart >= 0) {
		iStop = sReportBuffer.indexOf("</DATA_SOURCES>", iPos);
		if (iStop < 0) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </DATA_SOURCES>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		sDataSource = sReportBuffer.substring(iStart, iStop);
		iStart = sDataSource.indexOf("<SOURCE>");
		while (iStart > 0) {
		    sBuffer = ExtractXMLTag("<URL>", sDataSource, iStart);
		    if (sBuffer == null) {
			m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <URL>\n";
			m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
			SoTrace("SoScan  error : " + m_iLastErrorCode + " "
				+ m_sLastError + "\n");
			return API_ERROR_EXTRACT_TAG_FAILED;
		    }
		    report.addDataSource(sBuffer);
		    iStart = sDataSource.indexOf("<SOURCE>", iStart + 1);
		}
	    }

	    // Nationalities are optional, but each NATIONALITY_INFO entry must contain a NATIONALITY.
	    iStart = sReportBuffer.indexOf("<ENTITY_NATIONALITIES>", iPos);
	    if (iStart >= 0) {
		iStop = sReportBuffer.indexOf("</ENTITY_NATIONALITIES>", iPos);
		if (iStop < 0) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </ENTITY_NATIONALITIES>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		sEntityNationalities = sReportBuffer.substring(iStart, iStop);
		iStart = sEntityNationalities.indexOf("<NATIONALITY_INFO>");
		while (iStart > 0) {
		    sBuffer = ExtractXMLTag("<NATIONALITY>",
			    sEntityNationalities, iStart);
		    if (sBuffer == null) {
			m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <NATIONALITY>\n";
			m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
			SoTrace("SoScan  error : " + m_iLastErrorCode + " "
				+ m_sLastError + "\n");
			return API_ERROR_EXTRACT_TAG_FAILED;
		    }
		    report.addEntityNationality(sBuffer);
		    iStart = sEntityNationalities.indexOf("<NATIONALITY_INFO>",
			    iStart + 1);
		}
	    }

	    // Birth dates are optional, but each BIRTH_DATE_INFO entry must contain a BIRTH_DATE.
	    iStart = sReportBuffer.indexOf("<ENTITY_BIRTH_DATES>", iPos);
	    if (iStart >= 0) {
		iStop = sReportBuffer.indexOf("</ENTITY_BIRTH_DATES>", iPos);
		if (iStop < 0) {
		    m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag </ENTITY_BIRTH_DATES>\n";
		    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		    SoTrace("SoScan  error : " + m_iLastErrorCode + " "
			    + m_sLastError + "\n");
		    return API_ERROR_EXTRACT_TAG_FAILED;
		}
		sEntityBirthDates = sReportBuffer.substring(iStart, iStop);
		iStart = sEntityBirthDates.indexOf("<BIRTH_DATE_INFO>");
		while (iStart > 0) {
		    sBuffer = ExtractXMLTag("<BIRTH_DATE>",
			    sEntityBirthDates, iStart);
		    if (sBuffer == null) {
			m_sLastError = "SoScan : ExtractXMLTag failed while looking for tag <BIRTH_DATE>\n";
			m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
			SoTrace("SoScan  error : " + m_iLastErrorCode + " "
				+ m_sLastError + "\n");
			return API_ERROR_EXTRACT_TAG_FAILED;
		    }
		    report.addEntityBirthDate(sBuffer);
		    iStart = sEntityBirthDates.indexOf("<BIRTH_DATE_INFO>",
			    iStart + 1);
		}
	    }
	    // The report is added only after all its mandatory fields were read, so a failure
	    // mid-report leaves that report out while keeping earlier ones.
	    response.addReport(report);
	}
	// 4.2 End with success
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoScan exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");
	return API_SUCCESS;
    }

    /**
     * Creates an alert. This function invokes the Web Component and uses the
     * class CreateAlertRequest and CreateAlertResponse.
     * 
     * @param request
     *            XML request.
     * @param response
     *            XML response.
     * @return 0 on success, error code on error.
     */
    public int SoCreateAlert(CreateAlertRequest request,
	    CreateAlertResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoCreateAlert starts\n");
	// Only the comment is escaped, and a null comment is sent as N/A; detection id, position,
	// assignee and group are inserted as they are.
	sParameter = "<DETECTION_ID>" + request.getDetectionId()
		+ "</DETECTION_ID>" + "<DETECTION_POS>"
		+ request.getDetectionPosition() + "</DETECTION_POS>"
		+ "<ASSIGNED_TO>" + request.getAssignTo() + "</ASSIGNED_TO>"
		+ "<ASSIGNED_GROUP>" + request.getAssignToGroup()
		+ "</ASSIGNED_GROUP>" + "<COMMENTS>"
		+ (null == request.getComment() ? "N/A" : removeSpecialChars(request.getComment()))
		+ "</COMMENTS>";

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Audit");
	req.setFunction("Create Alert");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract alert ID
	sBuffer = ExtractXMLTag("<ALERT_ID>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoCreateAlert : ExtractXMLTag failed while looking for tag <ALERT_ID>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCreateAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	// The new ALERT_ID must be present and numeric; it is the only value taken from the reply.
	response.setAlertId(Integer.parseInt(sBuffer));

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoCreateAlert exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoCheckAlert(CheckAlertRequest request,
	    CheckAlertResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoCheckAlert starts\n");

	// Detection id and alert id are each sent only when positive, so with both zero or negative
	// the Get Alert Status call goes out with an empty parameter.
	if (request.getDetectionId() > 0) {
	    sParameter = "<DETECTION_ID>" + request.getDetectionId()
		    + "</DETECTION_ID>";
	}
	if (request.getAlertId() > 0) {
	    sParameter = sParameter + "<ALERT_ID>" + request.getAlertId()
		    + "</ALERT_ID>";
	}

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Audit");
	req.setFunction("Get Alert Status");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract alert ID
	sBuffer = ExtractXMLTag("<ALERT_ID>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <ALERT_ID>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setAlertId(Integer.parseInt(sBuffer));

	// 4. Extract alert status
	sBuffer = ExtractXMLTag("<ALERT_STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <ALERT_STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 5. Extract assigned user, empty when none
	sBuffer = ExtractXMLTag("<ALERT_ASSIGNED_TO>", resp.getResponse(), 0);
	// A missing ALERT_ASSIGNED_TO is not fatal: the error is traced and assignedTo is set to
	// empty, then the success reset below clears the error fields and the method returns
	// API_SUCCESS.
	if (sBuffer == null) {
	    m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <ALERT_ASSIGNED_TO>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    response.setAssignedTo("");
	} else {
	    response.setAssignedTo(sBuffer);
	}

	// 6. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoCheckAlert exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return API_SUCCESS;
    }

    /**
     * Makes a request to get a status of a detection. This method invokes the
     * Web Component and uses the class CheckDetectionRequest and
     * CheckDetectionResponse.
     * 
     * @param request
     *            XML request.
     * @param response
     *            XML response, filled with the global status and the alerts.
     * @return 0 on success, error code on error.
     */

    public int SoCheckDetection(CheckDetectionRequest request,
	    CheckDetectionResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";
	int iAlertCount = 0;

	// 1. Build XML parameter
	SoTrace("SoCheckDetection starts\n");

	// Uses the same Get Alert Status function as SoCheckAlert but sends only the detection id and
	// reads GLOBAL_STATUS, COUNT, then COUNT pairs of ALERT_ID and ALERT_STATUS.
	sParameter = "<DETECTION_ID>" + request.getDetectionId()
		+ "</DETECTION_ID>";

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Audit");
	req.setFunction("Get Alert Status");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract global status
	sBuffer = ExtractXMLTag("<GLOBAL_STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <GLOBAL_STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setGlobalStatus(sBuffer);

	// 4. Extract Alert Count

	sBuffer = ExtractXMLTag("<COUNT>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <COUNT>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	iAlertCount = Integer.parseInt(sBuffer);

	int iFrom = 0;
	int iEnd = 0;

	// Each pair is read from iFrom, then iFrom moves just past the "</ALERT_STATUS" text, e.g. a
	// closing tag starting at 200 makes the next search begin at 214, so the next pass reads the
	// following pair.
	for (int i = 0; i < iAlertCount; i++) {
	    String sAlertId = "";
	    String sStatus = "";
	    sAlertId = ExtractXMLTag("<ALERT_ID>", resp.getResponse(), iFrom);
	    if (sAlertId == null) {
		m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <ALERT_ID>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    sStatus = ExtractXMLTag("<ALERT_STATUS>", resp.getResponse(), iFrom);
	    if (sStatus == null) {
		m_sLastError = "SoCheckAlert : ExtractXMLTag failed while looking for tag <ALERT_STATUS>\n";
		m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
		SoTrace("SoCheckAlert error : " + m_iLastErrorCode + " "
			+ m_sLastError + "\n");
		return API_ERROR_EXTRACT_TAG_FAILED;
	    }
	    response.addAlert(Integer.parseInt(sAlertId), sStatus);
	    iEnd = resp.getResponse().indexOf("</ALERT_STATUS", iFrom);
	    iFrom = iEnd + 14; // 14 = length of </ALERT_STATUS
	}

	// 5. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoCheckAlert exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return API_SUCCESS;
    }

    /**
     * Updates an Alert status.
     * 
     * @param request
     *            XML request.
     * @param response
     *            XML response.
     * @return 0 on success, error code on error.
     */
    public int SoUpdateAlert(UpdateAlertRequest request,
	    UpdateAlertResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoUpdateAlert starts\n");
	// Only the alert id is mandatory; status, assignee and comments are sent only when non-empty.
	// A comment is escaped, prefixed with [+] and followed by a newline inside COMMENTS; status
	// and assignee are not escaped, and a null value for any of the three throws
	// NullPointerException on length().
	sParameter = "<ALERT_ID>" + request.getAlertId() + "</ALERT_ID>";

	// Default parameters
	if (request.getAlertStatus().length() > 0) {
	    sParameter += "<ALERT_STATUS>" + request.getAlertStatus()
		    + "</ALERT_STATUS>";
	}
	if (request.getAssignedTo().length() > 0) {
	    sParameter += "<ASSIGNED_TO>" + request.getAssignedTo()
		    + "</ASSIGNED_TO>";
	}
	if (request.getComments().length() > 0) {
	    sParameter += "<COMMENTS>[+]" + removeSpecialChars(request.getComments()) + '\n'
		    + "</COMMENTS>";
	}
	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Audit");
	req.setFunction("Update Alert");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	// Reads the first STATUS of the reply, the same element SoCall already found equal to SUCCESS
	// ignoring case, so that is the value stored in the response.
	if (sBuffer == null) {
	    m_sLastError = "SoUpdateAlert : ExtractXMLTag failed while looking for tag <ALERT_STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoUpdateAlert error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoUpdateAlert exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    // include zone id, bl version id, list set id
    public String SoAddGoodGuy(GoodGuyInfo request,
	    GoodGuyServerScanningServiceResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoAddGoodGuy starts\n");
	// Returns a String, not a code: "success" on success, otherwise the current m_sLastError text,
	// with the numeric code left in m_iLastErrorCode. Values go through tagify and are escaped;
	// the accepted matches are serialized by each GoodGuyMatch itself.
	sParameter = tagify("ACCEPTED_STRING", request.getAcceptedString());
	sParameter += tagify("ZONE_ID", request.getZoneId());
	sParameter += tagify("BLVERSIONID", request.getBlackListVersionId());
	sParameter += tagify("LISTSETID", request.getListSetId());
	sParameter += tagify("RANK", request.getRank());
	// The condition is sent only when non-null and non-empty, as a serialized CONDITION element,
	// with any &#13; left in it turned into a newline. The "".equals test comes first and handles
	// null without throwing.
	sParameter += ("".equals(request.getCondition()) || request
		.getCondition() == null) ? "" : stringConditionToXMLDom(
		request.getCondition()).replace("&#13;", "\n");
	// An empty comment drops COMMENTS, but a null comment still yields an empty COMMENTS element
	// because tagify maps a null value to an empty string.
	sParameter += ("".equals(request.getComments()) ? "" : tagify("COMMENTS",
		request.getComments()));
	sParameter += tagify("REPORT_VIOLATIONS",
		request.isReportViolations() ? "Yes" : "No");
	// SHARED is sent only when true and CATEGORY only when non-null and non-empty;
	// ACCEPTED_MATCHES is emitted in every case, even with no matches.
	sParameter += (request.isShared() ? "<SHARED>YES</SHARED>" : "");
	sParameter += (request.getCategory() == null || "".equals(request
		.getCategory()) ? "" : tagify("CATEGORY",
		request.getCategory()));
	sParameter += "<ACCEPTED_MATCHES>";
	for (GoodGuyMatch match : request.getMatches()) {
	    sParameter += match.toXmlString();
	}
	sParameter += "</ACCEPTED_MATCHES>";

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	// The version comes from the request's version object rather than m_sVersion.
	req.setVersion(request.getVersion().getLiteralName());
	req.setService("Scanning");
	req.setFunction(request.isImportMode() ? FUNCTION_IMPORT_GOOD_GUY
		: FUNCTION_ADD_GOOD_GUY);
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_sLastError;
	}

	// 3. Extract good guy ID
	sBuffer = ExtractXMLTag("<GOOD_GUY_ID>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoAddGoodGuy : ExtractXMLTag failed while looking for tag <GOOD_GUY_ID>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoAddGoodGuy error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_sLastError;
	}
	response.setGGListId(Integer.parseInt(sBuffer));

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoAddGoodGuy exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return "success";
    }

    /**
     * Delete good guy. This method is used to deleted all good guys matching
     * the goodGuyId.
     * 
     * @param goodGuyId
     * @param application
     * @return 0 on success, error code on error.
     */
    public int SoDeleteGoodGuy(String goodGuyId, String application) {
	// Passing null for entity id and name id sends only GOOD_GUY_ID.
	return SoDeleteGoodGuy(goodGuyId, null, null, application);
    }

    /**
     * Delete good guy. This method is used to deleted all good guys matching
     * the goodGuyId. If entity id is not null the minimum specified perimeter
     * is good guy id, entity id, name id.
     * 
     * @param goodGuyId
     * @param entityId
     * @param nameId
     * @param application
     * @return 0 on success, error code on error.
     */
    public int SoDeleteGoodGuy(String goodGuyId, String entityId,
	    Integer nameId, String application) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";

	SoTrace("SoDeleteGoodGuy starts\n");
	sParameter = "<GOOD_GUY_ID>" + goodGuyId + "</GOOD_GUY_ID>";
	// NAME_ID narrows the delete only together with ENTITY_ID; a name id given without an entity
	// id is not sent. None of the ids are escaped.
	if (entityId != null) {
	    sParameter += "<ENTITY_ID>" + entityId + "</ENTITY_ID>";
	    if (nameId != null) {
		sParameter += "<NAME_ID>" + nameId + "</NAME_ID>";
	    }
	}
	// 2. Call server method
	req.reset();
	req.setApplication(application);
	req.setService("Scanning");
	req.setFunction("Delete Good Guy");
	// The application comes from the argument, not m_sApplication, and the version sent is a fixed
	// literal.
	req.setVersion("3.4.3.0");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoDeleteGoodGuy exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoUpdateGoodGuy(GoodGuyInfo request, String listSetId,
	    GoodGuyServerScanningServiceResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";
	String sReportViolation = "YES";
	// 1. Build XML parameter
	SoTrace("SoUpdateGoodGuy starts\n");

	// Unlike SoAddGoodGuy this returns an int code, builds each ACCEPTED_MATCH inline with SHARED
	// and CATEGORY repeated inside every match, and writes REPORT_VIOLATIONS in upper case. Entity
	// name and matched name are escaped through tagify; the entity id, rank, good guy id, zone,
	// category and listSetId are not.
	sParameter = "<ACCEPTED_MATCHES>";
	Vector<GoodGuyMatch> ggMatches = request.getMatches();
	Iterator it = ggMatches.iterator();
	while (it.hasNext()) {
	    GoodGuyMatch match = (GoodGuyMatch) it.next();
	    sParameter = sParameter
		    + "<ACCEPTED_MATCH>"
		    + "<ENTITY_ID>"
		    + match.getEntityId()
		    + "</ENTITY_ID>"
		    + tagify("ENTITY_NAME", match.getEntityName())
		    + tagify("MATCHED_STRING", match.getMatchedName())
		    + (request.isShared() ? "<SHARED>YES</SHARED>" : "")
		    + (request.getCategory() == null
			    || "".equals(request.getCategory()) ? ""
			    : "<CATEGORY>" + request.getCategory()
				    + "</CATEGORY>") + "</ACCEPTED_MATCH>";
	}
	sParameter = sParameter + "</ACCEPTED_MATCHES>";
	sParameter = sParameter + "<RANK>" + request.getRank() + "</RANK>";
	sParameter = sParameter + "<GOOD_GUY_ID>" + request.getGoodGuyId()
		+ "</GOOD_GUY_ID>";
	sParameter = sParameter + "<ZONE_ID>" + request.getZoneId()
		+ "</ZONE_ID>";
	sParameter = sParameter + tagify("ACCEPTED_STRING", request.getAcceptedString());
	// COMMENTS and ACCEPTED_STRING are emitted in every case, as empty elements when their values
	// are null.
	sParameter = sParameter + tagify("COMMENTS", request.getComments());
	sParameter += ("".equals(request.getCondition()) || request
		.getCondition() == null) ? "" : stringConditionToXMLDom(
		request.getCondition()).replace("&#13;", "\n");
	if (request.isReportViolations())
	    sReportViolation = "YES";
	else
	    sReportViolation = "NO";

	sParameter = sParameter + "<REPORT_VIOLATIONS>" + sReportViolation
		+ "</REPORT_VIOLATIONS>";
	sParameter = sParameter + "<LIST_SET_ID>" + listSetId
		+ "</LIST_SET_ID>";

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("Update Good Guy");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract good guy ID
	sBuffer = ExtractXMLTag("<GOOD_GUY_ID>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoAddGoodGuy : ExtractXMLTag failed while looking for tag <GOOD_GUY_ID>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoAddGoodGuy error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setGGListId(Integer.parseInt(sBuffer));

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoAddGoodGuy exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return API_SUCCESS;
    }

    public void SoTrace(String sTrace) {

	// Each entry is prefixed with a bracketed timestamp, computed even when tracing is off. Both
	// parts are written in the platform default charset and newlines come only from the text
	// passed in; a write failure is reported on stdout and does not reach the caller.
	String sDateTime = "[" + DateFormatter.format(GregorianCalendar.getInstance().getTime()) + "] ";

	if (iTraceOn == 1) {
	    try {
		if (traceFile != null) {
		    traceFile.write(sDateTime.getBytes());
		    traceFile.write(sTrace.getBytes());
		}
	    } catch (IOException e) {
		System.out
			.println("Unable to write trace in trace file : " + sTrace);
	    }
	}
    }

    public String stringToXMLDom(String ruleExp) {

	// Wraps ruleExp as the text of a RULE element and serializes it with an identity Transformer,
	// so the serializer escapes the rule's special characters; e.g. a<b is written inside RULE as
	// a&lt;b. The XML declaration is omitted and indented output is requested with an indent
	// amount of 4.
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	StringWriter sw = null;
	try {
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    DOMImplementation impl = builder.getDOMImplementation();
	    Document doc = impl.createDocument(null, null, null);
	    Element e1 = doc.createElement("RULE");
	    doc.appendChild(e1);
	    Text text = doc.createTextNode(ruleExp);
	    e1.appendChild(text);

	    DOMSource domSource = new DOMSource(doc);
	    Transformer transformer = TransformerFactory.newInstance()
		    .newTransformer();

	    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	    transformer.setOutputProperty(
		    "{http://xml.apache.org/xslt}indent-amount", "4");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");

	    sw = new StringWriter();
	    StreamResult sr = new StreamResult(sw);

	    transformer.transform(domSource, sr);

	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (TransformerConfigurationException e) {
	    e.printStackTrace();
	} catch (TransformerFactoryConfigurationError e) {
	    e.printStackTrace();
	} catch (TransformerException e) {
	    e.printStackTrace();
	}
	return sw.toString();

    }

    public String stringConditionToXMLDom(String ruleExp) {

	// Same serialization as stringToXMLDom, with a CONDITION root.
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	StringWriter sw = null;
	try {
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    DOMImplementation impl = builder.getDOMImplementation();
	    Document doc = impl.createDocument(null, null, null);
	    Element e1 = doc.createElement("CONDITION");
	    doc.appendChild(e1);
	    Text text = doc.createTextNode(ruleExp);
	    e1.appendChild(text);

	    DOMSource domSource = new DOMSource(doc);
	    Transformer transformer = TransformerFactory.newInstance()
		    .newTransformer();

	    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	    transformer.setOutputProperty(
		    "{http://xml.apache.org/xslt}indent-amount", "4");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");

	    sw = new StringWriter();
	    StreamResult sr = new StreamResult(sw);

	    transformer.transform(domSource, sr);

	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (TransformerConfigurationException e) {
	    e.printStackTrace();
	} catch (TransformerFactoryConfigurationError e) {
	    e.printStackTrace();
	} catch (TransformerException e) {
	    e.printStackTrace();
	}

	String response = sw.toString();

	// A literal &#13; in the input reaches the output escaped as &amp;#13; and is removed here;
	// callers then replace any &#13; still present with a newline.
	response = response.replaceAll("&amp;#13;", "");

	return response;

    }

    public int SoValidateFilterSyntax(ValidateFilterSyntaxRequest request,
	    ValidateFilterSyntaxResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoValidateFilterSyntax starts\n");
	// An empty expression sends an empty parameter; otherwise it goes as a serialized RULE
	// element. The reply's RULE and STATUS are both mandatory and copied into the response as
	// text, with only &apos; decoded.
	if (request.getExpression().length() > 0) {
	    sParameter = stringToXMLDom(request.getExpression());
	}

	// 2. Call server Request to check whether sParameter is valid filter
	// parameters or not
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("VERIFY FILTER SYNTAX");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract response RULE
	sBuffer = ExtractXMLTag("<RULE>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoValidateFilterSyntax : ExtractXMLTag failed while looking for tag <RULE>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidateFilterSyntax error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setExpression(sBuffer);

	// 4. Extract response STATUS
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoValidateFilterSyntax : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidateFilterSyntax error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 5. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoValidateFilterSyntax exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoValidatePrefilterSyntax(ValidateFilterSyntaxRequest request,
	    ValidateFilterSyntaxResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoValidatePrefilterSyntax starts\n");
	// Identical to SoValidateFilterSyntax except for the server function name.
	if (request.getExpression().length() > 0) {
	    sParameter = stringToXMLDom(request.getExpression());
	}

	// 2. Call server Request to check whether sParameter is valid prefilter
	// parameters or not
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("VERIFY PREFILTER SYNTAX");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract response RULE
	sBuffer = ExtractXMLTag("<RULE>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoValidatePrefilterSyntax : ExtractXMLTag failed while looking for tag <RULE>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidatePrefilterSyntax error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setExpression(sBuffer);

	// 4. Extract response STATUS
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoValidatePrefilterSyntax : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidatePrefilterSyntax error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 5. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoValidatePreFilterSyntax exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoBroadCastListSetUpdated(ListSetUpdatedRequest request,
	    ListSetUpdatedResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoListSetUpdateSignal starts\n");

	// LIST_SET_ID is sent only when non-empty; the reply's first STATUS, already checked by
	// SoCall, is copied into the response.
	if (request.getListSetId().length() > 0)
	    sParameter = "<LIST_SET_ID>" + request.getListSetId() + "</LIST_SET_ID>";

	// 2. Call server Request to broadcast listset updated signal

	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("BROADCAST LIST SET UPDATED");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoScan  error : " + m_iLastErrorCode + " " + m_sLastError
		    + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract response status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoListSetUpdateSignal : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidateFilterSyntax error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoListSetUpdateSignal exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoReload4eyesConfig() {
	// Sends no parameter of its own; the reply must contain STATUS, but its text is not kept.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sBuffer = "";

	SoTrace("SoReload4eyesConfig starts\n");

	// Call server for 4eyes
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("RELOAD 4EYES CONFIG");
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoReload4eyesConfig  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// extract Status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoReload4eyesConfig : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoReload4eyesConfigSignal error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}

	// End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoReload4eyesConfigSignal exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int soReloadReplayConfig() {
        // Same shape as SoReload4eyesConfig, for the replay configuration function.
        CallRequest req = new CallRequest();
        CallResponse resp = new CallResponse();
        String sBuffer = "";

        SoTrace("soReloadReplayConfig starts\n");

        // Call server for replay
        req.reset();
        req.setApplication(m_sApplication);
        req.setService("Scanning");
        req.setFunction("RELOAD REPLAY CONFIG");
        if (SoCall(req, resp) != 0) {
            SoTrace("SoReloadReplayConfig  error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return m_iLastErrorCode;
        }

        // extract Status
        sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
        if (sBuffer == null) {
            m_sLastError = "soReloadReplayConfig : ExtractXMLTag failed while looking for tag <STATUS>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("soReloadReplayConfigSignal error : " + m_iLastErrorCode
                    + " " + m_sLastError + "\n");
            return API_ERROR_EXTRACT_TAG_FAILED;
        }

        // End with success
        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("soReloadReplayConfigSignal exits : " + m_iLastErrorCode + " "
                + m_sLastError + "\n");

        return API_SUCCESS;
    }

    public int SoUnLoadList(UnLoadListRequest request,
	    UnLoadListResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoUnLoadList starts\n");

	// Either id may be empty and is then omitted; with both empty the call goes out with an empty
	// parameter. Ids are not escaped.
	if (request.getEntityId().length() > 0)
	    sParameter = "<ENTITY_ID>" + request.getEntityId() + "</ENTITY_ID>";
	if (request.getBlackListId().length() > 0)
	    sParameter += "<BLACK_LIST_ID>" + request.getBlackListId()
		    + "</BLACK_LIST_ID>";

	// 2. Call server Request to unload blacklist or reference list
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("UNLOAD BLACK LIST");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoUnLoadList  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract returned status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoUnLoadList : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoUnLoadList error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoUnLoadList exits : " + m_iLastErrorCode + " " + m_sLastError
		+ "\n");

	return API_SUCCESS;
    }

    public int SoBroadCastSwiftCongigUpdated(
	    SwiftConfigUpdatedRequest request, SwiftConfigUpdatedResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// Build XML parameter
	SoTrace("SoSwiftConfigUpdated request starts\n");
	// Broadcasts a configuration change under the Swift service; CONFIG_ID is sent only when
	// non-empty.
	if (request.getConfigId().length() > 0)
	    sParameter = "<CONFIG_ID>" + request.getConfigId() + "</CONFIG_ID>";

	// 2. Call server Request to broadcast the updated Swift configuration
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Swift");
	req.setFunction("BROADCAST SWIFT CONFIG UPDATED");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoSwiftConfigUpdated request error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Extract response status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoSwiftConfigUpdated : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoValidateFilterSyntax error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	response.setStatus(sBuffer);

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoSwiftConfigUpdated request exits : " + m_iLastErrorCode
		+ " " + m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoRefreshMailTemplates() {
	// Success is decided only by SoCall's STATUS handling; nothing else is read from the reply.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();

	// Call server Request to refresh the mail templates
	SoTrace("SoRefreshMailTemplates request starts\n");
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Configuration");
	req.setFunction("Refresh Mail Templates");
	req.setParameter("");
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoRefreshMailTemplates request error : "
		    + m_iLastErrorCode + " " + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}
	// End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoRefreshMailTemplates request exits : " + m_iLastErrorCode
		+ " " + m_sLastError + "\n");

	return API_SUCCESS;
    }
    
    public int soAddToRepeat(AddToRepeatRequest request,
            AddToRepeatResponse response) {
        CallRequest req = new CallRequest();
        CallResponse resp = new CallResponse();
        String sParameter = "";
        String sBuffer = "";

        // 1. Build XML parameter
        SoTrace("AddToRepeat starts\n");

        // A source of "data", in any case, sends configuration and field values; any other source
        // sends detection parameters.
        if (request.getSource().equalsIgnoreCase("data")) {
            sParameter = getDataParameters(request);
        } else {
            sParameter = getDetectionParameters(request);
        }

        // 2. Call server method
        req.reset();
        req.setApplication(m_sApplication);
        req.setService("Audit");
        req.setFunction("Add To Repeat");
        req.setParameter(sParameter);
        if (SoCall(req, resp) != 0) {
            SoTrace("SoAddToRepeat  error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            // On failure the code and text are also written into the response status as "Error : "
            // followed by the code, ": " and the text, so callers that read only the status still
            // see the error.
            response.setStatus("Error : " + m_iLastErrorCode + ": "
                    + m_sLastError);
            return m_iLastErrorCode;
        }

        // 3. Extract status
        sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
        if (sBuffer == null) {
            m_sLastError = "SoAddToRepeat : ExtractXMLTag failed while looking for tag <STATUS>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoAddToRepeat error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            response.setStatus("Error : " + m_iLastErrorCode + ": "
                    + m_sLastError);
            return API_ERROR_EXTRACT_TAG_FAILED;
        }

        response.setStatus(sBuffer);

        // 4. End with success
        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("AddToRepeat exits : " + m_iLastErrorCode + " "
                + m_sLastError + "\n");

        return API_SUCCESS;
        }
    
    private String getDetectionParameters(AddToRepeatRequest request){
        String sParameter = "";
        
        // Source, detection id and zone are inserted as given; only the comment passes through
        // tagify and is escaped. EXPIRY_DATE is added only when an expiry date is set, in the
        // request's formatted form.
        sParameter += "<SOURCE>" + request.getSource() + "</SOURCE>";
        sParameter += "<DETECTION_ID>" + request.getDetectionId() + "</DETECTION_ID>";
        sParameter += "<ZONE_ID>" + request.getZoneId() + "</ZONE_ID>";
        sParameter += tagify("COMMENT", request.getComments());
        if (request.getExpiryDate() != null) {
            sParameter += "<EXPIRY_DATE>" + request.getFormattedExpiryDate()
                    + "</EXPIRY_DATE>";
        }
        
        return sParameter;
    }

    private String getDataParameters(AddToRepeatRequest request){
        // Config id, name, type, subtype, source, zone and field values are inserted without
        // escaping; the comment is escaped by tagify.
        String sParameter = "<CONFIG_ID>" + request.getConfigId()
                + "</CONFIG_ID>";
        sParameter += "<CONFIG_NAME>" + request.getConfigName()
                + "</CONFIG_NAME>";
        sParameter += "<TYPE>" + request.getType() + "</TYPE>";
        sParameter += "<SUBTYPE>" + request.getSubtype() + "</SUBTYPE>";
        sParameter += tagify("COMMENT", request.getComments());
        sParameter += "<SOURCE>" + request.getSource() + "</SOURCE>";
        sParameter += "<ZONE_ID>" + request.getZoneId() + "</ZONE_ID>";

        if (request.getExpiryDate() != null) {
            sParameter += "<EXPIRY_DATE>" + request.getFormattedExpiryDate()
                    + "</EXPIRY_DATE>";
        }
        // Each map entry becomes an element named FIELD_ plus its key, e.g. key AMOUNT with value
        // 100 gives <FIELD_AMOUNT>100</FIELD_AMOUNT>, in the key set's iteration order. FIELDS is
        // omitted for an empty map, and a null value is written as the text null by string
        // concatenation.
        if (request.getFields().size() > 0) {
            sParameter += "<FIELDS>";
            Set<String> keys = request.getFields().keySet();
            for (Iterator<String> iterator = keys.iterator(); iterator
                    .hasNext();) {
                String key = iterator.next();
                String label = "FIELD_" + key;
                String value = request.getFields().get(key);
                sParameter += "<" + label + ">" + value + "</" + label + ">";
            }
            sParameter += "</FIELDS>";
        }
        
        return sParameter;
    }

    public int SoReloadExactMatchConfig() {
	// Same shape as SoReload4eyesConfig, for the exact-match configuration function.
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sBuffer = "";

	SoTrace("SoReloadExactMatchConfig starts\n");

	// Call server for ExactMatch
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Scanning");
	req.setFunction("RELOAD EXACT MATCH CONFIG");
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoReloadExactMatchConfig  error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// extract Status
	sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
	if (sBuffer == null) {
	    m_sLastError = "SoReloadExactMatchConfig : ExtractXMLTag failed while looking for tag <STATUS>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoReloadExactMatchConfigSignal error : " + m_iLastErrorCode
		    + " " + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}

	// End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoReloadExactMatchConfigSignal exits : " + m_iLastErrorCode
		+ " " + m_sLastError + "\n");

	return API_SUCCESS;
    }

    public int SoTranslitlate(TransliterationRequest request,
	    TransliterationResponse response) {
	CallRequest req = new CallRequest();
	CallResponse resp = new CallResponse();
	String sParameter = "";
	String sBuffer = "";

	// 1. Build XML parameter
	SoTrace("SoTranslitlate starts\n");

	// Text and path id are sent unescaped.
	sParameter = "<TRANSLITERATION_TEXT>"
		+ request.getTransliterationText()
		+ "</TRANSLITERATION_TEXT>"
		+ "<TRANSLITERATION_PATH_ID>"
		+ request.getTransliterationPathId()
		+ "</TRANSLITERATION_PATH_ID>";

	// 2. Call server method
	req.reset();
	req.setApplication(m_sApplication);
	req.setService("Transliteration");
	req.setFunction("Get Transliteration");
	req.setParameter(sParameter);
	if (SoCall(req, resp) != 0) {
	    SoTrace("SoTranslitlate  error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return m_iLastErrorCode;
	}

	// 3. Keep the whole response as result
	sBuffer = resp.getResponse();
	if (sBuffer == null) {
	    m_sLastError = "SoTranslitlate : ExtractXMLTag failed while looking for tag <TRANSLITERATION_RESPONSE>\n";
	    m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
	    SoTrace("SoTranslitlate error : " + m_iLastErrorCode + " "
		    + m_sLastError + "\n");
	    return API_ERROR_EXTRACT_TAG_FAILED;
	}
	// The whole raw reply, envelope included, is stored as the result; callers take what they need
	// from it.
	response.setTransliterationResult(sBuffer);

	// 4. End with success
	m_sLastError = "";
	m_iLastErrorCode = API_SUCCESS;
	SoTrace("SoTranslitlate exits : " + m_iLastErrorCode + " "
		+ m_sLastError + "\n");

	return API_SUCCESS;
    }

    private String tagify(String tagName, String tagValue) {
	// Builds one element with an escaped value: tagify("COMMENTS", "A&B") gives
	// <COMMENTS>A&amp;B</COMMENTS>, a null value gives an empty element, and a null or empty tag
	// name gives an empty string so nothing is emitted.
	if (tagName == null || tagName.isEmpty())
	    return "";
	return String.format("<%s>%s</%s>", tagName,
		tagValue == null ? "" : removeSpecialChars(tagValue), tagName);
    }
    
    /**
     * Extracts XML data based on provided xPath. The expression used here is
     * limited to the next expression: '/zzz' where zzz is the tag.
     * 
     * @param String
     *            data XML data to be parsed.
     * @param String
     *            xPath to be parsed.
     * @return returns XML data related to XPath. An empty string will be
     *         returned if XPath is not found.
     */
    public String SoGetXMLData(String data, String path) {
        SoTrace("SoGetXMLData starts\n");

        // extract the path target tag
        int index = path.lastIndexOf('/');
        // Only the last path step is used: the text after the last '/' or, with none, after the
        // last backslash; with neither, the whole path is the tag. E.g. "/DOC/RECORD" selects the
        // first RECORD element anywhere in data, whatever its parents.
        if (index < 0) {
            index = path.lastIndexOf('\\');
        }
        String tag = path.substring(index + 1);

        String szBuffer = null;
        szBuffer = ExtractXMLTag("<" + tag + ">", data, 0);
        // A missing element returns an empty string and sets API_ERROR_EXTRACT_TAG_FAILED in the
        // shared fields; SoScan then continues with empty data.
        if (szBuffer == null) {
            m_sLastError = "SoGetXMLData : ExtractXMLTag failed while looking for tag <"
                    + tag + ">\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoGetXMLData  error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return "";
        }
        // The content is trimmed and wrapped again in the same tag, so the caller gets a single
        // element such as <RECORD>...</RECORD>, with &apos; already decoded by ExtractXMLTag.
        szBuffer = szBuffer.trim();

        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("SoGetXMLData exits : " + m_iLastErrorCode + " " + m_sLastError
                + "\n");

        return "<" + tag + ">" + szBuffer + "</" + tag + ">";
    }
    
    public int SoStartScanSession(StartScanSessionRequest request,
            StartScanSessionResponse response) {
        // Request-object variant: returns a status code and stores the session id as text in the
        // response, plus RECORD_XPATH when the reply has one. FORMAT_NAME is skipped when null or
        // empty, DATA_SOURCE only when null; a missing SCAN_SESSION_ID is reported as
        // API_ERROR_EXTRACT_TAG_FAILED.
        String szParameter = "";
        String szBuffer = null;
        CallRequest callRequest = new CallRequest();
        CallResponse callResponse = new CallResponse();

        SoTrace("SoStartScanSession starts\n");
        
        callRequest.setService("Scanning");
        callRequest.setFunction("Start Scan Session");
        callRequest.setApplication(request.getApplication());

        if (request.getFormatName() != null
                && !request.getFormatName().isEmpty())
            szParameter = "<FORMAT_NAME>" + request.getFormatName() + "</FORMAT_NAME>";
        if (request.getDataSource() != null)
            szParameter += "<DATA_SOURCE>" + request.getDataSource()
                    + "</DATA_SOURCE>";

        callRequest.setParameter(szParameter);

        if (SoCall(callRequest, callResponse) != 0) {
            SoTrace("SoStartScanSession error : " + m_iLastErrorCode + " "
                + m_sLastError + "\n");
            return m_iLastErrorCode;
        }

        // extract Session ID
        szBuffer = ExtractXMLTag("<SCAN_SESSION_ID>", callResponse.getResponse(), 0);
        if (szBuffer == null) {
            m_sLastError = "SoStartScanSession : ExtractXMLTag failed while looking for tag <SCAN_SESSION_ID>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoStartScanSession  error : " + m_iLastErrorCode + " " + m_sLastError + "\n");
            return API_ERROR_EXTRACT_TAG_FAILED;
        }
        // store API Session ID in response object
        response.setSessionID(szBuffer);

        // extract XPath
        szBuffer = ExtractXMLTag("<RECORD_XPATH>", callResponse.getResponse(), 0);
        // check if there is an XPath
        if (szBuffer != null)
            response.setRecordXPath(szBuffer);

        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("SoStartScanSession exits : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
        return API_SUCCESS;
    }
    
    /**
     * Send a list of version IDs to the web component in order to block or
     * unblock any data source using the list. If it is a blacklist, the
     * detection id will be displayed in the violations list.
     * 
     * @param request
     *            - a list of IDs as a XML string
     * @param response
     *            - a status.
     * @return - 0 on success, error code on error.
     */
    public int SoUpdateList(ListUpdateRequest request, ListUpdateResponse response) {
        CallRequest req = new CallRequest();
        CallResponse resp = new CallResponse();
        StringBuilder sParameter = new StringBuilder("<LIST_VERSIONS_IDS>");
        String sBuffer = "";

        // 1. Build XML parameter
        SoTrace("SoUpdateList starts\n");

        Vector<String> versions = request.getListVersions();
        // Each version id becomes a VERSION_ID element inside LIST_VERSIONS_IDS, in vector order
        // and unescaped; an empty vector sends just the empty wrapper.
        for (int i = 0; i < versions.size(); i++) {
            sParameter.append("<VERSION_ID>").append(versions.get(i)).append("</VERSION_ID>");
        }
        sParameter.append("</LIST_VERSIONS_IDS>");

        // 2. Call server method
        req.reset();
        req.setApplication(m_sApplication);
        req.setService("Scanning");
        req.setFunction("LIST AUTO BLOCK");
        req.setParameter(sParameter.toString());
        if (SoCall(req, resp) != 0) {
            SoTrace("SoUpdateList  error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return m_iLastErrorCode;
        }

        // 3. Extract status
        sBuffer = ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
        if (sBuffer == null) {
            m_sLastError = "SoUpdateList : ExtractXMLTag failed while looking for tag <STATUS>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoUpdateList error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return API_ERROR_EXTRACT_TAG_FAILED;
        }
        response.setStatus(sBuffer);

        // 4. End with success
        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("SoUpdateList exits : " + m_iLastErrorCode + " "
            + m_sLastError + "\n");

        return API_SUCCESS;
    }
    
    
    /**
	 * Create Replay Violation.
	 * Create new replay violation with the status provided
	 * @param replayRequest an Instance of SafeWatchApiReplayRequest->holds the decision information
	 * @param replayResponse an Instance of SafeWatchApiReplayResponse->holds the returned status
     * @return 0 on success, error code on error.
     */
    public int SoCreateReplayViolation(SafeWatchApiReplayRequest replayRequest,SafeWatchApiReplayResponse replayResponse){   	
    	CallRequest req = new CallRequest();
        CallResponse resp = new CallResponse();
    	//prepare the request
    		 
    	req.setApplication(m_sApplication);
        req.setService("Audit");
        req.setFunction("Create Replay Violation");
        // Alert id, investigator and decision are inserted unescaped.
        String sParameter="<ALERT_ID>"+replayRequest.getAlertId()+"</ALERT_ID><INVESTIGATOR>"+replayRequest.getInvestigator()+"</INVESTIGATOR><DECISION>"+replayRequest.getDecision()+"</DECISION>";
    	req.setParameter(sParameter);
    	
        if (SoCall(req, resp) != 0) {
            SoTrace("SoCreateReplayViolation  error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return m_iLastErrorCode;
        }           
        //parse the response
        String status=ExtractXMLTag("<STATUS>", resp.getResponse(), 0);
        // The first STATUS, already checked by SoCall, is copied into the response; the closing
        // trace line here carries no trailing newline.
        if (status == null) {
            m_sLastError = "SoCreateReplayViolation : ExtractXMLTag failed while looking for tag <STATUS>\n";
            m_iLastErrorCode = API_ERROR_EXTRACT_TAG_FAILED;
            SoTrace("SoCreateReplayViolation error : " + m_iLastErrorCode + " "
                    + m_sLastError + "\n");
            return API_ERROR_EXTRACT_TAG_FAILED;
        }
        //populate the status to the response object
        replayResponse.setStatus(status);
        
        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;
        SoTrace("SoCreateReplayViolation: Replay Created successfully");  
    	return API_SUCCESS;
    }
}
