/*
 * Static access to the LoginUser that TokenAuthenticationFilter stored in the current thread's
 * security context.
 */
package com.jt.cloud.framework.security.core.util;

import com.jt.cloud.framework.security.core.LoginUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 安全服务工具类：取当前登录用户，未登录（如定时任务中）时返回 null
 */
public class SecurityFrameworkUtils {

    public static LoginUser getLoginUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any other principal, such as Spring Security's anonymous user string, counts as not
        // logged in.
        if (authentication != null && authentication.getPrincipal() instanceof LoginUser loginUser) {
            return loginUser;
        }
        return null;
    }

    public static Long getLoginUserId() {
        LoginUser loginUser = getLoginUser();
        // Null without a LoginUser, so callers such as the field fill handler must accept a null
        // id.
        return loginUser != null ? loginUser.getId() : null;
    }

    public static String getLoginUserNickname() {
        LoginUser loginUser = getLoginUser();
        return loginUser != null ? loginUser.getNickname() : null;
    }

}
