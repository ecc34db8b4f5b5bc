/*
 * Design states pairing integer codes 0 to 2 with display names, plus a code-to-name lookup.
 */
package com.jt.cloud.module.print.enums;

import lombok.Getter;

/**
 * 设计状态枚举
 */
@Getter
public enum DesignStatusEnum {

    /**
     * 未设计
     */
    UNDESIGNED(0, "未设计"),

    /**
     * 设计中
     */
    DESIGNING(1, "设计中"),

    /**
     * 设计完成
     */
    DESIGNED(2, "设计完成");

    private final Integer code;
    private final String name;

    DesignStatusEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 根据code获取name
     */
    public static String getNameByCode(Integer code) {
        // Scans every constant in order; code 2 yields "设计完成", while a null or unmatched code
        // matches nothing and falls through to null.
        for (DesignStatusEnum status : DesignStatusEnum.values()) {
            if (status.code.equals(code)) {
                return status.name;
            }
        }
        return null;
    }
}
