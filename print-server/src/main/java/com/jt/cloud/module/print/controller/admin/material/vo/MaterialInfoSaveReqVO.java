/*
 * Carries the editable material fields for both create and update. The id is not marked required
 * in the schema, and the chained setters return the object itself for fluent building.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 物料信息新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class MaterialInfoSaveReqVO {

    @Schema(description = "id")
    private Long id;

    @Schema(description = "产品代码")
    private String materialCode;

    @Schema(description = "产品名称")
    private String materialName;

    @Schema(description = "品类")
    private String materialType;

    @Schema(description = "单位")
    private String unit;

}
