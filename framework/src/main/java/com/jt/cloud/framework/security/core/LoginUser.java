/*
 * Principal kept in the security context: user id and nickname.
 */
package com.jt.cloud.framework.security.core;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 登录用户信息
 */
@Data
@AllArgsConstructor
public class LoginUser {

    private Long id;

    private String nickname;

}
