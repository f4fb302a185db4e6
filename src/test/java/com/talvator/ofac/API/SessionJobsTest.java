/*
 * Covers the session life cycle against the server from StandInTest. It logs in by user and
 * password and by a login file, checks the trace file the wrapper writes, logs out, ends another
 * client's session, and starts and stops scan sessions. Some steps rely on server state left by
 * earlier calls. Examples are the set of open sessions read through server.sessions() and session
 * ids that stop being valid once ended.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.talvator.ofac.jswapi.SafeWatchApi;
import com.talvator.ofac.jswapi.SafeWatchApiLoginRequest;
import com.talvator.ofac.jswapi.SafeWatchApiLoginResponse;
import com.talvator.ofac.jswapi.SafeWatchApiLogoutRequest;
import com.talvator.ofac.jswapi.SafeWatchApiLogoutResponse;
import com.talvator.ofac.jswapi.SafeWatchApiStartScanSessionRequest;
import com.talvator.ofac.jswapi.SafeWatchApiStartScanSessionResponse;

class SessionJobsTest extends StandInTest {
    @TempDir
    Path dir;

    @Test
    void loginWithUserAndPasswordWritesTraceAndRefusesWrongPassword() throws Exception {
        Path trace = dir.resolve("api.log");
        // The trace path is passed through a system property that is set only around this login.
        // It is cleared in finally, so it cannot affect later logins even if this one fails.
        System.setProperty("SAFEWATCHAPI_LOG", trace.toString());
        SafeWatchApi api = new SafeWatchApi();
        SafeWatchApiLoginResponse response = new SafeWatchApiLoginResponse();
        try {
            assertEquals(0, api.Login(wrapperLogin("alice", "s3cret"), response), api.getLastErrorText());
        } finally {
            System.clearProperty("SAFEWATCHAPI_LOG");
        }
        // These values are what the server's data holds for this user. Profile and group getters
        // are indexed from 0.
        assertEquals("5.4.1", response.getServerVersion());
        assertEquals(2, response.getProfilesCount());
        assertEquals("Auditor", response.getProfileName(1));
        assertEquals(10, response.getGroupID(0));
        assertEquals(80, response.getDefaultRank());
        assertEquals(1, response.getUserZoneID());
        assertEquals(1, response.getListSetID());
        String log = Files.readString(trace);
        // The trace must record the login's exit status and must mask the password.
        assertTrue(log.contains("SoLogin exits : 0"), log);
        assertTrue(log.contains("<PASSWORD>***</PASSWORD>"), log);

        SafeWatchApi wrong = new SafeWatchApi();
        assertEquals(-102, wrong.Login(wrapperLogin("alice", "guess"), new SafeWatchApiLoginResponse()));
        assertEquals("Invalid user name or password", wrong.getLastErrorText());
    }

    @Test
    void loginWithSecuredLoginFile() {
        String file = dir.resolve("login.dat").toString();
        LoginWriter.CreateLoginFile(file, "bob", "b0b-pass", "SafeWatch API", null, "2", null, true);
        // User and password are left empty, so the credentials and zone 2 can only come from the
        // login file.
        SafeWatchApiLoginRequest request = wrapperLogin("", "");
        request.setLoginFile(file);
        SafeWatchApiLoginResponse response = new SafeWatchApiLoginResponse();
        assertEquals(0, new SafeWatchApi().Login(request, response));
        assertEquals(2, response.getUserZoneID());

        // Rewriting the file for another application name makes the same request fail with
        // API_APPLICATION_NAME_MISMATCH.
        LoginWriter.CreateLoginFile(file, "bob", "b0b-pass", "Other Application", null, "2", null, true);
        assertEquals(SideApi.API_APPLICATION_NAME_MISMATCH, new SafeWatchApi().Login(request, response));
    }

    @Test
    void logoutAndEndAnotherSessionByHostAndPort() {
        SafeWatchApi wrapper = wrapper("alice", "s3cret");
        assertEquals(0, wrapper.Logout(new SafeWatchApiLogoutRequest(), new SafeWatchApiLogoutResponse()));

        // Comparing the server's session set before and after one login finds that client's
        // host:port key. This assumes no other session opens between the two snapshots.
        Set<String> before = new HashSet<>(server.sessions());
        SideApi first = login("alice", "s3cret");
        Set<String> added = new HashSet<>(server.sessions());
        added.removeAll(before);
        String[] hostAndPort = added.iterator().next().split(":");
        LogoutRequest end = new LogoutRequest();
        end.setHost(hostAndPort[0]);
        end.setPort(Integer.parseInt(hostAndPort[1]));
        // A second user ends the first client's session by host and port. The first client is then
        // refused with -101, and ending the same session again returns -104.
        assertEquals(0, login("bob", "b0b-pass").SoEndScanSession(end, new LogoutResponse()));
        assertEquals(-101, first.SoStartScanSession("SafeWatch API", null, null));

        assertEquals(-104, login("bob", "b0b-pass").SoEndScanSession(end, new LogoutResponse()));
    }

    @Test
    void startAndStopScanSessions() {
        SafeWatchApi wrapper = wrapper("alice", "s3cret");
        SafeWatchApiStartScanSessionRequest request = new SafeWatchApiStartScanSessionRequest();
        request.setFormatName("PACS008");
        SafeWatchApiStartScanSessionResponse response = new SafeWatchApiStartScanSessionResponse();
        assertEquals(0, wrapper.StartScanSession(request, response));
        // The record XPath comes from the server's definition of this format.
        assertEquals("/Document/Dbtr/Nm", response.getRecordXPath());
        wrapper.EndScanSession("SafeWatch API", Integer.parseInt(response.getSessionID()));

        SideApi api = login("alice", "s3cret");
        // The wrapper has already ended this session, so stopping it again from another login
        // returns -104.
        assertEquals(-104, api.SoStopScanSession("SafeWatch API", Integer.parseInt(response.getSessionID())));
        int id = api.SoStartScanSession("SafeWatch API", null, null);
        assertTrue(id > 0);
        StartScanSessionRequest start = new StartScanSessionRequest();
        StartScanSessionResponse started = new StartScanSessionResponse();
        // The request form opens another session, which must get an id different from the one
        // above. Each id can be stopped only once.
        assertEquals(0, api.SoStartScanSession(start, started));
        assertNotEquals(String.valueOf(id), started.getSessionID());
        assertEquals(0, api.SoStopScanSession("SafeWatch API", id));
        assertEquals(-104, api.SoStopScanSession("SafeWatch API", id));
    }
}
