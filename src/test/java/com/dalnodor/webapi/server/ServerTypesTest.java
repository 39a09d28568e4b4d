/*
 * Checks the plain value types of the server package. Response is built through its factories and
 * its constructor, and the test checks what each one keeps and its default status code. Request
 * gets an anonymous implementation so that the format of its own toString can be checked.
 */
package com.dalnodor.webapi.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ServerTypesTest {

    @Test
    void emptyResponseIsEmptyAndOthersAreNot() {
        assertTrue(Response.empty().isEmpty());
        // A body of zero bytes is not counted as empty; the test expects isEmpty to be true only
        // for Response.empty().
        assertFalse(Response.of(new byte[0]).isEmpty());
    }

    @Test
    void responseKeepsWhatIsGivenAndDefaultsTo200() {
        byte[] body = {1, 2};
        // The two-argument factory is expected to default the status to 200, while the constructor
        // takes the status (404) directly.
        assertEquals(200, Response.of(body, "text/plain").getStatusCode());
        assertEquals(404, new Response(body, 404).getStatusCode());

        Response response = Response.of(body, "text/html", 201, Map.of("X-Test", "1"));
        assertArrayEquals(body, response.getBody());
        assertEquals("text/html", response.getMimeType());
        assertEquals(201, response.getStatusCode());
        assertEquals(Map.of("X-Test", "1"), response.getHeaders());
    }

    @Test
    void requestNamesPathUriHostAndMethod() {
        // Only the six getters are supplied, so toString comes from Request itself.
        Request request = new Request() {
            @Override public String getPath() { return "/app"; }
            @Override public String getURI() { return "/app?x=1"; }
            @Override public String getHost() { return "localhost"; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, List<String>> getHeaders() { return Map.of(); }
            @Override public byte[] getBody() { return new byte[0]; }
        };
        // The expected text lists path, URI, host and method in that order, each in single quotes,
        // and leaves out the headers and the body.
        assertEquals("Request{path='/app', uri='/app?x=1', host='localhost', method='GET'}", request.toString());
    }
}
