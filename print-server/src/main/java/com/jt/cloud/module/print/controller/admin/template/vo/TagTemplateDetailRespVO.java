/*
 * Describes one tag template detail row returned to the admin client, and also defines its
 * spreadsheet export columns.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * ExcelIgnoreUnannotated limits the export to fields that carry ExcelProperty, so a new field
 * stays out of the sheet unless it is annotated too.
 */
@Schema(description = "管理后台 - 标签模板详情 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class TagTemplateDetailRespVO {

    /**
     * The ExcelProperty text becomes the column header, so the header for each field matches its
     * schema description.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "22814")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "关联tag_template_config.id", requiredMode = Schema.RequiredMode.REQUIRED, example = "21323")
    @ExcelProperty("关联tag_template_config.id")
    private Long tagId;

    @Schema(description = "字段", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("字段")
    private String fieldCode;

    @Schema(description = "字段名", requiredMode = Schema.RequiredMode.REQUIRED, example = "李四")
    @ExcelProperty("字段名")
    private String fieldName;

    /**
     * This is a single creation time, while the page request filters on an array of times.
     */
    @Schema(description = "创建时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

}
