package com.dalnodor.webapi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks classes and methods that are experimental. They may change or be removed in a later version!
 */
@Documented
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Experimental {
}
