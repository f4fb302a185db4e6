package com.talvator.ofac.API;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The <code>ScanRequest</code> encapsulates all informations for the
 * <code>Scan</code> function.
 * 
 */
public class ScanRequest {

    /** String containing the text to screen. */
    private String m_sData;

    /**
     * String containing the original data to screen (Non-transliterated).
     */
    private String m_sOriginalData;

    /** String containing the address. */
    private String m_sAddress;

    /** String containing the city. */
    private String m_sCity;

    /** String containing the country. */
    private String m_sCountry;

    /** String containing the format. */
    private String m_sFormat;

    /** String containing the record location. */
    private String m_sRecordLocation;

    /** String containing the record ID. */
    private String m_sRecordId;

    /** String containing the BIC. */
    private String m_sBic;

    /** String containing the scan session ID */
    private String m_sScanSessionId;

    /** String containing the context. */
    private String m_sContext;

    /** String containing the listset. */
    private String m_sListSet;

    /** String containing the record XPath. */
    private String m_sRecordXPath;

    /** Integer containing application activity ID */
    private int m_iProcActivityId;

    /** Integer containing the Rank */
    private int m_iRank;

    /** Integer containing the transaction status for vessels */
    private int m_iCheckVessels;

    /** Integer containing the transaction status for countries */
    private int m_iCheckCountry;

    /**
     * Boolean to tell if an alert should be automatically created for the scan.
     */
    private boolean m_bAutoCreateAlert;

    /** Boolean to tell if the scan was a positive detection (!) */
    private boolean m_bPositiveDetection;

    /** Flag to tell if the full report is requested. */
    private boolean m_bFullReport;

    /** Contains context variables in type of hash map */
    private HashMap<String, String> contextVariables = null;

    /** This is true, if we want to use the connection token */
    private boolean m_bUseToken;

    /** String containing the listset ID. */
    private String m_sListSetId;
    
    /** String containing the zoneid */
    private String m_sZoneId;
    
    /** String containing the blackListId. */
    private String m_sBlackListId;
    
    /** Integer containing the transaction status for group */
    private int   m_iCheckGroup;
    
    /** Integer containing the transaction status for individual */
    private int   m_iCheckIndividual;
    
    /** Integer containing the transaction status for Unknown */
    private int   m_iCheckUnknown;
    /**
     * Default constructor initializing all members with default values.
     */
    public ScanRequest() {
        reset();
    }

    /**
     * 
     * The reset method resets all variables to default values
     * 
     */
    public void reset() {
        m_sData = "";
        m_sAddress = "";
        m_sCity = "";
        m_sCountry = "";
        m_sFormat = "TEXT";
        m_sRecordId = "0";
        m_sRecordLocation = "SafeWatch API";
        m_sBic = "";
        m_sScanSessionId = "";
        m_sContext = "";
        m_sListSet = "";
        m_sRecordXPath = "";
        m_iProcActivityId = -1;
        m_iRank = -1;
        m_iCheckVessels = -1;
        m_iCheckCountry = -1;
        m_iCheckGroup   = -1;
        m_iCheckIndividual  = -1;
        m_iCheckUnknown = -1;
        m_bAutoCreateAlert = false;
        m_bPositiveDetection = false;
        m_bFullReport = false;
        m_sOriginalData = null;
        contextVariables = null;
        m_bUseToken = false;
        m_sListSetId = null;
        m_sZoneId = null;
        m_sBlackListId = null;
    }

    /**
     * Method setPositiveDetection sets the positive detection flag.
     * 
     * @param bValue
     */
    public void setPositiveDetection(boolean bValue) {
        m_bPositiveDetection = bValue;
    }

    /**
     * Method getPositiveDetection returns the positive detection flag.
     * 
     * @return boolean
     */
    public boolean getPositiveDetection() {
        return m_bPositiveDetection;
    }

    /**
     * Method setAutoCreateAlert sets whether an alert is created automatically.
     * 
     * @param bValue
     */
    public void setAutoCreateAlert(boolean bValue) {
        m_bAutoCreateAlert = bValue;
    }

    /**
     * Method getAutoCreateAlert returns whether an alert is created
     * automatically.
     * 
     * @return boolean
     */
    public boolean getAutoCreateAlert() {
        return m_bAutoCreateAlert;
    }

    /**
     * Method setProcActivityId sets the application activity ID.
     * 
     * @param iValue
     */
    public void setProcActivityId(int iValue) {
        m_iProcActivityId = iValue;
    }

    /**
     * Method getProcActivityId returns the application activity ID.
     * 
     * @return int
     */
    public int getProcActivityId() {
        return m_iProcActivityId;
    }

    /**
     * Method setRank sets the rank.
     * 
     * @param iValue
     */
    public void setRank(int iValue) {
        m_iRank = iValue;
    }

    /**
     * Method getRank returns the rank.
     * 
     * @return int
     */
    public int getRank() {
        return m_iRank;
    }

    /**
     * Method setCheckVessels sets the transaction status for vessels.
     * 
     * @param iValue
     */
    public void setCheckVessels(int iValue) {
        m_iCheckVessels = iValue;
    }

    /**
     * Method getCheckVessels returns the transaction status for vessels.
     * 
     * @return int
     */
    public int getCheckVessels() {
        return m_iCheckVessels;
    }

    /**
     * Method setCheckCountry sets the transaction status for countries.
     * 
     * @param iValue
     */
    public void setCheckCountry(int iValue) {
        m_iCheckCountry = iValue;
    }

    /**
     * Method getCheckCountry returns the transaction status for countries.
     * 
     * @return int
     */
    public int getCheckCountry() {
        return m_iCheckCountry;
    }

    /**
     * Method setData sets the CDATA to scan against the ofac list.
     * 
     * @param sValue -
     *            String containing CDATA to be set.
     */
    public void setData(String sValue) {
        m_sData = new String(sValue);
    }

    /**
     * Method getData returns the CDATA for the scan request.
     * 
     * @return sValue - String containing CDATA for scan.
     */
    public String getData() {
        return m_sData;
    }

    /**
     * Method setOriginalData sets the original (non-transliterated) data.
     * 
     * @param sValue
     */
    public void setOriginalData(String sValue) {
        m_sOriginalData = new String(sValue);
    }

    /**
     * Method getOriginalData returns the original (non-transliterated) data.
     * 
     * @return String
     */
    public String getOriginalData() {
        return m_sOriginalData;
    }

    /**
     * 
     * Method setAddress sets the ADDRESS to scan against the ofc list.
     * 
     * @param sValue -
     *            String containing ADDRESX for scan
     */
    public void setAddress(String sValue) {
        m_sAddress = new String(sValue);
    }

    /**
     * 
     * Method getAddress returns the ADDRESS for the scan request.
     * 
     * @return sValue - String containing ADDRESS for scan.
     */
    public String getAddress() {
        return m_sAddress;
    }

    /**
     * 
     * Method setCity sets the CITY to scan against the off list.
     * 
     * @param sValue -
     *            String containing CITY for scan.
     */
    public void setCity(String sValue) {
        m_sCity = new String(sValue);
    }

    /**
     * 
     * Method getCity returns the CITY for the scan request.
     * 
     * @return sValue - String containing CITY for scan.
     */
    public String getCity() {
        return m_sCity;
    }

    /**
     * 
     * Method setCountry sets the COUNTRY to scan against the ofc list.
     * 
     * @param sValue -
     *            String containing COUNTRY for scan.
     */
    public void setCountry(String sValue) {
        m_sCountry = new String(sValue);
    }

    /**
     * 
     * Method getCountry returns the COUNTRY for the scan request.
     * 
     * @return sValue - String containing COUNTRY for scan.
     */
    public String getCountry() {
        return m_sCountry;
    }

    /**
     * Method setFormat sets the format.
     * 
     * @param sValue
     */
    public void setFormat(String sValue) {
        m_sFormat = new String(sValue);
    }

    /**
     * Method getFormat returns the format.
     * 
     * @return String
     */
    public String getFormat() {
        return m_sFormat;
    }

    /**
     * Method setRecordId sets the record ID.
     * 
     * @param sValue
     */
    public void setRecordId(String sValue) {
        m_sRecordId = new String(sValue);
    }

    /**
     * Method getRecordId returns the record ID.
     * 
     * @return String
     */
    public String getRecordId() {
        return m_sRecordId;
    }

    /**
     * Method setRecordLocation sets the record location.
     * 
     * @param sValue
     */
    public void setRecordLocation(String sValue) {
        m_sRecordLocation = new String(sValue);
    }

    /**
     * Method getRecordLocation returns the record location.
     * 
     * @return String
     */
    public String getRecordLocation() {
        return m_sRecordLocation;
    }

    /**
     * Method setBic sets the BIC.
     * 
     * @param sValue
     */
    public void setBic(String sValue) {
        m_sBic = new String(sValue);
    }

    /**
     * Method getBic returns the BIC.
     * 
     * @return String
     */
    public String getBic() {
        return m_sBic;
    }

    /**
     * Method setScanSessionId sets the scan session ID.
     * 
     * @param sValue
     */
    public void setScanSessionId(String sValue) {
        m_sScanSessionId = new String(sValue);
    }

    /**
     * Method getScanSessionId returns the scan session ID.
     * 
     * @return String
     */
    public String getScanSessionId() {
        return m_sScanSessionId;
    }

    /**
     * Method setContext sets the CONTEXT to scan against the ofac list.
     * 
     * @param sValue -
     *            String containing CONTEXT for scan..
     */
    public void setContext(String sValue) {

        // Return nothing to set if context is empty
        if (sValue.isEmpty())
            return;

        m_sContext = new String(sValue);

        // Initialize context variables, dropping those of an earlier context
        contextVariables = new HashMap<String, String>();

        // Define all variables
        Node node = null;
        String variable = "";
        String value = "";

        // Due to context is always set with multiple tags
        // It is always thought as if it is more than a field.
        // For example as follows <age>10</age><sex>male</sex>, etc.
        // For this reason we need to rollup these tags with an example <xml>
        // tag, so it will be easy to handle it.
        StringBuilder xmlDocument = new StringBuilder("<xml>");

        // Append original context value
        xmlDocument.append(sValue);

        // Close indicated tag
        xmlDocument.append("</xml>");

        try {
            // First create documentBuilderFactory which is responsible for
            // building necessary document. Since context variables will be set
            // with Dom Parser, we need to build creators for parser to work.
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();

            // After we have defined necessary document we should now build a
            // DocumentBuilder. The task of this DocumentBuilder is to build or
            // in other words create the appropriate document which defined the
            // document type.
            DocumentBuilder builder = factory.newDocumentBuilder();

            // Create necessary document
            Document document = builder.parse(new InputSource(new StringReader(
                    xmlDocument.toString())));

            Node rootNode = null;
            // Traverse document
            if (document.getChildNodes() != null
                    && document.getChildNodes().getLength() > 0) {

                rootNode = document.getChildNodes().item(0);

                // Check if main node is not null and has lower level ones
                if (rootNode.getChildNodes() != null) {
                    for (int i = 0; i < rootNode.getChildNodes().getLength(); i++) {

                        // Get nodes one by one, skipping the text between tags
                        node = rootNode.getChildNodes().item(i);
                        if (node.getNodeType() != Node.ELEMENT_NODE)
                            continue;

                        // Get node name and assign it to variable
                        variable = node.getNodeName();

                        // Get node value and assign it to value
                        value = node.getTextContent();

                        // Put node name and corresponding node value to the
                        // context variables
                        contextVariables.put(variable, value);
                    }
                }
            }

        } catch (ParserConfigurationException e) {
            System.err.println("Error while setting context.");
            System.err.println("Reason : " + e.getMessage());
        } catch (SAXException e) {
            System.err
                    .println("Error while parsing context. Please check the context syntax which you are trying to set.");
            System.err.println("Reason : " + e.getMessage());
        } catch (IOException e) {
            System.err.println("Error while setting context.");
            System.err.println("Reason : " + e.getMessage());
        }
    }

    /**
     * Method getCONTEXT returns the CONTEXCT for the scan request.
     * 
     * @return sValue - String containing CONTEXT for scan.
     */
    public String getContext() {
        return m_sContext;
    }

    /**
     * 
     * Method setListSet sets the LISTSET to scan against the ofc list.
     * 
     * @param sValue -
     *            String containing LISTSET for scan..
     */
    public void setListSet(String sValue) {
        m_sListSet = new String(sValue);
    }

    /**
     * 
     * Method getListSet returns the LISTSET for the scan request.
     * 
     * @return sValue - String containing LISTSET for scan.
     */
    public String getListSet() {
        return m_sListSet;
    }

    /**
     * Method setRecordXPath sets the record XPath.
     * 
     * @param sXPath
     */
    public void setRecordXPath(String sXPath) {
        m_sRecordXPath = new String(sXPath);
    }

    /**
     * Method getRecordXPath returns the record XPath.
     * 
     * @return String
     */
    public String getRecordXPath() {
        return m_sRecordXPath;
    }

    /**
     * Method setFullReport set's the request scan mode.
     * 
     * @param bValue -
     *            boolean
     */
    public void setFullReport(boolean bValue) {
        m_bFullReport = bValue;
    }

    /**
     * Method getFullReport returns the boolean if a full report is requested.
     */
    public boolean getFullReport() {
        return m_bFullReport;
    }
    
    /**
     * Method returns the map of variable context as key-value pair.
     */
    public HashMap<String, String> getContextVariables() {
        return contextVariables;
    }

    /**
     * Set context variables map from user.
     * 
     * @param contextVariables
     */
    public void setContextVariables(HashMap<String, String> contextVariables) {
        this.contextVariables = contextVariables;
    }

    /**
     * Method return formatted context variables like XML.
     * 
     * @return s
     */
    public String getFormattedContextVariables() {
        if (contextVariables == null)
            return "";

        // Get iterator to move on all entries one by one.
        Iterator it = contextVariables.keySet().iterator();

        StringBuffer sb = new StringBuffer("");

        while (it.hasNext()) {
            // Get able key name
            String variable = (String) it.next();

            // Get able value of key name
            String value = contextVariables.get(variable);

            // Context variables is in the format as follows, the value escaped
            // <var_name>value</var_name>
            sb.append("<" + variable + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</" + variable + ">");
        }

        return sb.toString();
    }

    /**
     * 
     * Method isUseToken get the value of 'useToken' property for this
     * processing.
     * 
     */
    public boolean isUseToken() {
        return m_bUseToken;
    }

    /**
     * 
     * Method setUseToken sets the value of 'useToken' property for this
     * processing.
     * 
     * @param useToken
     */
    public void setUseToken(boolean useToken) {
        this.m_bUseToken = useToken;
    }

    /**
     * Method getListSetId returns the listset ID.
     * 
     * @return String
     */
    public String getListSetId() {
    	return m_sListSetId;
    }

    /**
     * Method setListSetId sets the listset ID.
     * 
     * @param listSetId
     */
    public void setListSetId(String listSetId) {
    	m_sListSetId = listSetId;
    }


    /**
     * 
     * Method getZoneId 
     */
    public String getZoneId() {
    	return m_sZoneId;
    }

    /**
     * 
     * Method setZoneId
     * @param zoneId
     */
    public void setZoneId(String zoneId) {
    	m_sZoneId = zoneId;
    }
    
    /**
     * 
     * Method setBlackListId
     * @param blackListId
     */
    public void setBlackListId(String blackListId) {
    	m_sBlackListId = blackListId;
    }
    
    /**
     * 
     * Method getBlackListId 
     */
    public String getBlackListId() {
    	return m_sBlackListId;
    }
    
    /**
     * Method setCheckGroup sets the result of the ofc scan
     * for the reference of the group.
     * 
     * @param iValue
     */
    public void setCheckGroup(int iValue) {
        m_iCheckGroup = iValue;
    }

    /**
     * Method getCheckGroup returns the result of the ofc scan
     * for the reference of the group.
     * 
     * @return m_iCheckGroup
     */
    public int getCheckGroup() {
        return m_iCheckGroup;
    }
  
    /**
     * Method setCheckIndividual sets the result of the ofc scan
     * for the reference of the individual.
     * 
     * @param iValue
     */
    public void setCheckIndividual(int iValue) {
        m_iCheckIndividual = iValue;
    }
    
    /**
     * Method getCheckIndividual returns the result of the ofc scan
     * for the reference of the Individual.
     * 
     * @return m_iCheckIndividual
     */
    public int getCheckIndividual() {
        return m_iCheckIndividual;
    }
    
    /**
     * Method setCheckUnknown sets the result of the ofc scan
     * for the reference of the Unknown.
     * 
     * @param iValue
     */
    public void setCheckUnknown(int iValue) {
        m_iCheckUnknown = iValue;
    }
    
    /**
     * Method getCheckUnknown returns the result of the ofc scan
     * for the reference of the Unknown.
     * 
     * @return m_iCheckUnknown
     */
    public int getCheckUnknown() {
        return m_iCheckUnknown;
    }
}
