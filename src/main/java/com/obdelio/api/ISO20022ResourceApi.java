/*
 * Tells a listening service that an ISO message group changed. It resolves the service base URL
 * from the registry and sends a JSON GET whose path carries the group id, the format name and the
 * format version. Only 200 and 204 are accepted; other statuses throw IllegalStateException with
 * the reason phrase and the body text.
 */
package com.obdelio.api;

import com.sideinternational.sas.util.ZookeeperRegistry;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;

import java.net.URI;

import javax.ws.rs.core.MediaType;

public class ISO20022ResourceApi implements ResourceApi{

    /**
     * The private constructor means the class is used only through its static method.
     */
    private ISO20022ResourceApi(){}

    public static void notifyIsoMessageUpdated(Long isoGroupId, String formatName, String formatVersion, Client client)
            throws Exception {

        URI serviceUrl = ZookeeperRegistry.getInstance().findServiceUrl("srvc-list-notify-iso-message-updated-rest-api");

        // Segments are appended in the order group id, format name, version. For example, group
        // 12, format pacs.008 and version 1 give base/12/pacs.008/1.
        ClientResponse response = client
                .resource(serviceUrl.toASCIIString() + "/" + isoGroupId + "/" + formatName + "/" + formatVersion )
                .type(MediaType.APPLICATION_JSON_TYPE).accept(MediaType.APPLICATION_JSON_TYPE)
                .get(ClientResponse.class);

        if (response.getStatus() != 204 && response.getStatus() != 200){
            throw new IllegalStateException(response.getStatusInfo().getReasonPhrase()
                    + " -- "+response.getEntity(String.class));
        }
        response.close();
    }
}
