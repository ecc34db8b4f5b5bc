/*
 * Request body for creating or updating a customer-group record; it has no createTime and no Excel
 * mapping.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 客户组信息新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class CustomerGroupInfoSaveReqVO {

    /**
     * requiredMode only affects the API docs. No validation annotation is present, so a null id
     * passes validation.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "28082")
    private Long id;

    @Schema(description = "客户组", requiredMode = Schema.RequiredMode.REQUIRED)
    private String customerGroup;

    /**
     * This is the only enforced constraint: null or "" fails with the given message, but a string
     * of spaces passes.
     */
    @Schema(description = "客户SAP编码", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "客户SAP编码不能为空")
    private String customerSapCode;

    @Schema(description = "客户名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "张三")
    private String customerName;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "备注", example = "随便")
    private String remark;

}
