/*
 * Request body for creating or editing a customer-group operation-log entry, with one shape
 * serving both. Besides the group name it carries the group's id, which the response does not
 * return. Lombok generates the accessors and chained setters.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 客户组操作日志新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class CustomerGroupOperationLogSaveReqVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "27354")
    private Long id;

    @Schema(description = "客户组id", requiredMode = Schema.RequiredMode.REQUIRED)
    private Long customerGroupId;

    @Schema(description = "客户组", requiredMode = Schema.RequiredMode.REQUIRED)
    private String customerGroup;

    @Schema(description = "客户SAP编码", requiredMode = Schema.RequiredMode.REQUIRED)
    private String customerSapCode;

    @Schema(description = "客户名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "张三")
    private String customerName;

    /**
     * Nothing here limits this to 1, 2 or 3, so any integer or null passes validation.
     */
    @Schema(description = "操作类型(1新增，2编辑，3删除)", example = "1")
    private Integer operationType;

    @Schema(description = "操作名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "王五")
    @NotEmpty(message = "操作名称不能为空")
    private String operationName;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    private String creatorName;

    @Schema(description = "更新人名称", example = "user01")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    private String remark;

}
