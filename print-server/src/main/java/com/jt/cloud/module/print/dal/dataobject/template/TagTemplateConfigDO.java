package com.jt.cloud.module.print.dal.dataobject.template;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 标签配置DO
 *
 * @TableName tag_template_config
 */
@TableName(value = "tag_template_config")
@KeySequence("tag_template_config_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TagTemplateConfigDO extends BaseDO {

    /**
     * id
     */
    @TableId
    private Long id;

    /**
     * api来源商家
     */
    private Long apiId;

    /**
     * 模板code
     */
    private String templateCode;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 数据来源
     */
    private String dataSource;

    /**
     * 数据来源名称
     */
    private String dataSourceName;


    /**
     * 文本
     */
    private String contentText;


    /**
     * 设计状态
     */
    private Integer designStatus;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 修改人名称
     */
    private String updaterName;
}
