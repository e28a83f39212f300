/*
 * Callback contract for a permission request's outcome: granted, denied with the request code and
 * the denied permissions, or canceled with its code.
 */
package com.pelmerio.teachers.permission.interfaces;

import java.util.List;

public interface IPermission {
    /**
     * 权限允许
     */
    void PermissionGranted();

    /**
     * 权限拒绝
     *
     * @param requestCode
     * @param permissions    请求的权限组中被拒绝的权限列表
     */
    void PermissionDenied(int requestCode, List<String> permissions);

    void PermissionCanceled(int requestCode);
}
