package com.dalnodor.webapi;

/**
 * A handle on a JavaScript object, which lives in the browser under a name.
 * The names are created with {@link WebAPI#createUniqueJSName()}.
 */
public class JSVariable {

    private final String name;

    /**
     * The name is kept as given, with no check for null, empty or duplicate names.
     */
    public JSVariable(String name) {
        this.name = name;
    }

    /**
     * @return the name under which the object can be accessed in the browser
     */
    public String getName() {
        return name;
    }
}
