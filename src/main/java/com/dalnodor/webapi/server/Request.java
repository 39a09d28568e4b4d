/*
 * Abstract server-side request whose subclasses supply the path, URI, host, method, headers (each
 * name mapped to a list of values) and raw body bytes; toString summarizes the first four.
 */
package com.dalnodor.webapi.server;

import com.dalnodor.webapi.annotation.Experimental;

import java.util.List;
import java.util.Map;

/**
 * Requests created for server side requests. <br>
 */
@Experimental
public abstract class Request {
    public abstract String getPath();
    public abstract String getURI();
    public abstract String getHost();
    public abstract String getMethod();
    public abstract Map<String, List<String>> getHeaders();
    public abstract byte[] getBody();

    /**
     * Headers and body are left out, so large payloads never appear in logs.
     */
    @Override public String toString() {
        return "Request{" +
                "path='" + getPath() + '\'' +
                ", uri='" + getURI() + '\'' +
                ", host='" + getHost() + '\'' +
                ", method='" + getMethod() + '\'' +
                '}';
    }
}
