/*
 * Shapes a tag template configuration for API responses and Excel export. @ExcelIgnoreUnannotated
 * limits the sheet to fields carrying @ExcelProperty, so seven of the ten fields become columns
 * and the rest appear only in JSON.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 标签模板 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class TagTemplateConfigRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "32616")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "关联sap_api_config.id", requiredMode = Schema.RequiredMode.REQUIRED, example = "13813")
    @ExcelProperty("关联sap_api_config.id")
    private Long apiId;

    @Schema(description = "模板编码", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("模板编码")
    private String templateCode;

    @Schema(description = "模板名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "赵六")
    @ExcelProperty("模板名称")
    private String templateName;

    @Schema(description = "数据源 （一般为表名）")
    private String dataSource;

    @Schema(description = "数据源名称")
    private String dataSourceName;

    @Schema(description = "模板内容")
    private String contentText;

    /**
     * Both this field and status are written to Excel as raw integer codes with no converter
     * declared, so the header text is what explains 0, 1 and 2.
     */
    @Schema(description = "设计状态：0-未设计 1-设计中 2-设计完成", requiredMode = Schema.RequiredMode.REQUIRED, example = "2")
    @ExcelProperty("设计状态：0-未设计 1-设计中 2-设计完成")
    private Integer designStatus;

    @Schema(description = "模板状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    @ExcelProperty("模板状态：0-草稿 1-生效 2-失效")
    private Integer status;

    @Schema(description = "创建时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

}
