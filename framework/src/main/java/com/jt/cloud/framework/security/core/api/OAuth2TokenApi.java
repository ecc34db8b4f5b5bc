package com.jt.cloud.framework.security.core.api;

import com.jt.cloud.framework.security.core.LoginUser;

/**
 * 登录服务：校验访问令牌
 */
public interface OAuth2TokenApi {

    /**
     * @return 令牌所属用户，令牌无效时为 null
     */
    LoginUser checkAccessToken(String accessToken);

}
