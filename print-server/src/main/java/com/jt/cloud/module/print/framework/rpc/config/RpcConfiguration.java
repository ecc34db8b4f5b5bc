/*
 * Turns on Feign client scanning for this module under its own configuration bean name; it
 * declares no beans itself.
 */
package com.jt.cloud.module.print.framework.rpc.config;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration(value = "reportRpcConfiguration", proxyBeanMethods = false)
@EnableFeignClients
public class RpcConfiguration {
}
