package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a parameter to the call's JSON value of this name (a GBridgeContext parameter needs none). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GBridgeParam {
    String value() default "";
}
