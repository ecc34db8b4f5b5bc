/*
 * Holds the filters for paging material records, added to PageParam's page number and size.
 * Setters chain, and equals and toString include the inherited paging fields.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

@Schema(description = "管理后台 - 物料信息分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MaterialInfoPageReqVO extends PageParam {

    @Schema(description = "产品代码")
    private String materialCode;

    @Schema(description = "产品名称")
    private String materialName;

    @Schema(description = "品类")
    private String materialType;

    @Schema(description = "单位")
    private String unit;

    /**
     * Each array element is parsed from text in the stated pattern, so a value in any other format
     * fails binding.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

}
