/*
 * Gives each test class one shared server, loaded from stubs/screening-data.xml and run on its own
 * thread. It also provides helpers that build login and scan requests for both SideApi and the
 * SafeWatchApi wrapper. The login and scan helpers assert a zero status with the client's last
 * error text as the message, so a test using them stops at the first failed call.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import com.talvator.ofac.jswapi.SafeWatchApi;
import com.talvator.ofac.jswapi.SafeWatchApiLoginRequest;
import com.talvator.ofac.jswapi.SafeWatchApiLoginResponse;

import standin.ScreeningData;
import standin.ScreeningServer;

/** Starts the screening server stand-in on a free loopback port for the tests of a class. */
abstract class StandInTest {
    /**
     * The host every client in these tests connects to.
     */
    static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    static ScreeningData data;
    static ScreeningServer server;

    @BeforeAll
    static void startServer() throws IOException {
        // The data path is relative, so the tests must run with the project directory as the
        // working directory.
        data = new ScreeningData(new File("stubs/screening-data.xml"));
        // Port 0 lets the system pick the port, so requests read server.getPort() rather than a
        // fixed number.
        server = new ScreeningServer(data, 0);
        // The server runs on a separate thread so that startServer returns and the tests can
        // connect while it serves.
        new Thread(server).start();
    }

    @AfterAll
    static void stopServer() throws IOException {
        // Called once after the class's last test. The fields are static, so all tests in a class
        // share this server and its state.
        server.close();
    }

    static LoginRequest loginRequest(String user, String password) {
        LoginRequest request = new LoginRequest();
        request.setServerIp(HOST);
        request.setServerPort(server.getPort());
        request.setUser(user);
        request.setPassword(password);
        return request;
    }

    /**
     * Sets the same fields as loginRequest, but on the wrapper's own request type.
     */
    static SafeWatchApiLoginRequest wrapperLogin(String user, String password) {
        SafeWatchApiLoginRequest request = new SafeWatchApiLoginRequest();
        request.setServerIp(HOST);
        request.setServerPort(server.getPort());
        request.setUser(user);
        request.setPassword(password);
        return request;
    }

    static SafeWatchApi wrapper(String user, String password) {
        SafeWatchApi api = new SafeWatchApi();
        assertEquals(0, api.Login(wrapperLogin(user, password), new SafeWatchApiLoginResponse()), api.getLastErrorText());
        return api;
    }

    static SideApi login(String user, String password) {
        SideApi api = new SideApi();
        assertEquals(0, api.SoLogin(loginRequest(user, password), new LoginResponse()), api.getLastErrorText());
        return api;
    }

    static ScanResponse scan(SideApi api, ScanRequest request) {
        ScanResponse response = new ScanResponse();
        assertEquals(0, api.SoScan(request, response), api.getLastErrorText());
        return response;
    }

    /**
     * Only the data is set, and every other scan option keeps its request default.
     */
    static ScanRequest scanRequest(String text) {
        ScanRequest request = new ScanRequest();
        request.setData(text);
        return request;
    }
}
