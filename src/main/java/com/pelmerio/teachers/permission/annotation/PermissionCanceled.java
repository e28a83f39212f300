/*
 * Runtime-retained method annotation marking a cancellation handler, tagged with a request code
 * that defaults to 0.
 */
package com.pelmerio.teachers.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionCanceled {
    int requestCode() default 0;
}
