/*
 * Runtime-retained method annotation listing the permissions a method needs, which may be several
 * at once, plus a request code defaulting to 0.
 */
package com.pelmerio.teachers.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPermission {

    /**
     * @return 需要获取的权限，可以同时请求多个
     */
    String[] value();


    /**
     * @return 请求码，默认为0。
     */
    int requestCode() default 0;
}
