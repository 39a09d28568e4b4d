package com.dalnodor.webapi;

/**
 * A handle on a JavaScript promise, e.g. the result of {@link com.dalnodor.webapi.js.JS#evalAsync(String)}.
 */
public class PromiseJSVariable extends JSVariable {

    /**
     * Adds no state; only the type marks the name as a promise.
     */
    public PromiseJSVariable(String name) {
        super(name);
    }
}
