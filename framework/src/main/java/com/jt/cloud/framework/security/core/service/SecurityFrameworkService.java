/*
 * Permission check called from method security expressions through the bean name ss.
 */
package com.jt.cloud.framework.security.core.service;

import com.jt.cloud.framework.security.core.api.PermissionApi;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;

import lombok.AllArgsConstructor;

/**
 * 权限校验，供 @PreAuthorize("@ss.hasPermission('...')") 使用
 */
@AllArgsConstructor
public class SecurityFrameworkService {

    private final PermissionApi permissionApi;

    public boolean hasPermission(String permission) {
        Long userId = SecurityFrameworkUtils.getLoginUserId();
        // Anonymous requests get false without calling PermissionApi; otherwise the single
        // permission goes to hasAnyPermissions.
        return userId != null && permissionApi.hasAnyPermissions(userId, permission);
    }

}
