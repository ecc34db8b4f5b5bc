package com.jt.cloud.module.print.dal.dataobject.log;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 三方接口请求日志 DO
 *
 */
@TableName("log_third_party_call")
@KeySequence("log_third_party_call_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LogThirdPartyCallDO extends BaseDO {
    /**
     * 主键
     */
    @TableId
    private Long id;

    /**
     * 接口标识
     */
    private String infCode;

    /**
     * 接口名称
     */
    private String infName;

    /**
     * 接口类型
     */
    private Integer infType;

    /**
     * 接口请求参数
     */
    private String infRequestParams;

    /**
     * 接口请求结果
     */
    private Integer infResult;

    /**
     * 接口响应内容
     */
    private String infResponse;

    /**
     * 接口响应错误信息
     */
    private String infInfo;

    /**
     * 接口调用时间
     */
    private LocalDateTime infCallTime;

    /**
     * 接口调用人
     */
    private String infCallUser;

    /**
     * 调用方式
     */
    private Integer callType;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 更新人名称
     */
    private String updaterName;

    /**
     * 备注
     */
    private String remark;

}
