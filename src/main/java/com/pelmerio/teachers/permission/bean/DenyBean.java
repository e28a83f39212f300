package com.pelmerio.teachers.permission.bean;

/**
 * Parameter type of a @PermissionDenied handler; nothing reads a field of it yet.
 */
public class DenyBean {
}
