/*
 * JUnit 5 tests of the REST client helpers, run against a local RestServer loaded from an XML data
 * file. Before all tests the server is started with port 0, and each service URL is published as a
 * system property: scan and find-detection under the name plus ".7", the two notify services under
 * their plain names. The basic-auth test adds plain scan and find-detection properties only for
 * its own run. Every test relies on these properties being set before any API call, and after all
 * tests both plain and ".7" forms are cleared and the server closed.
 */
package com.obdelio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.jersey.api.client.Client;
import com.talvator.ofac.API.AmlboxScanRequest;

import standin.RestServer;
import standin.ScreeningData;

class RestJobsTest {
    private static RestServer server;
    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test gets its
     * own client.
     */
    private final Client client = Client.create();

    @BeforeAll
    static void start() throws Exception {
        server = new RestServer(new ScreeningData(new File("stubs/screening-data.xml")), 0);
        // The ".7" suffix matches the zone id "7" that every request built by request() carries
        // and that the find-detection call passes.
        System.setProperty(RestServer.SCAN + ".7", server.url(RestServer.SCAN));
        System.setProperty(RestServer.FIND_DETECTION + ".7", server.url(RestServer.FIND_DETECTION));
        for (String name : new String[] { RestServer.GOOD_GUY_UPDATED, RestServer.ISO_MESSAGE_UPDATED }) {
            System.setProperty(name, server.url(name));
        }
    }

    @AfterAll
    static void stop() {
        // Clearing both forms for every service covers all properties set anywhere in this class;
        // clearing a property that was never set does nothing.
        for (String name : RestServer.SERVICES) {
            System.clearProperty(name);
            System.clearProperty(name + ".7");
        }
        server.close();
    }

    /**
     * Builds a scan request with a fixed rank of 85 and zone 7 plus one extra entry, channel=web;
     * the client request id is what the find-detection checks use later.
     */
    private static ScanResourceRequest request(String text, String listSet, Long clientRequestId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(ScanResourceRequest.LISTSET_ATTRIBUTE, listSet);
        parameters.put(ScanResourceRequest.SCAN_DATA_ATTRIBUTE, text);
        parameters.put(ScanResourceRequest.SCAN_RANK_ATTRIBUTE, "85");
        parameters.put(ScanResourceRequest.ZONE_ID_ATTRIBUTE, "7");
        return ScanResourceRequest.build(parameters, Map.of("channel", "web"), clientRequestId);
    }

    @Test
    void scanNameRoutedByZoneAndFindItsDetection() throws Exception {
        // A listed name in list set 1 is expected to give one violation and to echo back the
        // client request id 501 and the scanned text.
        ScanResourceResponse listed = ScanResourceApi.scanNameZoneBased(request("Maria Ostrenko", "1", 501L), client);
        assertEquals(1, listed.getViolationCounter());
        assertEquals(501L, listed.getClientRequestId());
        assertEquals("Maria Ostrenko", listed.getText());
        // A scan with a violation is expected to leave a detection that can be found by its client
        // request id, with a positive id.
        assertTrue(ScanResourceApi.findDetectionByClientRequestId(501L, client, "7") > 0);

        // A clean name gives zero violations, and looking up its id 502 is expected to throw
        // IllegalStateException.
        assertEquals(0, ScanResourceApi.scanNameZoneBased(request("John Smith", "1", 502L), client).getViolationCounter());
        assertThrows(IllegalStateException.class, () -> ScanResourceApi.findDetectionByClientRequestId(502L, client, "7"));

        // An unknown list set is expected to fail with an IllegalStateException whose message
        // names the list set.
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> ScanResourceApi.scanNameZoneBased(request("Maria Ostrenko", "99", 503L), client));
        assertEquals("Unknown list set 99", error.getMessage());
    }

    @Test
    void scanNameWithTheBasicAuthClient() throws Exception {
        // These plain-name properties exist only for this test and are cleared in the finally
        // block.
        System.setProperty(RestServer.SCAN, server.url(RestServer.SCAN));
        System.setProperty(RestServer.FIND_DETECTION, server.url(RestServer.FIND_DETECTION));
        // The two clients use the same user with different passwords; the second is expected to be
        // rejected.
        Client alice = ScanService.initJerseyClient("alice", "s3cret");
        Client wrong = ScanService.initJerseyClient("alice", "guess");
        try {
            // The untyped overload returns the raw JSON text, checked by substring, while the
            // overload given a class returns a typed response.
            String raw = ScanService.scanName(new AmlboxScanRequest(1L, "Viktor Ostrenko", 80L, 601L), alice);
            assertTrue(raw.contains("\"violationCounter\":1"), raw);
            ScanResourceResponse typed = ScanService.scanName(new AmlboxScanRequest(1L, "Olga Ostrenko", 80L, 602L),
                    ScanResourceResponse.class, alice);
            assertEquals(1, typed.getViolationCounter());
            assertTrue(ScanService.findDetectionByClientRequestId(602L, alice) > 0);

            IllegalStateException error = assertThrows(IllegalStateException.class,
                    () -> ScanService.scanName(new AmlboxScanRequest(1L, "Viktor Ostrenko", 80L, 603L), wrong));
            // The expected failure for bad credentials is an IllegalStateException whose message
            // starts with "Unauthorized".
            assertTrue(error.getMessage().startsWith("Unauthorized"), error.getMessage());
        } finally {
            // Runs even when an assertion fails, so both clients are closed and the properties
            // never leak into other tests.
            ScanService.closeJerseyClient(alice);
            ScanService.closeJerseyClient(wrong);
            System.clearProperty(RestServer.SCAN);
            System.clearProperty(RestServer.FIND_DETECTION);
        }
    }

    @Test
    void notifyGoodGuyAndIsoMessageUpdates() throws Exception {
        // Both notifications are expected to succeed with valid arguments.
        ApprovalResourceApi.notifyGoodGuysUpdated(3, 12, 1, client);
        ISO20022ResourceApi.notifyIsoMessageUpdated(40L, "pacs.008", "001.08", client);

        // A null first argument is expected to surface as an IllegalStateException mentioning "Not
        // a number: null", and a null message type must throw as well.
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> ApprovalResourceApi.notifyGoodGuysUpdated(null, 12, 1, client));
        assertTrue(error.getMessage().contains("Not a number: null"), error.getMessage());
        assertThrows(IllegalStateException.class,
                () -> ISO20022ResourceApi.notifyIsoMessageUpdated(40L, null, "001.08", client));
    }
}
