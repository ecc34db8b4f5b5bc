/*
 * Carries only the id and the new status for a status change on one SAP interface configuration,
 * with chained Lombok setters.
 */
package com.jt.cloud.module.print.controller.admin.apiconfig.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - SAP接口配置状态")
@Data
@Accessors(chain = true)
public class SapApiConfigStatusVO {

    @Schema(description = "id")
    private Long id;

    @Schema(description = "状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "0")
    private Integer status;
}
