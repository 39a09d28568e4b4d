package com.dalnodor.webapi;

/**
 * Information about the running instance. It is implemented and handed out by the jpro server,
 * see {@link WebAPI#getInstanceInfo()}.
 */
public interface InstanceInfo {
}
