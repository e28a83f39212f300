/*
 * Times each execution of a method annotated with BehaviorTrace. The around advice reads the
 * method name and the annotation's label, runs the method, and logs the elapsed wall-clock
 * milliseconds through XLog before returning the method's result unchanged.
 */
package com.pelmerio.teachers.aop;

import com.elvishew.xlog.XLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Description:切面编程
 */
@Aspect
public class BehaviorAsceptJ {

    /**
     * 定义一个切入点 用于切BehaviorTrace注解的方法
     */
    @Pointcut("execution(@com.pelmerio.teachers.aop.BehaviorTrace * *(..))")
    public void annoBehavior() {
    }

    /**
     * 连接点，进行注解，添加方法运行时间的统计
     * 在连接点执行
     *
     * @param point
     * @return
     * @throws Throwable
     */
    @Around("annoBehavior()")
    public Object dealPoint(ProceedingJoinPoint point) throws Throwable {
        MethodSignature signature = (MethodSignature) point.getSignature();
        String methodName = signature.getName();
        // The annotation is never null here, because the pointcut only matches annotated methods
        // and BehaviorTrace is kept at runtime.
        BehaviorTrace annotation = signature.getMethod().getAnnotation(BehaviorTrace.class);
        String value = annotation.value();

        long beginTime = System.currentTimeMillis();
        //执行方法
        Object obj = point.proceed();
        //方法结束
        long endTime = System.currentTimeMillis();
        // If proceed throws, the exception propagates past this line and the call is not logged.
        XLog.d("%s方法,执行%s,消耗时间:%s", methodName, value, (endTime - beginTime) + "ms");
        return obj;
    }
}
