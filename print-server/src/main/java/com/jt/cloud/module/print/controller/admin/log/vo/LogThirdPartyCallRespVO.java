/*
 * Response object for one log record of a call to an outside system. It is sent back to admin API
 * clients, and Swagger reads its schema descriptions. Excel export also uses it: each field marked
 * @ExcelProperty becomes a column headed by that annotation's text. Lombok generates getters and
 * setters, and because of chained accessors each setter returns the object itself.
 */
package com.jt.cloud.module.print.controller.admin.log.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 调用第三方系统接口日志表 Response VO")
@Data
@ExcelIgnoreUnannotated
@Accessors(chain = true)
public class LogThirdPartyCallRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "接口编码")
    @ExcelProperty("接口编码")
    private String infCode;

    @Schema(description = "接口名称")
    @ExcelProperty("接口名称")
    private String infName;

    /**
     * The type is an Integer code 1, 2 or 3, while the call result below is a String.
     */
    @Schema(description = "接口类型 1:SAP 2:OA 3: MES")
    @ExcelProperty("接口类型 1:SAP 2:OA 3: MES")
    private Integer infType;

    @Schema(description = "接口请求参数")
    @ExcelProperty("接口请求参数")
    private String infRequestParams;

    /**
     * The result is held as the text "0" or "1", not a number, so code that checks it must compare
     * strings.
     */
    @Schema(description = "接口调用结果 0:失败 1:成功")
    @ExcelProperty("接口调用结果 0:失败 1:成功")
    private String infResult;

    @Schema(description = "接口返回信息")
    @ExcelProperty("接口返回信息")
    private String infResponse;

    @Schema(description = "接口总信息")
    @ExcelProperty("接口总信息")
    private String infInfo;

    /**
     * The call time is separate from createTime below, so the two can differ.
     */
    @Schema(description = "接口调用时间")
    @ExcelProperty("接口调用时间")
    private LocalDateTime infCallTime;

    @Schema(description = "调用接口用户账号")
    @ExcelProperty("调用接口用户账号")
    private String infCallUser;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注")
    @ExcelProperty("备注")
    private String remark;

}
