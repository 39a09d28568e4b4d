package com.dalnodor.webapi;

/**
 * Receives the result of a script, see {@link WebAPI#executeScriptWithListener(String, ScriptResultListener)}.
 */
@FunctionalInterface
public interface ScriptResultListener {
    /**
     * The result comes as a String; any conversion is the listener's work.
     */
    void handle(String result);
}
