/*
 * Holds one material record read from JSON, and JsonProperty maps each JSON key to a Java field.
 * Unknown keys are ignored on read, so extra fields in the payload do not break deserialization.
 * Lombok generates getters, setters, equals, hashCode and toString, and the chained accessors make
 * each setter return the object itself. Date fields are kept as the raw strings from the payload.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.experimental.Accessors;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class SapMaterialItem {
    @JsonProperty("Product")
    private String product;                    // 物料编号

    @JsonProperty("ProductDescription")
    private String productDescription;         // 物料描述

    @JsonProperty("ProductType")
    private String productType;                // 物料类型

    @JsonProperty("BaseUnit")
    private String baseUnit;                   // 基本单位

    @JsonProperty("YY1_FD_Customermater_PRD")
    private String customerMaterial;           // 客户物料号

    @JsonProperty("CreationDate")
    private String creationDate;               // 创建日期

    @JsonProperty("LastChangeDate")
    private String lastChangeDate;             // 最后修改日期

    @JsonProperty("YY1_TMZD_PRD")
    private String tmzdPrd;                    // 特殊指定

    @JsonProperty("YY1_MaterialName_Long_PRD")
    private String materialNameLong;           // 物料长描述

    @JsonProperty("YY1_YY1_FD_B2BKHBM_SAL")
    private String sapCustomerCode;            // SAP系统客户代码

    @JsonProperty("YY1_FD_StyleNumber_PRD")
    private String internalStyleNo;            // 货号
}
