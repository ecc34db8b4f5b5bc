package com.jt.cloud.module.print.dal.dataobject.apiSetting;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * SAP接口配置DO
 */
@TableName("sap_api_config")
@Data
@Accessors(chain = true)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SapApiConfigDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private Long id;

    /**
     * 接口名称
     */
    private String name;

    /**
     * 接口标识
     */
    private String interfaceKey;

    /**
     * HTTP方法：GET/POST/PUT/DELETE
     */
    private String method;

    /**
     * 基础URL
     */
    private String baseUrl;

    /**
     * 超时时间（毫秒）
     */
    private Integer timeoutMs;

    /**
     * 重试次数
     */
    private Integer retryCount;

    /**
     * 认证类型：NONE/BASIC/BEARER/API_KEY
     */
    private String authType;

    /**
     * 参数类型：QUERY/HEADER/BODY/FORM_DATA/PATH
     */
    private String paramType;

    /**
     * 内容类型（如：application/json）
     */
    private String contentType;

    /**
     * 数据表名称
     */
    private String tableName;

    /**
     * 请求头模板
     */
    private String headerTemplate;

    /**
     * 入参模板
     */
    private String inputParamTemplate;

    /**
     * 状态：0-草稿 1-生效 2-失效
     */
    private Integer status;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 更新人名称
     */
    private String updaterName;

}
