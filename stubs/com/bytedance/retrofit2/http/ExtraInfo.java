// Stand-in for the vendor retrofit fork's @ExtraInfo (the request's extra info; a com.bytedance.ttnet.http.e sets its timeouts).
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ExtraInfo {}
