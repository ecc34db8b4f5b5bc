/*
 * Interface the ss permission bean calls with the login user id and permission strings.
 */
package com.jt.cloud.framework.security.core.api;

/**
 * 权限服务：判断用户是否拥有权限
 */
public interface PermissionApi {

    boolean hasAnyPermissions(Long userId, String... permissions);

}
