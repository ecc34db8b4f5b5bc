package com.jt.cloud.module.print.dal.dataobject.log;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 操作日志记录 DO
 *
 */
@TableName(value = "system_operate_log", autoResultMap = true)
@KeySequence("system_operate_log_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class OperateLogDO extends BaseDO {

    /**
     * 日志主键
     */
    @TableId
    private Long id;

//==================================== 链路追踪 ====================================
    /**
     * 链路追踪编号
     */
    private String traceId;

//==================================== 用户信息 ====================================
    /**
     * 用户编号
     */
    private Long userId;
    /**
     * 用户类型
     */
    private Integer userType;
//==================================== 模块信息 ====================================
    /**
     * 操作模块类型
     * <p>
     * 例如说，商品模块、订单模块
     *
     */
    private String type;
    /**
     * 操作名
     * <p>
     * 例如说，创建商品条目、创建订单记录
     *
     */
    private String subType;
    /**
     * 操作模块业务编号
     * <p>
     * 关联相关业务的操作数据主键
     *
     */
    private Long bizId;
    /**
     * 操作内容
     */
    private String action;
    /**
     * 拓展字段
     */
    private String extra;
    /**
     * 请求方法名
     */
    private String requestMethod;
    /**
     * 请求地址
     */
    private String requestUrl;
//==================================== 工具字段 ====================================
    /**
     * 用户 IP
     */
    private String userIp;
    /**
     * 浏览器 UA
     */
    private String userAgent;

    /**
     * 创建人名称
     * */
    private String creatorName;

}
