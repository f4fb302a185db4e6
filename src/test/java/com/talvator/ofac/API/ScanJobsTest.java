/*
 * Checks how scan results come back, both through the SafeWatchApi wrapper and through SideApi
 * directly. It covers report fields, picking an XML record by XPath, large replies, a reply that
 * cannot be decoded, and the options that limit what a scan reports. Most tests log in to the
 * server from StandInTest and use its scan helper, which fails on any non-zero status. Tests that
 * expect an error call SoScan themselves. One test starts its own one-shot socket server so it can
 * send a malformed reply.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import com.talvator.ofac.jswapi.SafeWatchApi;
import com.talvator.ofac.jswapi.SafeWatchApiReport;
import com.talvator.ofac.jswapi.SafeWatchApiReportContextCondition;
import com.talvator.ofac.jswapi.SafeWatchApiReportEntity;
import com.talvator.ofac.jswapi.SafeWatchApiReportEntityAddress;
import com.talvator.ofac.jswapi.SafeWatchApiScanRequest;
import com.talvator.ofac.jswapi.SafeWatchApiScanResponse;

import standin.ScreeningServer;

class ScanJobsTest extends StandInTest {
    @Test
    void scanListedAndCleanNamesThroughTheWrapper() {
        SafeWatchApi api = wrapper("alice", "s3cret");

        SafeWatchApiScanRequest request = new SafeWatchApiScanRequest();
        // The text holds a listed name plus extra words and an ampersand, and only the name part
        // is reported as data and match. The XML context sent with it comes back as a named
        // context condition on the report.
        request.setData("Payment to Viktor Ostrenkov & Co");
        request.setContext("<purpose>trade</purpose>");
        SafeWatchApiScanResponse response = new SafeWatchApiScanResponse();
        assertEquals(0, api.Scan(request, response), api.getLastErrorText());
        assertEquals(1, response.getViolationCount());
        assertTrue(response.getDetectionId() > 0);
        // The report lists are untyped, so each element is cast to its report type.
        SafeWatchApiReport report = (SafeWatchApiReport) response.getReport().get(0);
        assertEquals(1001, report.getEntityId());
        assertEquals("Viktor Ostrenkov", report.getData());
        assertEquals("Viktor Ostrenkov", report.getMatch());
        assertEquals("Consolidated Sanctions", report.getListName());
        assertEquals("VIOLATION", report.getStatus());
        // The entity, address, nationality, birth date and data source values all come from the
        // server's screening data for entity 1001.
        assertEquals(2, report.getEntity().size());
        assertEquals("Viktor Ostrenko", ((SafeWatchApiReportEntity) report.getEntity().get(0)).getName());
        assertEquals("Port Mira", ((SafeWatchApiReportEntityAddress) report.getEntityAddresses().get(0)).getCity());
        assertEquals("Freedonia", report.getEntityNationalities().get(0));
        assertEquals("1961-03-04", report.getEntityBirthDates().get(0));
        assertEquals("https://lists.example.org/cs/1001", report.getDataSource().get(0));
        SafeWatchApiReportContextCondition context = (SafeWatchApiReportContextCondition) report
                .getContextsConditions().get(0);
        assertEquals("purpose", context.getContextName());
        assertEquals("trade", context.getContextValue());

        // Uses a fresh response for the clean name, so nothing left from the first scan can affect
        // the empty-report check.
        SafeWatchApiScanResponse clean = new SafeWatchApiScanResponse();
        request.setData("John Smith");
        assertEquals(0, api.Scan(request, clean));
        assertEquals(0, clean.getViolationCount());
        assertEquals(0, clean.getReport().size());
    }

    @Test
    void scanXmlRecordCutByItsXPath() {
        SideApi api = login("alice", "s3cret");
        ScanRequest request = scanRequest("<Document><Dbtr><Nm>Maria Ostrenko</Nm></Dbtr>"
                + "<Cdtr><Nm>Viktor Ostrenko</Nm></Cdtr></Document>");
        request.setFormat("XML");
        // Only the node under /Document/Dbtr is scanned, so the name under Cdtr is not reported.
        // The report's field is the last step of the XPath, Nm.
        request.setRecordXPath("/Document/Dbtr/Nm");
        ScanResponse response = scan(api, request);
        assertEquals(1, response.getViolationCount());
        assertEquals(1002, ((Report) response.getReport().get(0)).getEntityId());
        assertEquals("Nm", ((Report) response.getReport().get(0)).getField());
    }

    @Test
    void largeReplyComesDeflated() {
        SideApi api = login("alice", "s3cret");
        ScanResponse response = scan(api, scanRequest("Viktor Ostrenko, Maria Ostrenko and Olga Ostrenko"));
        // The raw reply text must be longer than ScreeningServer.DEFLATE_ABOVE, so this scan takes
        // the large-reply path. All three reports must still decode, in order.
        assertTrue(api.getLastServerResponse().getBytes().length > ScreeningServer.DEFLATE_ABOVE);
        assertEquals(3, response.getViolationCount());
        assertEquals(3, response.getReport().size());
        assertEquals(2001, ((Report) response.getReport().get(2)).getEntityId());
    }

    @Test
    void corruptDeflatedReplyIsAnError() throws Exception {
        // Binds to a free loopback port with a backlog of 1, since only one client connects.
        try (ServerSocket corrupt = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Reads one request, first 12 bytes and then a body sized from the int that follows.
            // It answers with fixed ints and bytes the client cannot turn into a valid reply.
            new Thread(() -> {
                try (Socket socket = corrupt.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    in.readFully(new byte[12]);
                    in.readFully(new byte[in.readInt() + 54]);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    for (int value : new int[] { 1, 0, 0, 4, 100 }) {
                        out.writeInt(value);
                    }
                    out.write(new byte[50]);
                    out.write("junk".getBytes());
                } catch (IOException e) {
                    // the test fails on the client's side
                }
            }).start();
            SideApi api = new SideApi();
            api.SoConnect(HOST, corrupt.getLocalPort());
            // The client must return API_ERROR rather than throwing or filling the response.
            assertEquals(SideBasicApi.API_ERROR, api.SoScan(scanRequest("Sea Falcon"), new ScanResponse()));
        }
    }

    @Test
    void scanRulesRankCategoriesAndListSets() {
        SideApi api = login("alice", "s3cret");
        ScanRequest request = scanRequest("Sea Falcon and Vitaly Ostrenko");
        // With default options the scan finds nothing. Turning vessel checks on and lowering the
        // rank to 70 brings both names in.
        assertEquals(0, scan(api, request).getViolationCount(), "vessels are disabled by default, rank 80");
        request.setCheckVessels(1);
        request.setRank(70);
        assertEquals(2, scan(api, request).getViolationCount());

        // List set 2 holds neither match. An unknown list set returns -104, and so does an unknown
        // scan session id, even with a valid list set.
        request.setListSetId("2");
        assertEquals(0, scan(api, request).getViolationCount());
        request.setListSetId("99");
        assertEquals(-104, api.SoScan(request, new ScanResponse()));
        request.setListSetId("1");
        request.setScanSessionId("12345");
        assertEquals(-104, api.SoScan(request, new ScanResponse()));

        request.setContext("<purpose>trade</purpose>");
        // After reset and setting the data again, the report carries no context conditions, so
        // reset is expected to drop the context set just before it.
        request.reset();
        request.setData("Maria Ostrenko");
        assertTrue(((Report) scan(api, request).getReport().get(0)).getContextsConditions().isEmpty());

        // This client is connected but never logged in, so the scan is refused with -101.
        SideApi anonymous = new SideApi();
        anonymous.SoConnect(HOST, server.getPort());
        assertEquals(-101, anonymous.SoScan(scanRequest("Sea Falcon"), new ScanResponse()));
    }
}
