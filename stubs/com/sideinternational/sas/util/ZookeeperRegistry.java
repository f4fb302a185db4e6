/*
 * Stand-in for the maker's service registry, which can't be had here. It resolves a service name
 * to the URI held in the system property of that name; the zone form looks up "name.zone" first.
 */
package com.sideinternational.sas.util;

import java.net.URI;

public class ZookeeperRegistry {
    private static final ZookeeperRegistry INSTANCE = new ZookeeperRegistry();

    public static ZookeeperRegistry getInstance() {
        return INSTANCE;
    }

    public URI findServiceUrl(String name) {
        String url = System.getProperty(name);
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("No service registered under " + name
                    + ": set the system property " + name + " to its URL");
        }
        return URI.create(url);
    }

    public URI findServiceUrlByZone(String name, String zone) {
        String url = System.getProperty(name + "." + zone);
        return url == null || url.isEmpty() ? findServiceUrl(name) : URI.create(url);
    }
}
