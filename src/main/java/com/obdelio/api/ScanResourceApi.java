/*
 * Calls the scan services, which are located per zone in the registry. One call posts a
 * ScanResourceRequest as JSON and parses the reply into a ScanResourceResponse. The other uses a
 * GET to look up the detection id for a client request id. Both public methods resolve the URL by
 * service name and zone, with a null zone turned into an empty string. Each then hands off to a
 * private helper that makes the HTTP call and turns non-200 replies into IllegalStateException.
 */
package com.obdelio.api;

import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;
import com.sideinternational.sas.util.ZookeeperRegistry;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;

import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

public class ScanResourceApi implements ResourceApi {
    /**
     * Records the status and raw error body of failed scan calls before the exception is thrown.
     */
    private static final Logger logger = Logger.getLogger(ScanResourceApi.class.getName());

    private ScanResourceApi() {
    }

    public static ScanResourceResponse scanNameZoneBased(ScanResourceRequest scanRequest, Client client) throws Exception {
        // The zone lookup takes a string, so a request without a zone is passed as an empty string
        // rather than null.
        String zoneId = (scanRequest.getZoneId() == null) ? "" : scanRequest.getZoneId();
        URI serviceUrl = ZookeeperRegistry.getInstance()
                .findServiceUrlByZone("srvc-scan-name-rest-api", zoneId);

        return callScanService(scanRequest, client, serviceUrl);
    }

    public static Long findDetectionByClientRequestId(Long clientRequestId, Client client, String zoneId) throws Exception {
        // Applies the same null-to-empty normalisation of the zone as the name scan.
        zoneId = (zoneId == null) ? "" : zoneId;

        URI serviceUrl = ZookeeperRegistry.getInstance()
                .findServiceUrlByZone("srvc-scan-find-detection-by-clientrequestid-rest-api", zoneId);

        return callScanDetection(clientRequestId, client, serviceUrl);
    }

    private static Long callScanDetection(Long clientRequestId, Client client, URI uri) {
        // The client request id becomes the last path segment; for example, id 42 gives base/42.
        ClientResponse response = client.resource(uri.toASCIIString() + "/" + clientRequestId)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .accept(MediaType.APPLICATION_JSON_TYPE)
                .get(ClientResponse.class);

        // Unlike the notify calls, only 200 counts as success here.
        if (response.getStatus() != 200) {
            throw new IllegalStateException(response.getStatusInfo().getReasonPhrase()
                    + " -- " + response.getEntity(String.class));
        }

        // The body must be a plain decimal number, so "1005" yields 1005; any other text makes
        // Long.valueOf throw NumberFormatException.
        return Long.valueOf(response.getEntity(String.class));
    }

    private static ScanResourceResponse callScanService(ScanResourceRequest scanRequest, Client client, URI uri) throws Exception {
        // The request is serialized with a default ObjectMapper, so its public getters decide the
        // JSON field names, such as listSetId, text and rank.
        ClientResponse response = client.resource(uri)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .accept(MediaType.APPLICATION_JSON_TYPE)
                .post(ClientResponse.class, new ObjectMapper().writeValueAsString(scanRequest));

        ObjectMapper mapper = new ObjectMapper();
        if (response.getStatus() != 200) {
            String errorMessage = response.getEntity(String.class);
            // The error body is parsed as a JSON object and its message field becomes the
            // exception text. The full body is logged at SEVERE first.
            Map<String, String> errorMessageMap = mapper.readValue(errorMessage, Map.class);
            logger.log(Level.SEVERE, String.format(
                    "%s -- %s", response.getStatusInfo().getReasonPhrase(), errorMessage));

            throw new IllegalStateException(errorMessageMap.get("message"));
        }

        // These lenient settings apply only to success replies. JAXB annotations on the response
        // class are honoured, unknown fields are skipped, and a backslash escape before any
        // character is accepted.
        mapper.registerModule(new JaxbAnnotationModule());
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(JsonReadFeature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER.mappedFeature(), true);
        return mapper.readValue(response.getEntity(String.class), ScanResourceResponse.class);
    }
}
