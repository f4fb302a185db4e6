/*
 * Sends a notification that a good guy's status changed for a given version. It looks up the
 * notify service's base URL in the service registry and sends a JSON GET to a path built from the
 * three ids. Any response other than 200 or 204 becomes an IllegalStateException carrying the
 * reason phrase and the body.
 */
package com.obdelio.api;

import com.sideinternational.sas.util.ZookeeperRegistry;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;

import java.net.URI;

import javax.ws.rs.core.MediaType;

public class ApprovalResourceApi {
    public static void notifyGoodGuysUpdated(Integer versionId, Integer goodGuyId, Integer goodGuyStatus, Client client)
            throws Exception {

        URI serviceUrl = ZookeeperRegistry.getInstance().findServiceUrl("srvc-approval-notify-good-guy-updated");

        // Path segments follow the order good guy id, version id, status. For example, goodGuyId
        // 7, versionId 3 and status 1 give base/7/3/1.
        ClientResponse response = client
                .resource(serviceUrl.toASCIIString() + "/" + goodGuyId + "/" + versionId + "/" + goodGuyStatus )
                .type(MediaType.APPLICATION_JSON_TYPE).accept(MediaType.APPLICATION_JSON_TYPE)
                .get(ClientResponse.class);

        // Both 200 and 204 count as success; any other status reads the body as text for the
        // exception message.
        if (response.getStatus() != 204 && response.getStatus() != 200){
            throw new IllegalStateException(response.getStatusInfo().getReasonPhrase()
                    + " -- "+response.getEntity(String.class));
        }
        // Releases the response after a successful call; nothing is returned to the caller.
        response.close();
    }
}
