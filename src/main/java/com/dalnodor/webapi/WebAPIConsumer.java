/*
 * Callback passed to WebAPI.getWebAPI(Node, ...); until an implementation is registered, it is
 * never invoked.
 */
package com.dalnodor.webapi;

@FunctionalInterface
public interface WebAPIConsumer {
    void consume(WebAPI webAPI);
}
