/*
 * Marks a method for the timing advice, which reads the annotation reflectively at runtime.
 */
package com.pelmerio.teachers.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 说明：切面编程
 */
@Retention(RetentionPolicy.RUNTIME)//什么时候使用注解(注解的生命周期))
@Target(ElementType.METHOD)//用在哪里(在哪些类型上使用)
public @interface BehaviorTrace {
    /**
     * Required label that is printed in the timing log line.
     */
    String value();
}
