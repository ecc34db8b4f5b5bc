package com.jt.cloud.module.print.service.fontfile;

import com.jt.cloud.module.print.controller.admin.fontfile.vo.FontFileRespVO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 字体文件管理Service接口
 */
public interface FontFileService {

    /**
     * 上传字体文件
     *
     * @param file 上传的文件
     * @return 文件响应信息
     */
    FontFileRespVO uploadFontFile(MultipartFile file);

    /**
     * 获取文件列表
     *
     * @return 文件列表
     */
    List<FontFileRespVO> getFontFileList();
}
