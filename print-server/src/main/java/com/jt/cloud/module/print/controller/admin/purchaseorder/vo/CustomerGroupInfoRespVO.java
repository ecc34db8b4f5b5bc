/*
 * Response shape for one customer-group record, used both as the admin API reply and as the row
 * type for Excel export. Each field's @ExcelProperty text becomes its column header.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 客户组信息 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class CustomerGroupInfoRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "28082")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "客户组", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("客户组")
    private String customerGroup;

    @Schema(description = "客户SAP编码", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("客户SAP编码")
    private String customerSapCode;

    @Schema(description = "客户名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "张三")
    @ExcelProperty("客户名称")
    private String customerName;

    /**
     * Nullable Integer, not marked required, so an absent version shows as an empty cell in the
     * export.
     */
    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    /**
     * A single timestamp here, whereas the log paging request takes createTime as an array of
     * bounds.
     */
    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "备注", example = "随便")
    @ExcelProperty("备注")
    private String remark;

}
