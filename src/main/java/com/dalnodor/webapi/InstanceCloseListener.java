package com.dalnodor.webapi;

/**
 * Is called by the jpro server, when the instance is closed!
 */
@FunctionalInterface
public interface InstanceCloseListener {
    /**
     * Added through addInstanceCloseListener and removed through removeInstanceCloseListener on
     * WebAPI.
     */
    void handle();
}
