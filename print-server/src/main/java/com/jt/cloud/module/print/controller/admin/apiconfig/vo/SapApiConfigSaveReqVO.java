/*
 * Carries the fields an admin submits to create or update an SAP interface configuration. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString, and @Accessors(chain =
 * true) makes each setter return this, so values can be set in one chained expression. The @Schema
 * annotations only describe the API in the generated OpenAPI document; requiredMode and example
 * neither validate nor fill in any value.
 */
package com.jt.cloud.module.print.controller.admin.apiconfig.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - SAP接口配置新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class SapApiConfigSaveReqVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "11099")
    private Long id;

    @Schema(description = "接口名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "赵六")
    private String name;

    @Schema(description = "接口标识", requiredMode = Schema.RequiredMode.REQUIRED)
    private String interfaceKey;

    /**
     * Held as a free string; nothing in this class limits it to the listed methods, so any check
     * lies with the code that reads it.
     */
    @Schema(description = "HTTP方法：GET/POST/PUT/DELETE", requiredMode = Schema.RequiredMode.REQUIRED)
    private String method;

    @Schema(description = "基础URL", requiredMode = Schema.RequiredMode.REQUIRED, example = "https://sap-gateway.example")
    private String baseUrl;

    /**
     * Integer wrapper, so it is null when the client omits it rather than defaulting to zero.
     */
    @Schema(description = "超时时间（毫秒）", requiredMode = Schema.RequiredMode.REQUIRED)
    private Integer timeoutMs;

    @Schema(description = "重试次数", requiredMode = Schema.RequiredMode.REQUIRED, example = "30633")
    private Integer retryCount;

    @Schema(description = "认证类型：NONE/BASIC/BEARER/API_KEY", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    private String authType;

    @Schema(description = "参数类型：QUERY/HEADER/BODY/FORM_DATA/PATH", example = "2")
    private String paramType;

    @Schema(description = "内容类型（如：application/json）", example = "1")
    private String contentType;

    @Schema(description = "数据表名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "osy")
    private String tableName;

    @Schema(description = "请求头模板", requiredMode = Schema.RequiredMode.REQUIRED)
    private String headerTemplate;

    @Schema(description = "入参模板", requiredMode = Schema.RequiredMode.REQUIRED)
    private String inputParamTemplate;

    @Schema(description = "状态：0-草稿 1-生效 2-失效", requiredMode = Schema.RequiredMode.REQUIRED, example = "1")
    private Integer status;

}
