/*
 * Java callback registered through registerJavaFunction, receiving one string argument.
 */
package com.dalnodor.webapi;

@FunctionalInterface
public interface WebCallback {

    void callback(String uri);

}
