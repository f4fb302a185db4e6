/*
 * Drives alert, good-guy, repeat and replay operations against the screening server that
 * StandInTest starts. Most calls go through a SafeWatchApi session opened before each test, and a
 * few go through a SideApi login. A scan yields a detection id, which is passed to alert creation,
 * and checks on the alert and the detection then read back the status, the assignee and the alert
 * counts. Each helper asserts a zero return, using the API's last error text as the failure
 * message, except createAlert, which folds its status into its result. Entity ids and the number
 * of matches come from the server's loaded screening data.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talvator.ofac.jswapi.SafeWatchApi;
import com.talvator.ofac.jswapi.SafeWatchApiAddGGRequest;
import com.talvator.ofac.jswapi.SafeWatchApiAddGGResponse;
import com.talvator.ofac.jswapi.SafeWatchApiCheckAlertRequest;
import com.talvator.ofac.jswapi.SafeWatchApiCheckAlertResponse;
import com.talvator.ofac.jswapi.SafeWatchApiCheckDetectionRequest;
import com.talvator.ofac.jswapi.SafeWatchApiCheckDetectionResponse;
import com.talvator.ofac.jswapi.SafeWatchApiCreateAlertRequest;
import com.talvator.ofac.jswapi.SafeWatchApiCreateAlertResponse;
import com.talvator.ofac.jswapi.SafeWatchApiReplayRequest;
import com.talvator.ofac.jswapi.SafeWatchApiReplayResponse;
import com.talvator.ofac.jswapi.SafeWatchApiRepeatModelRequest;
import com.talvator.ofac.jswapi.SafeWatchApiRepeatModelResponse;
import com.talvator.ofac.jswapi.SafeWatchApiScanRequest;
import com.talvator.ofac.jswapi.SafeWatchApiScanResponse;
import com.talvator.ofac.jswapi.SafeWatchApiUpdateAlertRequest;
import com.talvator.ofac.jswapi.SafeWatchApiUpdateAlertResponse;

class AlertJobsTest extends StandInTest {
    /**
     * Replaced before every test, so each test gets a fresh logged-in session. Server state such
     * as alerts and good-guy entries is still shared by the whole class.
     */
    private SafeWatchApi api;

    @BeforeEach
    void login() {
        api = wrapper("alice", "s3cret");
    }

    /**
     * Scans free text and returns the response. With createAlerts set, the server also opens
     * alerts for the violations it finds, as scanCreatesOneAlertPerViolation checks.
     */
    private SafeWatchApiScanResponse scan(String text, boolean createAlerts) {
        SafeWatchApiScanRequest request = new SafeWatchApiScanRequest();
        request.setData(text);
        request.setAutoCreateAlert(createAlerts);
        SafeWatchApiScanResponse response = new SafeWatchApiScanResponse();
        assertEquals(0, api.Scan(request, response), api.getLastErrorText());
        return response;
    }

    /**
     * Returns the new alert id on success and the raw status otherwise, so callers tell them apart
     * by sign. A zero status becomes the id, which the tests assert is positive, while an error
     * such as -104 comes back unchanged. Every alert made here is assigned to the same user.
     */
    private int createAlert(int detectionId, int position) {
        SafeWatchApiCreateAlertRequest request = new SafeWatchApiCreateAlertRequest();
        request.setDetectionId(detectionId);
        request.setDetectionPosition(position);
        request.setAssignTo("carol");
        SafeWatchApiCreateAlertResponse response = new SafeWatchApiCreateAlertResponse();
        int status = api.CreateAlert(request, response);
        return status == 0 ? response.getAlertId() : status;
    }

    /**
     * Reads the detection's global status and its alert list. Any non-zero return fails the test.
     */
    private SafeWatchApiCheckDetectionResponse checkDetection(int detectionId) {
        SafeWatchApiCheckDetectionRequest request = new SafeWatchApiCheckDetectionRequest();
        request.setDetectionId(detectionId);
        SafeWatchApiCheckDetectionResponse response = new SafeWatchApiCheckDetectionResponse();
        assertEquals(0, api.CheckDetection(request, response), api.getLastErrorText());
        return response;
    }

    private SafeWatchApiCheckAlertResponse checkAlert(int alertId) {
        SafeWatchApiCheckAlertRequest request = new SafeWatchApiCheckAlertRequest();
        request.setAlertId(alertId);
        SafeWatchApiCheckAlertResponse response = new SafeWatchApiCheckAlertResponse();
        assertEquals(0, api.CheckAlert(request, response), api.getLastErrorText());
        return response;
    }

    @Test
    void createAlertAndCheckItByAlertAndByDetection() {
        // The text is scanned without auto-alerts, so the detection starts with no alert and its
        // global status reads NO ALERT.
        int detectionId = scan("Viktor Ostrenko and Maria Ostrenko", false).getDetectionId();
        assertEquals("NO ALERT", checkDetection(detectionId).getGlobalStatus());
        // Position 1 picks one violation of this two-name text. After that the detection turns
        // PENDING and lists exactly this alert at index 0.
        int alertId = createAlert(detectionId, 1);
        assertTrue(alertId > 0);
        SafeWatchApiCheckAlertResponse alert = checkAlert(alertId);
        assertEquals("NEW", alert.getStatus());
        assertEquals("carol", alert.getAssignedTo());
        SafeWatchApiCheckDetectionResponse detection = checkDetection(detectionId);
        assertEquals("PENDING", detection.getGlobalStatus());
        assertEquals(1, detection.getAlertCount());
        assertEquals(alertId, detection.getAlertId(0));

        // Position 2 lies outside what this detection holds, and 999999 names no detection. In
        // both cases createAlert returns -104 instead of an id.
        assertEquals(-104, createAlert(detectionId, 2));
        assertEquals(-104, createAlert(999999, 0));

        // Creates another alert with no position or assignee set and with a comment holding the
        // characters < and &. These must travel inside the request without breaking it.
        SafeWatchApiCreateAlertRequest commented = new SafeWatchApiCreateAlertRequest();
        commented.setDetectionId(detectionId);
        commented.setComment("Paid < 500 & cleared");
        assertEquals(0, api.CreateAlert(commented, new SafeWatchApiCreateAlertResponse()), api.getLastErrorText());
    }

    @Test
    void scanCreatesOneAlertPerViolation() {
        // With auto-creation on, the same two-name text gives one alert per violation, and each of
        // them starts as NEW.
        SafeWatchApiScanResponse scanned = scan("Viktor Ostrenko and Maria Ostrenko", true);
        SafeWatchApiCheckDetectionResponse detection = checkDetection(scanned.getDetectionId());
        assertEquals(2, detection.getAlertCount());
        assertEquals("NEW", detection.getStatus(1));
    }

    @Test
    void updateAlertStatusAndAssignee() {
        // The text holds a single name, so position 0 is its only violation.
        int detectionId = scan("Maria Ostrenko", false).getDetectionId();
        int alertId = createAlert(detectionId, 0);
        SafeWatchApiUpdateAlertRequest update = new SafeWatchApiUpdateAlertRequest();
        update.setAlertId(alertId);
        // Updating to REAL VIOLATION also moves the detection's global status to that value, as
        // checked below.
        update.setAlertStatus(SafeWatchApi.API_ALERT_STATUS_REAL_VIOLATION);
        update.setAssignedTo("dave");
        update.setComments("confirmed by passport");
        SafeWatchApiUpdateAlertResponse updated = new SafeWatchApiUpdateAlertResponse();
        assertEquals(0, api.UpdateAlert(update, updated));
        assertEquals("SUCCESS", updated.getStatus());
        SafeWatchApiCheckAlertResponse alert = checkAlert(alertId);
        assertEquals("REAL VIOLATION", alert.getStatus());
        assertEquals("dave", alert.getAssignedTo());
        assertEquals("REAL VIOLATION", checkDetection(detectionId).getGlobalStatus());

        // The same request is reused. An unknown status string is rejected with -105 while the
        // alert id is still valid. Only after the id is changed to an unknown one, with an empty
        // status, does the error become -104.
        update.setAlertStatus("MAYBE LATER");
        assertEquals(-105, api.UpdateAlert(update, updated));
        update.setAlertId(999999);
        update.setAlertStatus("");
        assertEquals(-104, api.UpdateAlert(update, updated));
    }

    @Test
    void goodGuyAcceptsItsNameUntilUpdatedAndDeleted() {
        // Adds an accepted string tied to entity 2001, so a later scan of the same text counts one
        // accept and no violation.
        SafeWatchApiAddGGRequest add = new SafeWatchApiAddGGRequest();
        add.setAcceptedString("Olga Ostrenko");
        add.setEntityId(2001);
        add.setEntityName("Olga Ostrenko");
        SafeWatchApiAddGGResponse added = new SafeWatchApiAddGGResponse();
        assertEquals(0, api.AddGoodGuy(add, added), api.getLastErrorText());
        SafeWatchApiScanResponse scanned = scan("Olga Ostrenko", false);
        assertEquals(0, scanned.getViolationCount());
        assertEquals(1, scanned.getAcceptCount());

        // Updating and deleting good-guy entries goes through SideApi, using the list id returned
        // by AddGoodGuy as the entry id.
        SideApi side = login("alice", "s3cret");
        GoodGuyInfo info = new GoodGuyInfo();
        info.setGoodGuyId(String.valueOf(added.getGGListId()));
        info.setAcceptedString("Olga Ostrenko Jr");
        info.addMatchedEntity("2001", "Olga Ostrenko", "Olga Ostrenko Jr");
        GoodGuyServerScanningServiceResponse response = new GoodGuyServerScanningServiceResponse();
        // Once the accepted string changes, the old text is a violation again and only the new
        // text is accepted.
        assertEquals(0, side.SoUpdateGoodGuy(info, "1", response));
        assertEquals(1, scan("Olga Ostrenko", false).getViolationCount());
        assertEquals(1, scan("Olga Ostrenko Jr", false).getAcceptCount());

        // The longer delete overload with these arguments is refused with -104. The two-argument
        // form then deletes the entry, after which the new text is a violation again and a second
        // delete returns -104.
        assertEquals(-104, side.SoDeleteGoodGuy(info.getGoodGuyId(), "1001", null, "SafeWatch API"));
        assertEquals(0, side.SoDeleteGoodGuy(info.getGoodGuyId(), "SafeWatch API"));
        assertEquals(1, scan("Olga Ostrenko Jr", false).getViolationCount());
        assertEquals(-104, side.SoDeleteGoodGuy(info.getGoodGuyId(), "SafeWatch API"));

        // The same request is sent again with &, < and > in its strings, and it must still be
        // accepted.
        add.setAcceptedString("Ostrenko & Sons");
        add.setEntityName("Ostrenko & Sons <Shipping>");
        assertEquals(0, api.AddGoodGuy(add, added), api.getLastErrorText());
    }

    @Test
    void addToRepeatByDetectionAndByData() {
        SafeWatchApiRepeatModelRequest request = new SafeWatchApiRepeatModelRequest();
        // The repeat request takes the detection id as a string. An unknown id later fails with
        // -104, and the status text then starts with Error : -104.
        request.setDetectionId(String.valueOf(scan("Maria Ostrenko", false).getDetectionId()));
        request.setZoneId("1");
        request.setExpiryDate(new Date());
        SafeWatchApiRepeatModelResponse response = new SafeWatchApiRepeatModelResponse();
        assertEquals(0, api.AddRepeatModel(request, response));
        assertEquals("SUCCESS", response.getStatus());
        request.setDetectionId("999999");
        assertEquals(-104, api.AddRepeatModel(request, response));
        assertTrue(response.getStatus().startsWith("Error : -104"), response.getStatus());

        // Adds to repeat from raw field data instead of a detection, through a separate SideApi
        // login.
        AddToRepeatRequest data = new AddToRepeatRequest();
        data.setSource("data");
        data.setConfigId("3");
        data.setType("MT103");
        data.getFields().put("50K", "Maria Ostrenko");
        AddToRepeatResponse added = new AddToRepeatResponse();
        assertEquals(0, login("alice", "s3cret").soAddToRepeat(data, added));
        assertEquals("SUCCESS", added.getStatus());
    }

    @Test
    void createReplayViolationOnAnExistingAlert() {
        SafeWatchApiReplayRequest request = new SafeWatchApiReplayRequest();
        // Replays a decision onto an alert just created from a one-name scan. An unknown alert id
        // returns -104.
        request.setAlertId(createAlert(scan("Maria Ostrenko", false).getDetectionId(), 0));
        request.setInvestigator("carol");
        request.setDecision(SafeWatchApi.API_ALERT_STATUS_FALSE_POSITIVE);
        SafeWatchApiReplayResponse response = new SafeWatchApiReplayResponse();
        assertEquals(0, api.CreateReplayViolation(request, response));
        assertEquals("SUCCESS", response.getStatus());
        request.setAlertId(999999);
        assertEquals(-104, api.CreateReplayViolation(request, response));
    }
}
