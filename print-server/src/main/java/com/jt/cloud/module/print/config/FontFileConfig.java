/*
 * Binds the font.file.* properties into a storage directory, allowed extensions and a base URL,
 * then checks the directory on disk. init runs after binding, so storagePath is already set. If
 * the directory cannot be created, the rethrown exception stops this bean from being created and
 * startup fails.
 */
package com.jt.cloud.module.print.config;

import jakarta.annotation.PostConstruct;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 字体文件配置类
 *
 * 配置字体文件存储路径、允许的文件类型、访问URL前缀等
 */
@Slf4j
@Data
@Accessors(chain = true)
@Configuration
@ConfigurationProperties(prefix = "font.file")
public class FontFileConfig {

    /**
     * 字体文件存储路径
     */
    private String storagePath;

    /**
     * 允许上传的字体文件扩展名
     */
    private List<String> allowedExtensions;

    /**
     * 字体文件访问URL前缀
     */
    private String baseUrl;

    /**
     * 初始化方法
     * 在Spring容器启动后自动执行
     * 打印配置信息并验证存储目录是否存在
     */
    @PostConstruct
    public void init() {
        log.info("字体文件配置 - 存储路径: {}, 基础URL: {}", storagePath, baseUrl);

        // 确保存储目录存在，如果不存在则创建
        try {
            // A null storagePath makes Paths.get throw, which the catch below turns into the same
            // startup failure.
            Path path = Paths.get(storagePath);
            if (!Files.exists(path)) {
                // createDirectories also creates any missing parent directories.
                Files.createDirectories(path);
                log.info("创建目录成功: {}", storagePath);
            }
        } catch (Exception e) {
            log.error("创建目录失败", e);
            throw new RuntimeException("创建字体文件存储目录失败", e);
        }
    }
}
