package com.obdelio.api;

/**
 * Marks the classes that call a REST service found through the registry.
 */
public interface ResourceApi {
}
