/*
 * Saves uploaded font files into a configured directory and lists the files found there. Each file
 * is reported by its name without extension, a URL made of the configured base URL plus /font/ and
 * the file name, and the file name itself. An upload must be present, have a non-blank name and
 * carry an allowed extension. It is then cut down to its bare file name and refused if a file with
 * that name already exists.
 */
package com.jt.cloud.module.print.service.fontfile;

import cn.hutool.core.util.StrUtil;

import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.module.print.config.FontFileConfig;
import com.jt.cloud.module.print.controller.admin.fontfile.vo.FontFileRespVO;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;

import jakarta.annotation.Resource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 字体文件管理Service实现
 */
@Slf4j
@Service
public class FontFileServiceImpl implements FontFileService {

    @Resource
    private FontFileConfig fontFileConfig;

    @Override
    public FontFileRespVO uploadFontFile(MultipartFile file) {
        // 校验文件
        if (file == null || file.isEmpty()) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.FONT_FILE_NOT_EMPTY);
        }

        String originalFilename = file.getOriginalFilename();
        if (StrUtil.isBlank(originalFilename)) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.FONT_FILE_NOT_EMPTY);
        }

        // 校验文件格式
        if (!isAllowedFile(originalFilename)) {
            // The allowed extensions are joined into the message; a list of ttf and otf becomes
            // "ttf, otf".
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.FONT_FILE_TYPE_ERROR, String.join(", ",fontFileConfig.getAllowedExtensions()));
        }

        // 只保留文件名部分，防止写出存储目录
        Path namePart = Paths.get(originalFilename).getFileName();
        // Only the last path element is kept. For "../x/Arial.ttf" this gives "Arial.ttf", so the
        // file lands directly in the storage directory.
        if (namePart != null) {
            originalFilename = namePart.toString();
        }

        // 根据操作系统构建文件路径
        String storagePath = fontFileConfig.getStoragePath();
        // Windows系统路径处理
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            // On Windows, forward slashes in the configured path are turned into backslashes
            // before the path is built.
            storagePath = storagePath.replace("/", "\\");
        }

        Path path = Paths.get(storagePath, originalFilename);
        File destFile = path.toFile();

        // 检查文件是否已存在
        if (destFile.exists()) {
            // The upload is refused here because Spring's transferTo would otherwise replace an
            // existing file of the same name.
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.FONT_FILE_EXISTS, originalFilename);
        }

        // Creating the directories does nothing if they already exist. It makes the first upload
        // work even when the storage directory has not been created yet.
        try {
            // 确保目录存在
            Files.createDirectories(path.getParent());
            // 保存文件
            file.transferTo(destFile);
            log.info("文件上传成功: {}", destFile.getAbsolutePath());

            // 构建响应对象
            String nameWithoutExtension = removeFileExtension(originalFilename);
            String fileUrl = fontFileConfig.getBaseUrl() + "/font/" + originalFilename;
            return new FontFileRespVO(nameWithoutExtension, fileUrl, originalFilename);
        } catch (IOException e) {
            log.error("文件上传失败", e);
            // Any I/O failure, whether in creating the directory or writing the file, becomes the
            // upload-failed error with the cause message.
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.FONT_FILE_UPLOAD_FAIL, e.getMessage());
        }
    }

    @Override
    public List<FontFileRespVO> getFontFileList() {
        Path path = Paths.get(fontFileConfig.getStoragePath());
        List<FontFileRespVO> list = new ArrayList<>();

        // A depth of 1 lists only the direct children of the directory. The walk's first element
        // is the directory itself, which skip(1) drops, and subdirectories are filtered out.
        try (Stream<Path> stream = Files.walk(path, 1)) {
            stream.skip(1).filter(Files::isRegularFile).forEach(item -> {
                String name = item.toFile().getName();
                String nameWithoutExtension = removeFileExtension(name);
                String fileUrl = fontFileConfig.getBaseUrl() + "/font/" + name;
                list.add(new FontFileRespVO(nameWithoutExtension, fileUrl, name));
            });
        } catch (IOException e) {
            // On an I/O error the failure is only logged, and the caller gets whatever was
            // collected so far, possibly an empty list.
            log.error("读取文件列表失败", e);
        }

        return list;
    }

    /**
     * 检查文件是否允许上传
     */
    private boolean isAllowedFile(String fileName) {
        if (StrUtil.isBlank(fileName)) {
            return false;
        }

        String fileExtension = getFileExtension(fileName);
        return fontFileConfig.getAllowedExtensions().stream()
                .anyMatch(ext -> ext.equalsIgnoreCase(fileExtension));
    }

    /**
     * 获取文件扩展名
     */
    private String getFileExtension(String fileName) {
        // The text after the last dot is taken: "a.b.ttf" gives "ttf". A dot in first position is
        // ignored, so ".ttf" gives "" and fails the allow-list check.
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf > 0) {
            return fileName.substring(lastIndexOf + 1);
        }
        return "";
    }

    /**
     * 移除文件扩展名
     */
    private String removeFileExtension(String fileName) {
        // Uses the same last-dot rule as the extension helper: "Arial.ttf" gives "Arial", while
        // "Arial" and ".ttf" come back unchanged.
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf > 0) {
            return fileName.substring(0, lastIndexOf);
        }
        return fileName;
    }
}
