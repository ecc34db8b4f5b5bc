/*
 * Holds filters for a paged query of tag template detail rows and inherits the paging parameters
 * from PageParam. With callSuper set, equals, hashCode and toString also cover those inherited
 * fields.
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

@Schema(description = "管理后台 - 标签模板详情分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TagTemplateDetailPageReqVO extends PageParam {

    @Schema(description = "关联tag_template_config.id", example = "21323")
    private Long tagId;

    @Schema(description = "字段")
    private String fieldCode;

    @Schema(description = "字段名", example = "李四")
    private String fieldName;

    /**
     * Each array element is parsed from request text with the given pattern, so a value without
     * the seconds part will not bind.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

}
