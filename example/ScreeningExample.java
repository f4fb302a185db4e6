/*
 * Example caller of this library, run against the stand-ins in stubs/ (see the README).
 * Arguments: [SERVER_HOST [SOCKET_PORT]]. The registry finds the HTTP scan service through the
 * system property srvc-scan-name-rest-api.
 */
package example;

import java.util.Map;

import com.obdelio.api.ScanResourceApi;
import com.obdelio.api.ScanResourceRequest;
import com.obdelio.api.ScanResourceResponse;
import com.sun.jersey.api.client.Client;
import com.talvator.ofac.jswapi.SafeWatchApi;
import com.talvator.ofac.jswapi.SafeWatchApiCheckAlertRequest;
import com.talvator.ofac.jswapi.SafeWatchApiCheckAlertResponse;
import com.talvator.ofac.jswapi.SafeWatchApiCreateAlertRequest;
import com.talvator.ofac.jswapi.SafeWatchApiCreateAlertResponse;
import com.talvator.ofac.jswapi.SafeWatchApiLoginRequest;
import com.talvator.ofac.jswapi.SafeWatchApiLoginResponse;
import com.talvator.ofac.jswapi.SafeWatchApiLogoutRequest;
import com.talvator.ofac.jswapi.SafeWatchApiLogoutResponse;
import com.talvator.ofac.jswapi.SafeWatchApiReport;
import com.talvator.ofac.jswapi.SafeWatchApiScanRequest;
import com.talvator.ofac.jswapi.SafeWatchApiScanResponse;
import com.talvator.ofac.jswapi.SafeWatchApiStartScanSessionRequest;
import com.talvator.ofac.jswapi.SafeWatchApiStartScanSessionResponse;

/**
 * Runs one screening end to end over the socket API, then scans the same name again over HTTP so
 * the two results can be compared.
 */
public class ScreeningExample {
    /**
     * Used by both the socket Scan call and the HTTP scan, so both paths check the same text.
     */
    private static final String NAME = "Viktor Ostrenko";

    public static void main(String[] args) {
        SafeWatchApi api = new SafeWatchApi();
        SafeWatchApiLoginRequest login = new SafeWatchApiLoginRequest();
        // The first argument sets the host (default localhost) and the second the port (default
        // 8401); a non-numeric port makes Integer.parseInt throw before any login is attempted.
        login.setServerIp(args.length > 0 ? args[0] : "localhost");
        login.setServerPort(args.length > 1 ? Integer.parseInt(args[1]) : 8401);
        login.setUser("alice");
        login.setPassword("s3cret");
        SafeWatchApiLoginResponse user = new SafeWatchApiLoginResponse();
        // A failed login returns at once, so neither the session steps nor the HTTP scan run.
        if (failed(api, "Login", api.Login(login, user))) {
            return;
        }
        System.out.println("Logged in as alice, list set " + user.getListSetID());

        SafeWatchApiStartScanSessionRequest start = new SafeWatchApiStartScanSessionRequest();
        SafeWatchApiStartScanSessionResponse session = new SafeWatchApiStartScanSessionResponse();
        // The scan and EndScanSession run only inside this branch, so a session is ended only
        // after it was started; logout still runs if the start fails.
        if (!failed(api, "StartScanSession", api.StartScanSession(start, session))) {
            System.out.println("Scan session " + session.getSessionID());
            SafeWatchApiScanRequest scan = new SafeWatchApiScanRequest();
            scan.setData(NAME);
            // The scan is tied to the session id from StartScanSession and the list set id from
            // the login response, so both calls must succeed first.
            scan.setScanSessionId(session.getSessionID());
            scan.setListSetId(String.valueOf(user.getListSetID()));
            SafeWatchApiScanResponse result = new SafeWatchApiScanResponse();
            if (!failed(api, "Scan", api.Scan(scan, result))) {
                System.out.println("Scan of \"" + NAME + "\": " + result.getViolationCount() + " violation(s), detection "
                        + result.getDetectionId());
                // Report elements arrive as Object and are cast here; an element of another type
                // would throw ClassCastException.
                for (Object element : result.getReport()) {
                    SafeWatchApiReport report = (SafeWatchApiReport) element;
                    System.out.println("  " + report.getStatus() + ": " + report.getMatch() + " in " + report.getListName()
                            + ", entity " + report.getEntityId() + ", rank " + report.getRank());
                }
                // An alert is created only when the scan counted at least one violation.
                if (result.getViolationCount() > 0) {
                    createAlert(api, result.getDetectionId());
                }
            }
            // Runs whether or not the scan succeeded; the session id is parsed back to an int, so
            // a non-numeric id throws NumberFormatException here, and the returned value is not
            // checked.
            api.EndScanSession(start.getApplication(), Integer.parseInt(session.getSessionID()));
        }
        // Logout output appears only on failure, since failed prints nothing for status 0.
        failed(api, "Logout", api.Logout(new SafeWatchApiLogoutRequest(), new SafeWatchApiLogoutResponse()));

        // List set, default rank and zone come from the login response, so the HTTP scan still
        // works after logout on values already held locally.
        Map<String, String> parameters = Map.of(ScanResourceRequest.LISTSET_ATTRIBUTE, String.valueOf(user.getListSetID()),
                ScanResourceRequest.SCAN_DATA_ATTRIBUTE, NAME,
                ScanResourceRequest.SCAN_RANK_ATTRIBUTE, String.valueOf(user.getDefaultRank()),
                ScanResourceRequest.ZONE_ID_ATTRIBUTE, String.valueOf(user.getUserZoneID()));
        try {
            // The current time in milliseconds is passed as the third build argument, the client
            // request id, so each run sends a new id.
            ScanResourceResponse response = ScanResourceApi.scanNameZoneBased(
                    ScanResourceRequest.build(parameters, Map.of(), System.currentTimeMillis()), Client.create());
            System.out.println("HTTP scan of \"" + NAME + "\": " + response.getViolationCounter() + " violation(s)");
        } catch (Exception e) {
            System.out.println("HTTP scan failed: " + e.getMessage());
        }
    }

    /** Creates an alert for the detection's first violation and prints its status. */
    private static void createAlert(SafeWatchApi api, int detectionId) {
        // CheckAlert below runs only if CreateAlert succeeded, because it needs the alert id that
        // CreateAlert wrote into the response.
        SafeWatchApiCreateAlertRequest request = new SafeWatchApiCreateAlertRequest();
        request.setDetectionId(detectionId);
        request.setDetectionPosition(0);
        SafeWatchApiCreateAlertResponse created = new SafeWatchApiCreateAlertResponse();
        if (failed(api, "CreateAlert", api.CreateAlert(request, created))) {
            return;
        }
        SafeWatchApiCheckAlertRequest check = new SafeWatchApiCheckAlertRequest();
        check.setAlertId(created.getAlertId());
        SafeWatchApiCheckAlertResponse alert = new SafeWatchApiCheckAlertResponse();
        if (!failed(api, "CheckAlert", api.CheckAlert(check, alert))) {
            System.out.println("Alert " + created.getAlertId() + ": " + alert.getStatus());
        }
    }

    /** Prints the library's error code and text when a call returned non-zero. */
    private static boolean failed(SafeWatchApi api, String call, int status) {
        // Returns true on any non-zero status so callers can write if (failed(...)) return; for
        // example status 0 prints nothing and returns false.
        if (status != 0) {
            System.out.println(call + " failed: " + api.getLastErrorCode() + " " + api.getLastErrorText());
        }
        return status != 0;
    }
}
