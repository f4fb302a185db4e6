/*
 * Stand-in for the HTTP services that com.obdelio.api finds through the registry, which can't be had
 * here. It serves the four registry names on loopback with the JDK's HTTP server, sharing the watch
 * list, users and detections of ScreeningData with the socket stand-in.
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.ScreeningData.Failure;
import standin.ScreeningData.Hit;

public class RestServer {
    public static final String SCAN = "srvc-scan-name-rest-api";
    public static final String FIND_DETECTION = "srvc-scan-find-detection-by-clientrequestid-rest-api";
    public static final String GOOD_GUY_UPDATED = "srvc-approval-notify-good-guy-updated";
    public static final String ISO_MESSAGE_UPDATED = "srvc-list-notify-iso-message-updated-rest-api";
    public static final String[] SERVICES = { SCAN, FIND_DETECTION, GOOD_GUY_UPDATED, ISO_MESSAGE_UPDATED };

    private final ScreeningData data;
    private final HttpServer server;
    private final ObjectMapper json = new ObjectMapper();

    public RestServer(ScreeningData data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String name : SERVICES) {
            server.createContext("/" + name, exchange -> handle(name, exchange));
        }
        server.start();
    }

    /** The URL of a service, as the registry stand-in's system property holds it. */
    public String url(String name) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + "/" + name;
    }

    public void close() {
        server.stop(0);
    }

    private void handle(String name, HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) {
                String[] user = new String(Base64.getDecoder().decode(authorization.replaceFirst("^Basic ", "")),
                        StandardCharsets.UTF_8).split(":", 2);
                try {
                    data.user(user[0], user.length > 1 ? user[1] : "");
                } catch (Failure f) {
                    throw new Failure(401, f.getMessage());
                }
            }
            String path = exchange.getRequestURI().getPath().substring(name.length() + 1);
            String[] segments = path.replaceFirst("^/", "").split("/");
            switch (name) {
            case SCAN:
                body = scan(json.readValue(exchange.getRequestBody(), Map.class));
                break;
            case FIND_DETECTION: {
                Integer detectionId;
                synchronized (data) {
                    detectionId = data.detectionsByClientRequest.get(number(segments[0]));
                }
                if (detectionId == null) {
                    throw new Failure(404, "No detection for client request id " + segments[0]);
                }
                body = String.valueOf(detectionId);
                break;
            }
            default:
                // GOOD_GUY_UPDATED: goodGuyId/versionId/goodGuyStatus, ISO_MESSAGE_UPDATED:
                // isoGroupId/formatName/formatVersion
                if (segments.length != 3) {
                    throw new Failure(400, "Expected three path segments, got " + path);
                }
                for (int i = 0; i < 3; i++) {
                    if (name.equals(GOOD_GUY_UPDATED) || i == 0) {
                        number(segments[i]);
                    } else if (segments[i].isEmpty() || segments[i].equals("null")) {
                        throw new Failure(400, "Missing value in " + path);
                    }
                }
                synchronized (data) {
                    data.notifications.add(name + path);
                }
                status = 204;
                body = null;
            }
        } catch (Failure f) {
            status = f.code > 0 ? f.code : 400;
            body = json.writeValueAsString(Map.of("message", f.getMessage()));
        } catch (IOException | RuntimeException e) {
            status = 400;
            body = json.writeValueAsString(Map.of("message", "Invalid request: " + e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String scan(Map<?, ?> request) throws IOException {
        long start = System.currentTimeMillis();
        Object text = request.get("text");
        if (text == null || text.toString().trim().isEmpty()) {
            throw new Failure(400, "No text to scan");
        }
        Object rank = request.get("rank");
        boolean vessels = Boolean.TRUE.equals(request.get("detectVessels"));
        boolean countries = Boolean.TRUE.equals(request.get("detectCountries"));
        List<Hit> hits = data.scan(text.toString(), rank == null ? 75 : ((Number) rank).intValue(),
                String.valueOf(request.get("listSetId")),
                category -> (vessels || !category.equals("VESSEL")) && (countries || !category.equals("COUNTRY")));
        List<Hit> violations = ScreeningData.violations(hits);
        Object clientRequestId = request.get("clientRequestId");
        if (!violations.isEmpty()) {
            int detectionId = data.newDetection(violations);
            if (clientRequestId != null) {
                synchronized (data) {
                    data.detectionsByClientRequest.put(((Number) clientRequestId).longValue(), detectionId);
                }
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("text", text);
        response.put("elapsedTimeMillis", System.currentTimeMillis() - start);
        response.put("violationCounter", violations.size());
        response.put("clientRequestId", clientRequestId);
        return json.writeValueAsString(response);
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + value);
        }
    }
}
