package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A module method the game may call by callName; sync ones answer with their return value at once. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GBridgeMethod {
    String callName();

    boolean sync() default false;
}
