/*
 * Carries the filter criteria for a paged query of print multiple headers and inherits the paging
 * parameters from PageParam. Equality, hash code and toString include the superclass fields, so
 * two requests that differ only in their page settings are not equal.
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

@Schema(description = "管理后台 - 打印倍数头分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class QuantityHeaderPageReqVO extends PageParam {

    @Schema(description = "客户组")
    private String customerGroup;

    @Schema(description = "订单类型（B2B、B2C）", example = "2")
    private Integer orderType;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "李四")
    private String creatorName;

    /**
     * An array lets the request carry more than one creation time, and each value is parsed from
     * the request text with the pattern shown.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "更新人名称", example = "李四")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    private String remark;

}
