/*
 * Holds one row of a paged third-party call log result for the admin API and also serves as an
 * export row. Because of @ExcelIgnoreUnannotated, only fields with @ExcelProperty become columns,
 * each headed by that annotation's text.
 */
package com.jt.cloud.module.print.controller.admin.log.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 调用第三方系统接口日志表 Response VO")
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
@Getter
@Setter
@ExcelIgnoreUnannotated
public class LogThirdPartyCallPageRespVO {

    /**
     * This is the only field marked required in the API schema, so any of the others may be null.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "接口编码")
    @ExcelProperty("接口编码")
    private String infCode;

    @Schema(description = "接口名称")
    @ExcelProperty("接口名称")
    private String infName;

    @Schema(description = "接口类型 1:SAP 2:OA 3: MES")
    @ExcelProperty("接口类型 1:SAP 2:OA 3: MES")
    private Integer infType;

    /**
     * The result code is kept as a String, as in the request filter, so values such as "0" and "1"
     * are compared as text.
     */
    @Schema(description = "接口调用结果 0:失败 1:成功")
    @ExcelProperty("接口调用结果 0:失败 1:成功")
    private String infResult;

    @Schema(description = "接口调用时间")
    @ExcelProperty("接口调用时间")
    private LocalDateTime infCallTime;

    @Schema(description = "创建人名称")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

}
