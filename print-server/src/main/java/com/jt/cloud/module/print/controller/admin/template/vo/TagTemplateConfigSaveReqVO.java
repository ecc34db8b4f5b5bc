/*
 * Carries what an admin client sends to create or update a tag template, with the template's
 * detail rows nested as a list. Lombok generates the accessors, and chained setters return the
 * same object so several assignments can be strung together.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 标签模板新增/修改 Request VO")
@Data
@Accessors(chain = true) // 链式调用
public class TagTemplateConfigSaveReqVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "32616")
    private Long id;

    @Schema(description = "关联sap_api_config.id", requiredMode = Schema.RequiredMode.REQUIRED, example = "13813")
    private Long apiId;

    @Schema(description = "模板编码", requiredMode = Schema.RequiredMode.REQUIRED)
    private String templateCode;

    @Schema(description = "模板名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "赵六")
    private String templateName;

    @Schema(description = "数据源 （一般为表名）")
    private String dataSource;

    @Schema(description = "数据源名称")
    private String dataSourceName;

    @Schema(description = "模板内容")
    private String contentText;

    /**
     * The 0/1/2 meanings exist only in the schema text, and nothing here limits the value to that
     * range.
     */
    @Schema(description = "设计状态：0-未设计 1-设计中 2-设计完成", requiredMode = Schema.RequiredMode.REQUIRED, example = "2")
    private Integer designStatus;

    @Schema(description = "模板状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    private Integer status;

    /**
     * The elements are data objects, not the detail save request type, so the constraints on that
     * type do not apply to them.
     */
    @Schema(description = "标签模板详情列表")
    private List<TagTemplateDetailDO> tagTemplateDetails;

}
