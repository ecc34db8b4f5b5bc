/*
 * Carries one tag template detail row that an admin client submits for create or update. When the
 * object is validated, the Jakarta constraints reject a null tagId and a null or empty field code
 * or name.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 标签模板详情新增/修改 Request VO")
@Data
@Accessors(chain = true) // 链式调用
public class TagTemplateDetailSaveReqVO {

    /**
     * Unlike the other fields, id has no constraint, so it may be null.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "22814")
    private Long id;

    @Schema(description = "关联tag_template_config.id", requiredMode = Schema.RequiredMode.REQUIRED, example = "21323")
    @NotNull(message = "关联tag_template_config.id不能为空")
    private Long tagId;

    /**
     * NotEmpty only checks for null or zero length, so a string of just spaces passes.
     */
    @Schema(description = "字段", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "字段不能为空")
    private String fieldCode;

    @Schema(description = "字段名", requiredMode = Schema.RequiredMode.REQUIRED, example = "李四")
    @NotEmpty(message = "字段名不能为空")
    private String fieldName;

}
