/*
 * Holds the request body for both creating and updating a change record. It has the same fields as
 * the response except creation time, and it carries no validation annotations.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 采购订单变更记录新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class PurchaseOrderChangeRecordsSaveReqVO {

    /**
     * requiredMode only marks this field as required in the generated API schema. Nothing in this
     * class rejects a null id.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "25478")
    private Long id;

    @Schema(description = "表purchase_order_header的id", example = "28848")
    private Long headerId;

    @Schema(description = "采购订单号", requiredMode = Schema.RequiredMode.REQUIRED)
    private String purchaseOrder;

    @Schema(description = "打印备注", example = "随便")
    private String printRemark;

    /**
     * An Integer rather than an int, so an omitted version stays null instead of becoming zero.
     */
    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称")
    private String creatorName;

    @Schema(description = "更新人名称")
    private String updaterName;

    @Schema(description = "处理备注")
    private String remark;

}
