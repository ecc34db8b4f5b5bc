/*
 * Base for the HTTP-level tests: each subclass runs against the whole application under the test
 * profile and sends requests through the shared MockMvc, with a bearer token attached by as.
 */
package com.jt.cloud.module.print;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 集成测试基类：启动整个服务（MariaDB、Redis 为真实连接），经由 HTTP 层调用接口
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class BaseIntegrationTest {

    /** 替身登录服务中拥有全部权限的用户 */
    protected static final String ADMIN = "Bearer test-admin-token";
    /** 替身登录服务中没有任何权限的用户 */
    protected static final String VIEWER = "Bearer test-viewer-token";

    @Autowired
    protected MockMvc mockMvc;

    /**
     * Sets the Authorization header on the given builder and returns that same builder, so calls
     * can wrap get, post and the like inline.
     */
    protected static MockHttpServletRequestBuilder as(String token, MockHttpServletRequestBuilder request) {
        return request.header("Authorization", token);
    }

}
