/*
 * Holds the query criteria for a paged listing of SAP interface configurations, with paging fields
 * inherited from PageParam. Lombok generates accessors, and its equals, hashCode and toString also
 * cover the inherited paging fields.
 */
package com.jt.cloud.module.print.controller.admin.apiconfig.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

@Schema(description = "管理后台 - SAP接口配置分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SapApiConfigPageReqVO extends PageParam {

    @Schema(description = "接口名称", example = "赵六")
    private String name;

    @Schema(description = "接口标识")
    private String interfaceKey;

    @Schema(description = "HTTP方法：GET/POST/PUT/DELETE")
    private String method;

    @Schema(description = "基础URL", example = "https://www.sample.example")
    private String baseUrl;

    @Schema(description = "超时时间（毫秒）")
    private Integer timeoutMs;

    @Schema(description = "重试次数", example = "30633")
    private Integer retryCount;

    @Schema(description = "认证类型：NONE/BASIC/BEARER/API_KEY", example = "1")
    private String authType;

    @Schema(description = "参数类型：QUERY/HEADER/BODY/FORM_DATA/PATH", example = "2")
    private String paramType;

    @Schema(description = "内容类型（如：application/json）", example = "1")
    private String contentType;

    @Schema(description = "数据表名称", example = "osy")
    private String tableName;

    @Schema(description = "请求头模板")
    private String headerTemplate;

    @Schema(description = "入参模板")
    private String inputParamTemplate;

    @Schema(description = "状态：0-草稿 1-生效 2-失效", example = "1")
    private Integer status;

    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

}
