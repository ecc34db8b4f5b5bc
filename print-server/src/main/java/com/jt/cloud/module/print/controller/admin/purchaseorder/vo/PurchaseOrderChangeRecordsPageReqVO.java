/*
 * Carries the filters and paging settings for listing purchase order change records. The paging
 * fields come from PageParam, and Spring binds each field below from a request parameter. None of
 * these fields is marked as required.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Equality, hashCode and toString include the PageParam fields, so two requests with the same
 * filters but different page settings are not equal. The chained accessors make each setter return
 * this.
 */
@Schema(description = "管理后台 - 采购订单变更记录分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PurchaseOrderChangeRecordsPageReqVO extends PageParam {

    @Schema(description = "表purchase_order_header的id", example = "28848")
    private Long headerId;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    @Schema(description = "打印备注", example = "随便")
    private String printRemark;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "赵六")
    private String creatorName;

    /**
     * The array form lets a caller pass several creation times, such as the two ends of a range.
     * Each value must match the pattern, so a date-only string fails to bind.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "更新人名称", example = "user01")
    private String updaterName;

    @Schema(description = "处理备注", example = "你说的对")
    private String remark;

}
