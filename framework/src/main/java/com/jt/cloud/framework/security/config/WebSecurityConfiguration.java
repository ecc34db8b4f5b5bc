/*
 * Builds the security filter chain: sessions are stateless, and TokenAuthenticationFilter sets the
 * user for each request from its bearer token. Access is decided by the first matching rule:
 * endpoints annotated @PermitAll, then each AuthorizeRequestsCustomizer's rules, then login
 * required for everything else. It also registers the permission checker as bean ss for
 * @PreAuthorize expressions. Authentication and authorization failures become JSON CommonResult
 * bodies with status 401 or 403.
 */
package com.jt.cloud.framework.security.config;

import cn.hutool.json.JSONUtil;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.security.core.api.OAuth2TokenApi;
import com.jt.cloud.framework.security.core.api.PermissionApi;
import com.jt.cloud.framework.security.core.filter.TokenAuthenticationFilter;
import com.jt.cloud.framework.security.core.service.SecurityFrameworkService;

import jakarta.annotation.security.PermitAll;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.http.MediaType;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 安全配置：无状态、令牌认证；@PermitAll 接口与各模块 {@link AuthorizeRequestsCustomizer} 放行的地址免登录，其余需登录
 */
@AutoConfiguration
@EnableMethodSecurity
public class WebSecurityConfiguration {

    @Bean("ss")
    public SecurityFrameworkService securityFrameworkService(PermissionApi permissionApi) {
        return new SecurityFrameworkService(permissionApi);
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, OAuth2TokenApi oauth2TokenApi,
                                                   List<AuthorizeRequestsCustomizer> customizers,
                                                   RequestMappingHandlerMapping requestMappingHandlerMapping) throws Exception {
        // Collects the URL patterns, including any /admin-api prefix, of every handler method
        // annotated @PermitAll; the HTTP method is not kept, so a pattern opened for GET is open
        // for every method.
        String[] permitAllUrls = requestMappingHandlerMapping.getHandlerMethods().entrySet().stream()
                .filter(entry -> entry.getValue().hasMethodAnnotation(PermitAll.class))
                .flatMap(entry -> entry.getKey().getPatternValues().stream())
                .toArray(String[]::new);
        // cors with an empty customizer takes Spring Security's defaults, which use a CORS
        // configuration bean or Spring MVC's CORS mappings when present.
        http.csrf(c -> c.disable())
                .cors(c -> {})
                .sessionManagement(c -> c.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .exceptionHandling(c -> c
                        .authenticationEntryPoint((request, response, e) ->
                                writeError(response, HttpServletResponse.SC_UNAUTHORIZED, "账号未登录"))
                        .accessDeniedHandler((request, response, e) ->
                                writeError(response, HttpServletResponse.SC_FORBIDDEN, "没有该操作权限")))
                .authorizeHttpRequests(registry -> {
                    // Placed first, so these paths stay open even if a later rule would match
                    // them.
                    registry.requestMatchers(permitAllUrls).permitAll();
                    // Module rules go between the @PermitAll paths and the catch-all, so a
                    // customizer cannot override a @PermitAll path.
                    customizers.forEach(customizer -> customizer.customize(registry));
                    // anyRequest has to be the last rule, because Spring Security rejects matchers
                    // added after it.
                    registry.anyRequest().authenticated();
                })
                .addFilterBefore(new TokenAuthenticationFilter(oauth2TokenApi), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    /**
     * The HTTP status doubles as the CommonResult code; e.g. an unauthenticated call gets status
     * 401 and a JSON body with code 401 and msg 账号未登录.
     */
    private static void writeError(HttpServletResponse response, int code, String msg) throws IOException {
        response.setStatus(code);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        response.getWriter().write(JSONUtil.toJsonStr(CommonResult.error(code, msg)));
    }

}
