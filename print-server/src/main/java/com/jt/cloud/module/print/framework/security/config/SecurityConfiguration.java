package com.jt.cloud.module.print.framework.security.config;

import com.jt.cloud.framework.security.config.AuthorizeRequestsCustomizer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AuthorizeHttpRequestsConfigurer;

@Configuration("printSecurityConfiguration")
public class SecurityConfiguration {

    @Bean("printAuthorizeRequestsCustomizer")
    public AuthorizeRequestsCustomizer authorizeRequestsCustomizer() {
        return  new AuthorizeRequestsCustomizer(){
            // Each matcher added here is marked permitAll on the shared registry; paths not listed
            // are left to whatever other rules the registry receives.
            @Override
            public void customize(AuthorizeHttpRequestsConfigurer<HttpSecurity>.AuthorizationManagerRequestMatcherRegistry registry) {
                // Swagger 接口文档
                registry.requestMatchers("/v3/api-docs/**").permitAll()
                        .requestMatchers("/webjars/**").permitAll()
                        .requestMatchers("/swagger-ui").permitAll()
                        .requestMatchers("/swagger-ui/**").permitAll();
                // Spring Boot Actuator 的安全配置
                registry.requestMatchers("/actuator").permitAll()
                        .requestMatchers("/actuator/**").permitAll();

                //允许druid访问
                registry.requestMatchers("/druid/**").permitAll();

                // 文件访问白名单
                registry.requestMatchers("/font/**").permitAll();
            }
        };
    }
}
