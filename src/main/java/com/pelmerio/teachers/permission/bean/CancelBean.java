package com.pelmerio.teachers.permission.bean;

/**
 * Parameter type of a @PermissionCanceled handler; nothing reads a field of it yet.
 */
public class CancelBean {
}
