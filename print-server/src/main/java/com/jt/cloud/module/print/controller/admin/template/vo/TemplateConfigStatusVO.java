/*
 * Pairs a template id with a status code of 0, 1 or 2; only status is marked required in the
 * schema.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 标签模板状态")
@Data
@Accessors(chain = true)
public class TemplateConfigStatusVO {

    @Schema(description = "id")
    private Long id;

    @Schema(description = "模板状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    private Integer status;
}
