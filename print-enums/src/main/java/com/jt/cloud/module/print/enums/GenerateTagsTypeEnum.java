/*
 * Tag generation modes (line by line, merged, reprint and box label), each with a code from 1 to 4
 * and a display name that can be looked up from the code.
 */
package com.jt.cloud.module.print.enums;

import lombok.Getter;

@Getter
public enum GenerateTagsTypeEnum {


    /**
     * 逐行生成
     */
    LINE_BY_LINE(1,"逐行生成"),

    /**
     * 合并生成
     */
    Merge(2,"合并生成"),

    /**
     * 补打标签
     */
    ADD(3,"补打标签"),

    /**
     * 箱贴打印
     */
    BOX(4,"箱贴打印");

    /**
     * 类型
     */
    private final Integer code;

    /**
     * 类型名称
     */
    private final String name;

    /**
     * 构造方法
     */
    GenerateTagsTypeEnum(Integer code,String name){
        this.code = code;
        this.name = name;
    }

    /**
     * 根据code获取name
     */
    public static String getNameByCode(Integer code) {
        // The first constant whose code equals the argument wins; code 4 gives "箱贴打印", and null or
        // 0 gives null.
        for (GenerateTagsTypeEnum type : GenerateTagsTypeEnum.values()) {
            if (type.code.equals(code)) {
                return type.name;
            }
        }
        return null;
    }
}
