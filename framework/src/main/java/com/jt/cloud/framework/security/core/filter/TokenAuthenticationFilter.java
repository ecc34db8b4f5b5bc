/*
 * Runs once per request, reading a bearer token from the Authorization header. When OAuth2TokenApi
 * resolves the token to a LoginUser, that user is stored as the authenticated principal. A
 * missing, malformed or rejected token leaves the request anonymous instead of failing it. The
 * authorization rules in WebSecurityConfiguration then decide whether the request needs a 401.
 */
package com.jt.cloud.framework.security.core.filter;

import com.jt.cloud.framework.security.core.LoginUser;
import com.jt.cloud.framework.security.core.api.OAuth2TokenApi;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Collections;

import lombok.AllArgsConstructor;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 读取 Authorization: Bearer 令牌，向登录服务校验后写入安全上下文
 */
@AllArgsConstructor
public class TokenAuthenticationFilter extends OncePerRequestFilter {

    private static final String PREFIX = "Bearer ";

    private final OAuth2TokenApi oauth2TokenApi;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String header = request.getHeader("Authorization");
        // The prefix check is case-sensitive with one space, so e.g. "bearer abc" is ignored;
        // trim() then drops any extra spaces after the prefix.
        if (header != null && header.startsWith(PREFIX)) {
            LoginUser loginUser = oauth2TokenApi.checkAccessToken(header.substring(PREFIX.length()).trim());
            if (loginUser != null) {
                // No authorities are granted, so authority or role rules never match; permission
                // checks go through the ss bean with the user id instead.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(loginUser, null, Collections.emptyList()));
            }
        }
        // The chain always continues, with or without a user, so public endpoints still work.
        chain.doFilter(request, response);
    }

}
