package com.zx.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks classes and methods whose body lives in the native library. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Java2C {

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Method2C {
    }
}
