/*
 * Response shape for one SAP interface configuration in the admin backend. The Schema annotations
 * describe each field for the OpenAPI docs. The ExcelProperty annotations let the same object be
 * written as a spreadsheet row, with the Chinese header text as column titles.
 */
package com.jt.cloud.module.print.controller.admin.apiconfig.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * ExcelIgnoreUnannotated leaves any field without ExcelProperty out of exports. Accessors(chain =
 * true) makes each Lombok setter return this object, so setter calls can be chained.
 */
@Schema(description = "管理后台 - SAP接口配置 Response VO")
@ExcelIgnoreUnannotated
@Data
@Accessors(chain = true)
public class SapApiConfigRespVO {

    /**
     * The ExcelProperty strings are the exported column titles, so changing one renames that
     * spreadsheet column.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "11099")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "接口名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "赵六")
    @ExcelProperty("接口名称")
    private String name;

    @Schema(description = "接口标识", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("接口标识")
    private String interfaceKey;

    @Schema(description = "HTTP方法：GET/POST/PUT/DELETE", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("HTTP方法：GET/POST/PUT/DELETE")
    private String method;

    @Schema(description = "基础URL", requiredMode = Schema.RequiredMode.REQUIRED, example = "https://www.sample.example")
    @ExcelProperty("基础URL")
    private String baseUrl;

    /**
     * The unit is milliseconds, per the description. As a boxed Integer it can be null when unset.
     */
    @Schema(description = "超时时间（毫秒）", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("超时时间（毫秒）")
    private Integer timeoutMs;

    @Schema(description = "重试次数", requiredMode = Schema.RequiredMode.REQUIRED, example = "30633")
    @ExcelProperty("重试次数")
    private Integer retryCount;

    @Schema(description = "认证类型：NONE/BASIC/BEARER/API_KEY", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    @ExcelProperty("认证类型：NONE/BASIC/BEARER/API_KEY")
    private String authType;

    @Schema(description = "参数类型：QUERY/HEADER/BODY/FORM_DATA/PATH", example = "2")
    @ExcelProperty("参数类型：QUERY/HEADER/BODY/FORM_DATA/PATH")
    private String paramType;

    @Schema(description = "内容类型（如：application/json）", example = "1")
    @ExcelProperty("内容类型（如：application/json）")
    private String contentType;

    @Schema(description = "数据表名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "osy")
    @ExcelProperty("数据表名称")
    private String tableName;

    @Schema(description = "请求头模板", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("请求头模板")
    private String headerTemplate;

    @Schema(description = "入参模板", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("入参模板")
    private String inputParamTemplate;

    /**
     * Status is a plain integer code (0 draft, 1 active, 2 inactive, per the description) rather
     * than an enum, so nothing in this class limits it to those values.
     */
    @Schema(description = "状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    @ExcelProperty("状态：0-草稿 1-生效 2-失效")
    private Integer status;

    /**
     * LocalDateTime holds no time zone or offset.
     */
    @Schema(description = "创建时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

}
