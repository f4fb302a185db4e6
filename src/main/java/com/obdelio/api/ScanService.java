/*
 * Calls remote scan services over JSON REST through a Jersey 1.x client that sends HTTP Basic
 * credentials. A caller builds one Client with initJerseyClient, passes it to scanName or
 * findDetectionByClientRequestId, and releases it with closeJerseyClient. Each call looks up its
 * endpoint through ZookeeperRegistry under a fixed service name. Any status other than 200 becomes
 * an IllegalStateException carrying the reason phrase and the response body.
 */
package com.obdelio.api;

import com.talvator.ofac.API.AmlboxScanRequest;
import com.sideinternational.sas.util.ZookeeperRegistry;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;

import java.net.URI;

import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;

public class ScanService {

    public static Client initJerseyClient(String loginName, String password) {
        DefaultClientConfig config = new DefaultClientConfig();
        config.getClasses().add(JacksonJsonProvider.class);
        // The Jackson provider plus POJO mapping lets Jersey write AmlboxScanRequest objects as
        // JSON and read JSON responses into plain classes.
        config.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", Boolean.TRUE);

        Client client = Client.create(config);
        // The filter attaches the same credentials to every request this client makes.
        client.addFilter(new HTTPBasicAuthFilter(loginName, password));
        return client;
    }

    public static void closeJerseyClient(Client client) {
        // Accepts null, so it can run in a finally block even when creation failed.
        if (client != null) client.destroy();
    }

    public static String scanName(AmlboxScanRequest scanRequest, Client client) throws Exception {
        return scanName(scanRequest, String.class, client);
    }

    /**
     * The endpoint is resolved again on every call and the request is POSTed as JSON. A 201 or 204
     * still counts as failure, since only 200 passes. The error body is read as classT as well.
     */
    public static <T> T scanName(AmlboxScanRequest scanRequest, Class<T> classT, Client client) throws Exception {
        URI serviceUrl = ZookeeperRegistry.getInstance().findServiceUrl("srvc-scan-name-rest-api");

        ClientResponse response = client.resource(serviceUrl)
                .type(MediaType.APPLICATION_JSON_TYPE).accept(MediaType.APPLICATION_JSON_TYPE)
                .post(ClientResponse.class, scanRequest);

        if (response.getStatus() == 200) {
            return response.getEntity(classT);
        } else {
            throw new IllegalStateException(response.getStatusInfo().getReasonPhrase() + " -- " + response.getEntity(classT));
        }
    }

    public static Long findDetectionByClientRequestId(Long clientRequestId, Client client) throws Exception {
        URI serviceUrl = ZookeeperRegistry.getInstance().findServiceUrl("srvc-scan-find-detection-by-clientrequestid-rest-api");

        // The id is appended as a path segment, so a resolved URL ending in /detections with id 42
        // becomes /detections/42.
        ClientResponse response = client.resource(serviceUrl.toASCIIString() + '/' + clientRequestId)
                .type(MediaType.APPLICATION_JSON_TYPE).accept(MediaType.APPLICATION_JSON_TYPE)
                .get(ClientResponse.class);

        if (response.getStatus() == 200) {
            // The body must be a bare decimal integer; anything else makes Long.valueOf throw
            // NumberFormatException.
            return Long.valueOf(response.getEntity(String.class));
        } else {
            throw new IllegalStateException(response.getStatusInfo().getReasonPhrase() + " -- " + response.getEntity(String.class));
        }
    }
}
