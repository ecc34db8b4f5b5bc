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
 * 管理后台 - 客户组信息分页 Request VO
 */
@Schema(description = "管理后台 - 客户组信息分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CustomerGroupInfoPageReqVO extends PageParam {

    /**
     * 客户组
     */
    @Schema(description = "客户组")
    private String customerGroup;

    /**
     * 客户SAP编码
     */
    @Schema(description = "客户SAP编码")
    private String customerSapCode;

    /**
     * 客户名称
     */
    @Schema(description = "客户名称", example = "张三")
    private String customerName;

    /**
     * 版本号
     */
    @Schema(description = "版本号")
    private Integer version;

    /**
     * 创建时间
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    /**
     * 备注
     */
    @Schema(description = "备注")
    private String remark;

    /**
     * 来源类型(1客户组分页，2倍数设置详情分页)
     */
    @Schema(description = "来源类型(1客户组分页，2倍数设置详情分页)")
    private Integer sourceType = 1;


}
