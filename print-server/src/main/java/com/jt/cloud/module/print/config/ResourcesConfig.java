package com.jt.cloud.module.print.config;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 静态资源映射配置
 *
 * 用于将字体文件存储路径映射为URL访问路径
 * 例如: D:/file/test -> /font/xxx.woff
 */
@Configuration
@Slf4j
public class ResourcesConfig implements WebMvcConfigurer {

    /**
     * No default is given, so startup fails if font.file.storage-path is not set.
     */
    @Value("${font.file.storage-path}")
    private String fontStoragePath;

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // 字体文件静态资源映射
        // 例如: /font/xxx.woff -> D:/file/test/xxx.woff
        String location = "file:" + fontStoragePath;

        // 确保路径以 / 或 \ 结尾
        if (!location.endsWith("/") && !location.endsWith("\\")) {
            // The trailing separator makes Spring treat the location as a directory; without it
            // /font/a.woff would resolve beside the last path segment instead of inside it.
            location += "/";
        }

        log.info("静态资源映射: /font/** -> {}", location);

        registry.addResourceHandler("/font/**")
                .addResourceLocations(location);
    }
}
