/*
 * Carries the filter fields for paging tag template configurations, on top of the paging fields
 * inherited from PageParam. Lombok generates accessors and chaining setters that return this, so
 * calls like setApiId(1L).setStatus(1) can be strung together. It also generates equals, hashCode
 * and toString that take the PageParam fields into account.
 */
package com.jt.cloud.module.print.controller.admin.template.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

@Schema(description = "管理后台 - 标签模板分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class TagTemplateConfigPageReqVO extends PageParam {

    @Schema(description = "关联sap_api_config.id", example = "13813")
    private Long apiId;

    @Schema(description = "模板编码")
    private String templateCode;

    @Schema(description = "模板名称", example = "赵六")
    private String templateName;

    @Schema(description = "数据源 （一般为表名）")
    private String dataSource;

    @Schema(description = "设计状态：0-未设计 1-设计中 2-设计完成", example = "2")
    private Integer designStatus;

    @Schema(description = "模板状态：0-草稿 1-生效 2-失效", example = "1")
    private Integer status;

    /**
     * Each supplied value is parsed with the yyyy-MM-dd HH:mm:ss pattern into one element of this
     * array.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;
}
