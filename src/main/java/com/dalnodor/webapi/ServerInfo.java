package com.dalnodor.webapi;

/**
 * Information about the server. It is implemented and handed out by the jpro server,
 * see {@link WebAPI#getServerInfo()}.
 */
public interface ServerInfo {
}
