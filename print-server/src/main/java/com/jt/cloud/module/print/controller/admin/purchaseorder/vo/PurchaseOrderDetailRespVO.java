/*
 * Carries one purchase order line item back to the admin backend as a response body, and also
 * serves as the row model for spreadsheet export. Lombok generates the accessors and the equality
 * and string methods from the fields. The Swagger annotations describe each field in the generated
 * API docs. Each field's @ExcelProperty label becomes its column header. No logic lives here, and
 * its only state is the field values set by callers.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 采购订单明细 Response VO")
@Data
@ExcelIgnoreUnannotated
@Accessors(chain = true)
public class PurchaseOrderDetailRespVO {

    /**
     * REQUIRED here only marks the field in the API docs; nothing in this class rejects a null id.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "12231")
    @ExcelProperty("主键ID")
    private Long id;

    /**
     * Holds the id of the owning row in purchase_order_header, linking this line to its order
     * header.
     */
    @Schema(description = "表purchase_order_header的id", example = "10145")
    @ExcelProperty("表purchase_order_header的id")
    private Long headerId;

    @Schema(description = "采购订单号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单行项目", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "采购凭证删除标识")
    @ExcelProperty("采购凭证删除标识")
    private String purchasingDocumentDeletionCode;

    @Schema(description = "物料号")
    @ExcelProperty("物料号")
    private String material;

    @Schema(description = "物料类型", example = "2")
    @ExcelProperty("物料类型")
    private String materialType;

    @Schema(description = "工厂")
    @ExcelProperty("工厂")
    private String plant;

    @Schema(description = "订单数量单位")
    @ExcelProperty("订单数量单位")
    private String purchaseOrderQuantityUnit;

    /**
     * BigDecimal keeps fractional quantities exact, avoiding the rounding drift a double would add
     * in exports and sums.
     */
    @Schema(description = "订单数量")
    @ExcelProperty("订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "采购订单类别")
    @ExcelProperty("采购订单类别")
    private String purchaseOrderCategory;

    @Schema(description = "科目分配类别")
    @ExcelProperty("科目分配类别")
    private String accountAssignmentCategory;

    @Schema(description = "销售订单")
    @ExcelProperty("销售订单")
    private String salesOrder;

    @Schema(description = "销售订单行项目")
    @ExcelProperty("销售订单行项目")
    private String salesOrderItem;

    @Schema(description = "采购订单类型", example = "1")
    @ExcelProperty("采购订单类型")
    private String purchaseOrderType;

    /**
     * This date and createTime are separate fields with separate export columns, so filling one
     * does not fill the other.
     */
    @Schema(description = "创建日期")
    @ExcelProperty("创建日期")
    private LocalDateTime creationDate;

    @Schema(description = "最后更改日期时间")
    @ExcelProperty("最后更改日期时间")
    private LocalDateTime lastChangeDatetime;

    @Schema(description = "释放代码")
    @ExcelProperty("释放代码")
    private String releaseCode;

    @Schema(description = "销售组织")
    @ExcelProperty("销售组织")
    private String salesOrganization;

    @Schema(description = "分销渠道")
    @ExcelProperty("分销渠道")
    private String distributionChannel;

    @Schema(description = "售达方")
    @ExcelProperty("售达方")
    private String soldToParty;

    @Schema(description = "客户采购订单号")
    @ExcelProperty("客户采购订单号")
    private String purchaseOrderByCustomer;

    @Schema(description = "客户名称", example = "王五")
    @ExcelProperty("客户名称")
    private String customerName;

    @Schema(description = "公司代码")
    @ExcelProperty("公司代码")
    private String companyCode;

    @Schema(description = "采购组织")
    @ExcelProperty("采购组织")
    private String purchasingOrganization;

    @Schema(description = "采购组")
    @ExcelProperty("采购组")
    private String purchasingGroup;

    @Schema(description = "供应商")
    @ExcelProperty("供应商")
    private String supplier;

    @Schema(description = "供应商名称", example = "张三")
    @ExcelProperty("供应商名称")
    private String supplierName;

    /**
     * Integer rather than int, so a missing version stays null instead of becoming zero.
     */
    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "张三")
    @ExcelProperty("更新人名称")
    private String updaterName;

    /**
     * Free-text note exported as its own column like every other field.
     */
    @Schema(description = "备注", example = "你说的对")
    @ExcelProperty("备注")
    private String remark;

}
