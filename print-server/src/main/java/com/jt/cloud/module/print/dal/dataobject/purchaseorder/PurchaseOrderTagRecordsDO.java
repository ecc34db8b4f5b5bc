package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * @Description 采购订单打印历史记录表 DO
 */
@TableName("purchase_order_tag_records")
@KeySequence("purchase_order_tag_records_seq")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PurchaseOrderTagRecordsDO extends BaseDO {
    /**
     * ID
     */
    @TableId
    private Long id;
    /**
     * 打印内容行ID
     */
    private Long detailId;
    /**
     * 打印类型 0：采购合建景标签打印 1：采购监督部标签打印 2：采购管理部标签打印
     */
    private Integer printType;
    /**
     * 采购订单编号
     */
    private String purchaseOrder;
    /**
     * 采购订单行项目
     */
    private String purchaseOrderItem;
    /**
     * 产品编码
     */
    private String material;
    /**
     * 产品名称
     */
    private String materialName;
    /**
     * 订单数量
     */
    private BigDecimal orderQuantity;
    /**
     * 倍数
     */
    private BigDecimal multiple;
    /**
     * 标签数量
     */
    private Integer tagNumber;
    /**
     * 条码规则编号
     */
    private String barcodeRulesCode;
    /**
     * 条码规则名称
     */
    private String barcodeRulesName;
    /**
     * 条码模板编号
     */
    private String barcodeTemplateCode;
    /**
     * 条码模板名称
     */
    private String barcodeTemplateName;
    /**
     * 打印内容
     */
    private String content;
    /**
     * 版本 0：正常 1：弃用
     */
    private Integer version;
    /**
     * 创建人名称
     */
    private String creatorName;
    /**
     * 最后操作人名称
     */
    private String updaterName;
    /**
     * 备注
     */
    private String remark;
}
