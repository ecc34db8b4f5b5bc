package com.jt.cloud.module.print.config;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Web MVC配置
 * 配置静态资源访问路径,支持通过URL访问上传的字体文件
 */
@Configuration
@Slf4j
public class WebConfig implements WebMvcConfigurer {

    /**
     * Falls back to a built-in path when font.file.storage-path is absent, unlike ResourcesConfig,
     * which has no default.
     */
    @Value("${font.file.storage-path:D:/file/test}")
    private String fontStoragePath;

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // 映射字体文件访问路径
        // 格式: /fonts/xxx.woff -> file:D:/file/test/xxx.woff
        String location = "file:" + fontStoragePath;

        // Windows路径处理
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            // Backslashes become forward slashes before the trailing-slash check, e.g. C:\fonts
            // becomes file:C:/fonts/.
            location = "file:" + fontStoragePath.replace("\\", "/");
            if (!location.endsWith("/")) {
                location += "/";
            }
        } else {
            // Only "/" is checked here, so on other systems a path ending in a backslash gets "/"
            // appended after it.
            if (!location.endsWith("/")) {
                location += "/";
            }
        }

        log.info("静态资源映射: /fonts/** -> {}", location);

        registry.addResourceHandler("/fonts/**")
                .addResourceLocations(location);

        // 同时支持 /admin-api/print/font/ 路径映射
        log.info("静态资源映射: /admin-api/print/font/** -> {}", location);

        // Both handlers share one location, so a stored a.woff is reachable as /fonts/a.woff and
        // as /admin-api/print/font/a.woff.
        registry.addResourceHandler("/admin-api/print/font/**")
                .addResourceLocations(location);
    }
}
