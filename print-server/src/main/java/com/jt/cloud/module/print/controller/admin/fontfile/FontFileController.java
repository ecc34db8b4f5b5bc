/*
 * Exposes the admin font-file endpoints: one upload that takes a multipart file and one list
 * query. Both hand straight off to FontFileService and wrap its result in a success CommonResult.
 */
package com.jt.cloud.module.print.controller.admin.fontfile;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.print.controller.admin.fontfile.vo.FontFileRespVO;
import com.jt.cloud.module.print.service.fontfile.FontFileService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import static com.jt.cloud.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 字体文件")
@RestController
@RequestMapping("/print/font-file")
@Validated
public class FontFileController {

    @Resource
    private FontFileService fontFileService;

    /**
     * The file part is optional at binding time, so a request without it still reaches the
     * service, with file as null, instead of being rejected by Spring.
     */
    @PostMapping("/upload")
    @Operation(summary = "上传字体文件")
    public CommonResult<FontFileRespVO> uploadFontFile(@RequestParam(value = "file", required = false) MultipartFile file) {
        return success(fontFileService.uploadFontFile(file));
    }

    @GetMapping("/list")
    @Operation(summary = "获得字体文件列表")
    public CommonResult<List<FontFileRespVO>> getFontFileList() {
        // Returns the service's list as is, with no paging or filtering.
        return success(fontFileService.getFontFileList());
    }

}
