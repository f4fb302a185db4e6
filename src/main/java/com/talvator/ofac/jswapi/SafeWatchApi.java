package com.talvator.ofac.jswapi;

import com.talvator.ofac.API.AddToRepeatRequest;
import com.talvator.ofac.API.AddToRepeatResponse;
import com.talvator.ofac.API.CallRequest;
import com.talvator.ofac.API.CallResponse;
import com.talvator.ofac.API.CheckAlertRequest;
import com.talvator.ofac.API.CheckAlertResponse;
import com.talvator.ofac.API.CheckDetectionRequest;
import com.talvator.ofac.API.CheckDetectionResponse;
import com.talvator.ofac.API.CreateAlertRequest;
import com.talvator.ofac.API.CreateAlertResponse;
import com.talvator.ofac.API.GoodGuyInfo;
import com.talvator.ofac.API.GoodGuyServerScanningServiceResponse;
import com.talvator.ofac.API.LoginRequest;
import com.talvator.ofac.API.LoginResponse;
import com.talvator.ofac.API.LogoutRequest;
import com.talvator.ofac.API.LogoutResponse;
import com.talvator.ofac.API.Report;
import com.talvator.ofac.API.ReportContextCondition;
import com.talvator.ofac.API.ReportEntity;
import com.talvator.ofac.API.ReportEntityAddress;
import com.talvator.ofac.API.ScanRequest;
import com.talvator.ofac.API.ScanResponse;
import com.talvator.ofac.API.SideApi;
import com.talvator.ofac.API.StartScanSessionRequest;
import com.talvator.ofac.API.StartScanSessionResponse;
import com.talvator.ofac.API.UpdateAlertRequest;
import com.talvator.ofac.API.UpdateAlertResponse;

/**
 * Wraps the low-level SideApi. Each call copies a jswapi request into a fresh low-level request,
 * runs the command, and copies the low-level response back. A non-zero status is returned as is,
 * and the caller's response is then left as it was.
 */
public class SafeWatchApi {
    /** The low level API Object */
    protected SideApi Api;

    /**
     * Performs all necessary initializations.
     *
     */
    public SafeWatchApi() {
        // Each wrapper owns its own SideApi, so the last error text and code seen through this
        // object come only from calls made on it.
        Api = new SideApi();
    }

    /**
     * Returns the text of the last error that occurred.
     *
     * @return A string describing the last error, or an empty string if no
     *         error occurred or the information is not available.
     */
    public String getLastErrorText() {
        return Api.getLastErrorText();
    }

    /**
     * Returns the code of the last error that occurred.
     *
     * @return The server's error code of the last error, or 0 if no error
     *         occurred or the error code is not available.
     */
    public int getLastErrorCode() {
        return Api.getLastErrorCode();
    }

    /**
     * Performs an SoLogin command. It emulates the combination of the
     * App.LoadLogin & App.Login functions from the old SafeWatch API.
     *
     * Side Login Procedure: If the client needs the connection details loaded
     * from a file (i.e., loading the application settings of the windows
     * client), then it can call <code>SoLogin</code> twice: First,
     * <code>SoLogin</code> is called with only the application parameter, thus
     * loading the settings for that server and resetting all other connection
     * information. Then, <code>SoLogin</code> is called again, but this time
     * with all the required connection parameters. The first two parameters
     * (application & loginfile) are used to load the file, while the others
     * can contain updated connection paramaters that will override the
     * existing ones in the file. This last call will make the server attempt
     * to establish a connection, and subsequent API calls can be made. Attempts
     * to call API functions before a valid connection is established will
     * returns an error.
     *
     * @param request The request parameters
     * @param response The response
     * @return The return status: 0 - query built successfuly. not 0 - There
     *         was an error; use <code>getLastErrorText()</code> and
     *         <code>getLastErrorCode()</code> for details
     */
    public int Login( SafeWatchApiLoginRequest request, SafeWatchApiLoginResponse response ) {
        LoginRequest req = new LoginRequest();
        LoginResponse resp = new LoginResponse();

        int iRet = 0;
        int i;

        // Prepare the APIs Request
        req.setApplication( request.getApplication() );
        req.setLoginFile( request.getLoginFile() );
        req.setUser( request.getUser() );
        req.setPassword( request.getPassword() );
        req.setServerIp( request.getServerIp() );
        req.setConnectionTimeout( request.getConnectionTimeout() );
        req.setReadTimeout( request.getReadTimeout() );
        req.setServerPort( request.getServerPort() );
        req.setZoneId( request.getZoneId() );

        // Perform the Login operations
        iRet = Api.SoLogin( req, resp );
        if( iRet != 0 ) {
            // The caller's response is filled only on success, so read it only after a 0 return.
            return iRet;
        }

        // Build the SafeWatch devloper Api's response
        response.setDefaultDetectCountry( resp.getDefaultDetectCountry() );
        response.setDefaultRank( resp.getDefaultRank() );
        response.setDefaultDetectVessels( resp.getDefaultDetectVessels() );
        response.setProfileName( resp.getProfileName() );
        response.setServerEdition( resp.getServerEdition() );
        response.setServerVersion( resp.getServerVersion() );
        response.setUserZoneID( resp.getUserZoneID() );
        response.setListSetID( resp.getListSetID() );
        for( i = 0; i < resp.getProfilesCount(); i++ ) {
            response.addProfile( resp.getProfileID( i ), resp.getProfileName( i ) );
        }
        for( i = 0; i < resp.getGroupsCount(); i++ ) {
            response.addGroup( resp.getGroupID( i ), resp.getGroupName( i ) );
        }

        return 0;
    }

    /**
     * Performs an SoLogout command
     *
     * @param request
     * @param response
     * @return The return status: 0 - query built successfuly. not 0 - There
     *         was an error; use getLastErrorText() and getLastErrorCode()
     *         for details
     */
    public int Logout( SafeWatchApiLogoutRequest request, SafeWatchApiLogoutResponse response ) {
        LogoutRequest req = new LogoutRequest();
        LogoutResponse resp = new LogoutResponse();

        return Api.SoLogout( req, resp );
    }

    /**
     * Starts a new Scan Session
     *
     * @param request
     * @param response
     * @return The return status: 0 - query built successfuly. not 0 - There
     *         was an error; use getLastErrorText() and getLastErrorCode()
     *         for details
     */
    public int StartScanSession( SafeWatchApiStartScanSessionRequest request, SafeWatchApiStartScanSessionResponse response ) {
        int iRet = 0;
        StartScanSessionRequest req;
        StartScanSessionResponse resp;

        req = new StartScanSessionRequest();
        resp = new StartScanSessionResponse();

        req.setApplication( request.getApplication() );
        req.setFormatName( request.getFormatName() );
        req.setDataSource( request.getDataSource() );

        // On success the session ID and record XPath are copied back. The session ID is the value
        // later passed to EndScanSession and to the scan request's ScanSessionId.
        iRet = Api.SoStartScanSession( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        response.setSessionID( resp.getSessionID() );
        response.setRecordXPath( resp.getRecordXPath() );

        return 0;
    }

    /**
     * Ends a previously Started Scan Session.
     *
     * @param szApplication
     * @param iScanSessionID
     * @return Always 0; the result of the underlying call is not checked.
     */
    public int EndScanSession( String szApplication, int iScanSessionID ) {
        CallRequest callRequest = new CallRequest();
        CallResponse callResponse = new CallResponse();

        // Sent through the generic SoCall rather than a dedicated command.
        callRequest.setService( "Scanning" );
        callRequest.setFunction( "Stop Scan Session" );
        callRequest.setApplication( szApplication );
        callRequest.setParameter( "<SCAN_SESSION_ID>" + iScanSessionID + "</SCAN_SESSION_ID>" );
        Api.SoCall( callRequest, callResponse );

        return 0;
    }

    /**
     * Performs an SoScan command.
     *
     * @param request
     * @param response
     * @return The return status: 0 - query built successfuly. not 0 - There
     *         was an error; use getLastErrorText() and getLastErrorCode()
     *         for details
     */
    public int Scan( SafeWatchApiScanRequest request, SafeWatchApiScanResponse response ) {
        ScanRequest req = new ScanRequest();
        ScanResponse resp = new ScanResponse();

        // Developer API Response
        Report report = null;
        ReportEntity entity = null;
        ReportEntityAddress entityAddress = null;
        ReportContextCondition contextCondition = null;

        SafeWatchApiReport ApiReport = null;
        SafeWatchApiReportEntity ApiReportEntity = null;
        SafeWatchApiReportEntityAddress ApiReportEntityAddress = null;
        SafeWatchApiReportContextCondition ApiReportContextCondition = null;

        int iRet = 0;
        int i = 0;
        int j = 0;

        req.setAddress( request.getAddress() );
        req.setBic( request.getBic() );
        req.setCity( request.getCity() );
        req.setContext( request.getContext() );
        req.setCountry( request.getCountry() );
        req.setData( request.getData() );
        req.setFormat( request.getFormat() );
        req.setRecordId( request.getRecordId() );
        req.setRecordLocation( request.getRecordLocation() );
        req.setScanSessionId( request.getScanSessionId() );

        req.setRank( request.getRank() );
        req.setCheckCountry( request.getCheckCountry() );
        req.setCheckVessels( request.getCheckVessels() );
        req.setAutoCreateAlert( request.getAutoCreateAlert() );
        req.setPositiveDetection( request.getPositiveDetection() );
        req.setRecordXPath( request.getRecordXPath() );
        req.setFullReport( request.getFullReport() );
        req.setListSet( request.getListSet() );
        req.setListSetId( request.getListSetId() );

        // When the scan fails, no counts or reports are copied into the caller's response.
        iRet = Api.SoScan( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        response.setViolationCount( resp.getViolationCount() );
        response.setAcceptCount( resp.getAcceptCount() );
        response.setExternalCount( resp.getExternalCount() );
        response.setDetectionId( resp.getDetectionId() );
        for( i = 0; i < resp.getReport().size(); i++ ) {
            report = (Report) resp.getReport().elementAt( i );
            ApiReport = new SafeWatchApiReport();
            ApiReport.setBeginPosition( report.getBeginPosition() );
            ApiReport.setEndPosition( report.getEndPosition() );
            ApiReport.setField( report.getField() );
            ApiReport.setLine( report.getLine() );
            ApiReport.setTitle( report.getTitle() );
            ApiReport.setRemark( report.getRemark() );
            ApiReport.setProgram( report.getProgram() );
            ApiReport.setCategory( report.getCategory() );
            ApiReport.setExternalId( report.getExternalId() );
            ApiReport.setEntityId( report.getEntityId() );
            ApiReport.setListDate( report.getListDate() );
            ApiReport.setListName( report.getListName() );
            ApiReport.setRank( report.getRank() );
            ApiReport.setDateTime( report.getDateTime() );
            ApiReport.setMatch( report.getMatch() );
            ApiReport.setData( report.getData() );
            ApiReport.setStatus( report.getStatus() );
            ApiReport.setInputBic( report.getInputBic() );
            ApiReport.setInputAddress( report.getInputAddress() );
            ApiReport.setInputCity( report.getInputCity() );
            ApiReport.setInputCountry( report.getInputCountry() );

            ApiReport.setDOB( report.getDOB() );
            ApiReport.setPOB( report.getPOB() );
            ApiReport.setGender( report.getGender() );
            ApiReport.setStatusCause( report.getStatusCause() );

            for( j = 0; j < report.getEntity().size(); j++ ) {
                entity = (ReportEntity) report.getEntity().elementAt( j );
                ApiReportEntity = new SafeWatchApiReportEntity();
                ApiReportEntity.setNameType( entity.getNameType() );
                ApiReportEntity.setName( entity.getName() );
                ApiReport.addEntity( ApiReportEntity );
            }

            for( j = 0; j < report.getContextsConditions().size(); j++ ) {
                contextCondition = (ReportContextCondition) report.getContextsConditions().elementAt( j );
                ApiReportContextCondition = new SafeWatchApiReportContextCondition();
                ApiReportContextCondition.setContextName( contextCondition.getContextName() );
                ApiReportContextCondition.setContextValue( contextCondition.getContextValue() );
                ApiReport.addContextCondition( ApiReportContextCondition );
            }

            for( j = 0; j < report.getEntityAddress().size(); j++ ) {
                entityAddress = (ReportEntityAddress) report.getEntityAddress().elementAt( j );
                ApiReportEntityAddress = new SafeWatchApiReportEntityAddress();
                ApiReportEntityAddress.setAddress( entityAddress.getAddress() );
                ApiReportEntityAddress.setCity( entityAddress.getCity() );
                ApiReportEntityAddress.setCountry( entityAddress.getCountry() );
                ApiReport.addEntityAddress( ApiReportEntityAddress );
            }

            for( j = 0; j < report.getDataSource().size(); j++ ) {
                ApiReport.addDataSource( report.getDataSource().elementAt( j ) );
            }

            for( j = 0; j < report.getEntityNationalities().size(); j++ ) {
                ApiReport.addEntityNationality( report.getEntityNationalities().elementAt( j ) );
            }

            for( j = 0; j < report.getEntityBirthDates().size(); j++ ) {
                ApiReport.addEntityBirthDate( report.getEntityBirthDates().elementAt( j ) );
            }
            response.addReport( ApiReport );
        }

        return 0;
    }

    /**
     * Performs an SoCreateAlert command.
     *
     * @param request
     * @param response
     *
     */
    public int CreateAlert( SafeWatchApiCreateAlertRequest request, SafeWatchApiCreateAlertResponse response ) {
        CreateAlertRequest req = new CreateAlertRequest();
        CreateAlertResponse resp = new CreateAlertResponse();

        int iRet = 0;

        req.setAssignTo( request.getAssignTo() );
        req.setComment( request.getComment() );
        req.setDetectionId( request.getDetectionId() );
        // The detection position is the 0-based index of the violation within the detection, so 0
        // picks the first one.
        req.setDetectionPosition( request.getDetectionPosition() );
        req.setAssignToGroup( request.getAssignToGroup() );

        iRet = Api.SoCreateAlert( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        response.setAlertId( resp.getAlertId() );

        return 0;
    }

    /**
     * Performs an SoCheckDetection command.
     *
     * @param request
     * @param response
     *
     */
    public int CheckDetection( SafeWatchApiCheckDetectionRequest request, SafeWatchApiCheckDetectionResponse response ) {
        CheckDetectionRequest req = new CheckDetectionRequest();
        CheckDetectionResponse resp = new CheckDetectionResponse();

        int iRet = 0;
        int i = 0;

        req.setDetectionId( request.getDetectionId() );
        iRet = Api.SoCheckDetection( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        // The detection ID is echoed from the request, not read from the server's response.
        response.setDetectionId( request.getDetectionId() );
        response.setGlobalStatus( resp.getGlobalStatus() );
        for( i = 0; i < resp.getAlertCount(); i++ ) {
            response.addAlert( resp.getAlertId( i ), resp.getStatus( i ) );
        }

        return 0;
    }

    /**
     * Performs an SoCheckAlert command.
     *
     * @param request
     * @param response
     *
     */
    public int CheckAlert( SafeWatchApiCheckAlertRequest request, SafeWatchApiCheckAlertResponse response ) {
        CheckAlertRequest req = new CheckAlertRequest();
        CheckAlertResponse resp = new CheckAlertResponse();

        int iRet = 0;

        req.setAlertId( request.getAlertId() );
        req.setDetectionId( request.getDetectionId() );
        iRet = Api.SoCheckAlert( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        response.setAlertId( resp.getAlertId() );
        response.setStatus( resp.getStatus() );
        response.setAssignedTo( resp.getAssignedTo() );

        return 0;
    }

    /**
     * Performs an SoUpdateAlert command.
     *
     * @param request
     * @param response
     *
     */
    public int UpdateAlert( SafeWatchApiUpdateAlertRequest request, SafeWatchApiUpdateAlertResponse response ) {
        UpdateAlertRequest req = new UpdateAlertRequest();
        UpdateAlertResponse resp = new UpdateAlertResponse();

        int iRet = 0;

        req.setAlertId( request.getAlertId() );
        req.setAlertStatus( request.getAlertStatus() );
        req.setAssignedTo( request.getAssignedTo() );
        req.setComments( request.getComments() );
        iRet = Api.SoUpdateAlert( req, resp );
        if( iRet != 0 ) {
            return iRet;
        }

        response.setStatus( resp.getStatus() );

        return 0;
    }

    /**
     * Performs an SoAddGoodGuy command.
     *
     *
     */
    public int AddGoodGuy( SafeWatchApiAddGGRequest request, SafeWatchApiAddGGResponse response ) {
        GoodGuyInfo req = new GoodGuyInfo();
        GoodGuyServerScanningServiceResponse resp = new GoodGuyServerScanningServiceResponse();
        String returnStr = "";

        req.setAcceptedString( request.getAcceptedString() );
        req.setZoneId( request.getZoneId() );
        req.setComments( request.getComments() );
        req.setCondition( request.getCondition() );
        req.setEntityId( request.getIEntityId() );
        req.setEntityName( request.getEntityName() );
        req.setReportViolations( request.isReportViolations() );
        req.addMatchedEntity( String.valueOf( request.getIEntityId() ), request.getEntityName(), request
            .getAcceptedString() );

        returnStr = Api.SoAddGoodGuy( req, resp );
        // This is a special case where the api returns a status string
        // instead of the traditional numeric status.
        if( !"success".equalsIgnoreCase( returnStr ) ) {
            // The failure status is whatever code the SideApi recorded for its last error.
            return getLastErrorCode();
        } else {
            response.setGGListId( resp.getGGListId() );
        }

        return 0;
    }

    /**
     * Performs an SoCreateReplayViolation command.
     *
     * @param replayRequest
     * @param replayResponse
     *
     */
    public int CreateReplayViolation( SafeWatchApiReplayRequest replayRequest, SafeWatchApiReplayResponse replayResponse ) {
        return Api.SoCreateReplayViolation( replayRequest, replayResponse );
    }

    // Alert Status Definitions
    public static final String API_ALERT_STATUS_NEW = "NEW";
    /**
     * These are the exact strings for ALERT_STATUS. Multi-word values keep their single space,
     * such as "FALSE POSITIVE".
     */
    public static final String API_ALERT_STATUS_INVESTIGATING = "INVESTIGATING";
    public static final String API_ALERT_STATUS_FALSE_POSITIVE = "FALSE POSITIVE";
    public static final String API_ALERT_STATUS_REAL_VIOLATION = "REAL VIOLATION";
    public static final String API_ALERT_STATUS_DONT_KNOW = "DONT KNOW";
    public static final String API_ALERT_STATUS_PENDING = "PENDING";

    /**
     * Always sends the source "DETECTION", so every repeat entry made here is keyed by a detection
     * ID. Unlike the other commands, the response status is copied back even when the call fails,
     * and the raw status is returned.
     */
    public int AddRepeatModel( SafeWatchApiRepeatModelRequest request, SafeWatchApiRepeatModelResponse response ) {
        int returnStatus = 0;
        AddToRepeatRequest req = new AddToRepeatRequest();
        req.setSource( "DETECTION" );
        req.setDetectionId( request.getDetectionId() );
        req.setZoneId( request.getZoneId() );
        req.setComments( request.getComments() );
        req.setExpiryDate( request.getExpiryDate() );

        AddToRepeatResponse resp = new AddToRepeatResponse();
        returnStatus = Api.soAddToRepeat( req, resp );

        response.setStatus( resp.getStatus() );

        return returnStatus;
    }
}
