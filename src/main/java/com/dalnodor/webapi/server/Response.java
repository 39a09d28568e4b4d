/*
 * Holds what a server handler returns: body bytes, a status code defaulting to 200, an optional
 * MIME type and a header map. The static factories are the main way in, and only empty() yields an
 * instance flagged empty, since the no-argument constructor is private.
 */
package com.dalnodor.webapi.server;

import com.dalnodor.webapi.annotation.Experimental;

import java.util.HashMap;
import java.util.Map;

@Experimental
public class Response {
    /**
     * Set only by the constructors; true only for empty(), whose body stays null.
     */
    private final boolean empty;
    private byte[] body;
    private int statusCode = 200;
    /**
     * Starts as a fresh mutable map that callers can fill through getHeaders(); the four-argument
     * of() replaces it with the caller's map.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Null unless set by a two-, three- or four-argument of() factory.
     */
    private String mimeType;

    private Response() {
        this.empty = true;
    }

    public Response(byte[] body) {
        this.body = body;
        this.empty = false;
    }

    public Response(byte[] body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
        this.empty = false;
    }

    public boolean isEmpty() {
        return empty;
    }

    public byte[] getBody() {
        return body;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static Response empty() {
        return new Response();
    }

    public static Response of(byte[] body) {
        return new Response(body);
    }

    public static Response of(byte[] body, String mimeType) {
        Response response = new Response(body);
        response.mimeType = mimeType;
        return response;
    }

    public static Response of(byte[] body, String mimeType, int statusCode) {
        Response response = new Response(body);
        response.mimeType = mimeType;
        response.statusCode = statusCode;
        return response;
    }

    public static Response of(byte[] body, String mimeType, int statusCode, Map<String, String> headers) {
        Response response = new Response(body);
        response.mimeType = mimeType;
        response.statusCode = statusCode;
        response.headers = headers;
        return response;
    }
}
