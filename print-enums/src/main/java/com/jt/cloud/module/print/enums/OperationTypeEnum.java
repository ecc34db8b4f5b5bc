/*
 * Record operation kinds add, edit and delete, with codes 1 to 3 and display names.
 */
package com.jt.cloud.module.print.enums;

import lombok.Getter;

@Getter
public enum OperationTypeEnum {

    /**
     * 新增操作
     */
    ADD(1, "新增"),
    /**
     * 编辑操作
     */
    UPDATE(2, "编辑"),
    /**
     * 删除操作
     */
    DELETE(3, "删除");

    private final Integer code;
    private final String name;

    OperationTypeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }
    
    /**
     * 根据code获取name
     */
    public static String getNameByCode(Integer code) {
        // Returns the matching constant's name, so 3 gives "删除"; a null or unknown code returns
        // null.
        for (OperationTypeEnum type : OperationTypeEnum.values()) {
            if (type.code.equals(code)) {
                return type.name;
            }
        }
        return null;
    }
}
