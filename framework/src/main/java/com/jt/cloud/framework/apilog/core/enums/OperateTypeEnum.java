package com.jt.cloud.framework.apilog.core.enums;

/**
 * 操作类型
 */
public enum OperateTypeEnum {

    /**
     * 导出
     */
    EXPORT

}
