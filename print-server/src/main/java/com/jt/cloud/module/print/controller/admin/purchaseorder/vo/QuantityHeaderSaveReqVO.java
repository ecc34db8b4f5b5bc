/*
 * Carries a print-multiple header together with its detail lines for create or update. The details
 * bind directly into QuantityDetailsDO data objects rather than a request VO, so their accepted
 * fields are whatever that class declares.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 打印倍数头新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class QuantityHeaderSaveReqVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "8683")
    private Long id;

    @Schema(description = "客户组")
    private String customerGroup;

    @Schema(description = "订单类型（B2B、B2C）", example = "2")
    private Integer orderType;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "备注", example = "随便")
    private String remark;

    /**
     * Jackson uses the field name as it stands, so JSON clients must send the key
     * quantityDetailss.
     */
    @Schema(description = "打印倍数明细列表")
    private List<QuantityDetailsDO> quantityDetailss;

}
