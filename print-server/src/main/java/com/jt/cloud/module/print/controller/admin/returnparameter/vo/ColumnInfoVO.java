/*
 * Serializable view object holding the metadata of one table column, as returned in the
 * column-info list; Lombok @Data generates accessors, equals, hashCode and toString, and chain =
 * true makes every setter return this so a whole row can be filled in one expression.
 */
package com.jt.cloud.module.print.controller.admin.returnparameter.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "表结构信息")
@Data
@Accessors(chain = true)
public class ColumnInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @Schema(description = "列名")
    private String columnName;
    private String fieldName;

    private Integer ordinalPosition;

    @Schema(description = "列默认值")
    private String columnDefault;

    /**
     * Because this is a Boolean wrapper named isNullable, Lombok generates getIsNullable and
     * setIsNullable rather than stripping the "is", so the JSON property is serialized as
     * isNullable.
     */
    @Schema(description = "是否允许为空")
    private Boolean isNullable;

    @Schema(description = "数据类型")
    private String dataType;

    @Schema(description = "字符最大长度（适用于字符串类型）")
    private Long characterMaximumLength;

    @Schema(description = "数字精度（适用于数值类型）")
    private Integer numericPrecision;

    @Schema(description = "小数位数（适用于浮点数类型）")
    private Integer numericScale;

    @Schema(description = "列类型")
    private String columnType;

    @Schema(description = "键类型（PRI为主键，UNI为唯一键，MUL为普通索引等）")
    private String columnKey;

    @Schema(description = "额外信息（如auto_increment等）")
    private String extra;

    @Schema(description = "列注释")
    private String columnComment;

}
