/*
 * Carries the filter criteria and paging parameters for a paged query of material base information
 * in the admin print module. Paging fields come from PageParam, and each field declared here is an
 * object type, so an unset criterion stays null. Lombok generates getters and setters that return
 * this for chaining, and its equals, hashCode and toString also cover the PageParam fields.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 物料基本信息分页 Request VO
 */
@Schema(description = "管理后台 - 物料基本信息分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MaterialBaseInfoPageReqVO extends PageParam {

    @Schema(description = "内部物料号")
    private String materialNo;

    @Schema(description = "内部物料名称", example = "王五")
    private String materialName;

    @Schema(description = "客户物料编号")
    private String customerMaterialNo;

    /**
     * Batch form of customerMaterialNo, so one request can carry several customer material numbers
     * while the single-value field remains available.
     */
    @Schema(description = "客户物料编号列表（批量查询）")
    private List<String> customerMaterialNoList;

    @Schema(description = "内部款号")
    private String internalStyleNo;

    @Schema(description = "外部款号")
    private String styleNo;

    @Schema(description = "条形码")
    private String barcode;

    @Schema(description = "名称", example = "张三")
    private String name;

    @Schema(description = "颜色")
    private String color;

    @Schema(description = "尺码")
    private String size;

    @Schema(description = "规格型号")
    private String specificationModel;

    @Schema(description = "成分")
    private String composition;

    /**
     * Kept as a String, so any numeric parsing or comparison is left to the code that uses this
     * request.
     */
    @Schema(description = "价格", example = "22603")
    private String price;

    @Schema(description = "PO号")
    private String poNo;

    @Schema(description = "品牌")
    private String brand;

    @Schema(description = "品名", example = "张三")
    private String productName;

    @Schema(description = "系列")
    private String series;

    @Schema(description = "计划跟踪号")
    private String planTrackingNo;

    @Schema(description = "生产型号")
    private String productionModel;

    @Schema(description = "产地")
    private String origin;

    @Schema(description = "款式名称", example = "李四")
    private String styleName;

    @Schema(description = "客户公司登记号")
    private String customerCompanyRegNo;

    @Schema(description = "上衣条形码")
    private String topBarcode;

    @Schema(description = "上衣名称", example = "osy")
    private String topName;

    @Schema(description = "上衣SKU")
    private String topSku;

    @Schema(description = "裤子条形码")
    private String pantsBarcode;

    @Schema(description = "裤子名称", example = "王五")
    private String pantsName;

    @Schema(description = "裤子SKU")
    private String pantsSku;

    @Schema(description = "自定义字段1")
    private String customField1;

    /**
     * Per the schema text, 0 means normal and 1 means deleted; null leaves the state unspecified.
     */
    @Schema(description = "是否删除：0-正常，1-已删除")
    private Integer deleted;

    /**
     * An array rather than one value; when bound from request parameters, each element must match
     * yyyy-MM-dd HH:mm:ss or binding fails.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    /**
     * Unlike createTime, these dates are plain Strings with no format annotation, so their format
     * is not checked at binding.
     */
    @Schema(description = "查询开始时间")
    private String queryStartDate;

    @Schema(description = "查询结束时间")
    private String queryEndDate;

    @Schema(description = "验证码")
    private String clientSecret;

    @Schema(description = "物料长描述")
    private String sapMaterialLongDesc;

    @Schema(description = "物料类型")
    private String sapMaterialType;

    @Schema(description = "客户编码")
    private String sapCustomerCode;
}
