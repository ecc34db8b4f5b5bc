/*
 * Lifecycle states draft, effective and invalid, with integer codes and display names; Lombok
 * generates the getters and the two-argument constructor that the constants use.
 */
package com.jt.cloud.module.print.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum EffectiveStatusEnum {

    /**
     * 草稿
     */
    DRAFT(0, "草稿"),
    /**
     * 生效
     */
    EFFECTIVE(1, "生效"),
    /**
     * 失效
     */
    INVALID(2, "失效");

    /**
     * 状态码
     */
    private final Integer code;
    /**
     * 状态名称
     */
    private final String name;

    /**
     * 根据code获取name
     * @param code 状态码
     * @return 状态名称
     */
    public static String getNameByCode(Integer code) {
        // A null argument never matches because equals runs on the constant's own code; an unknown
        // code such as 3 returns null.
        for (EffectiveStatusEnum status : EffectiveStatusEnum.values()) {
            if (status.getCode().equals(code)) {
                return status.getName();
            }
        }
        return null;
    }
}
