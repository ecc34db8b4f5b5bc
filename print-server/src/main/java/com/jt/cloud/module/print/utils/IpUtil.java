/*
 * Resolves a servlet request's client IP from proxy headers, falling back to the socket's remote
 * address.
 */
package com.jt.cloud.module.print.utils;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 客户端 IP 工具类
 */
public class IpUtil {

    /**
     * 获取客户端 IP：优先取代理转发头中的第一个地址，否则取连接地址
     */
    public static String getIpAddr(HttpServletRequest request) {
        // Headers are tried in this order, and blank or "unknown" values are skipped; for a chain
        // such as "a, b" only "a" is returned.
        for (String header : new String[]{"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP"}) {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }

}
