/*
 * JavaScript evaluation interface returned by WebAPI.js(); it yields results as a variable, a
 * promise variable or a future.
 */
package com.dalnodor.webapi.js;

import com.dalnodor.webapi.JSVariable;
import com.dalnodor.webapi.PromiseJSVariable;

import java.util.concurrent.CompletableFuture;

public interface JS {

    JSVariable eval(String js);

    PromiseJSVariable evalAsync(String js);

    CompletableFuture<JSVariable> evalFuture(String js);

}
