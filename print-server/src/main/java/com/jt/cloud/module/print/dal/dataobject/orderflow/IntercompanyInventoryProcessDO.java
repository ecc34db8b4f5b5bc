/*
 * Holds one row of the intercompany_inventory_process table, mapped through MyBatis-Plus, for a
 * stock quantity of a product at a plant and storage location tied to a sales document item, sales
 * organization, distribution channel and sold-to party. The row then tracks three follow-up steps
 * in order: delivery creation, delivery posting and purchase receipt. Each step has its own time,
 * integer status and error text, and the delivery number and material document record what the
 * steps produced.
 */
package com.jt.cloud.module.print.dal.dataobject.orderflow;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@TableName("intercompany_inventory_process")
@KeySequence("intercompany_inventory_process_seq")
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class IntercompanyInventoryProcessDO extends BaseDO {

    /**
     * ID
     */
    @TableId
    private Integer id;

    /**
     * 数据获取时间
     */
    private LocalDateTime inventoryFetchTime;

    /**
     * 产品编码
     */
    private String product;

    /**
     * 工厂
     */
    private String plant;

    /**
     * 库存地
     */
    private String storageLocation;

    /**
     * 销售凭证
     */
    private String sdDocument;

    /**
     * 销售凭证项目
     */
    private String sdDocumentItem;

    /**
     * 销售组织
     */
    private String salesOrganization;

    /**
     * 分销渠道
     */
    private String distributionChannel;

    /**
     * 售达方
     */
    private String soldToParty;

    /**
     * 仓库库存数量(基本库存单位)
     */
    private BigDecimal matlWrhsStkQty;

    /**
     * 基本库存单位
     */
    private String materialBaseUnit;

    /**
     * 交货单创建时间
     */
    private LocalDateTime deliveryCreateTime;

    /**
     * 交货单创建状态
     */
    private Integer deliveryCreateSuccess;

    /**
     * 交货单号
     */
    private String deliveryDocument;

    /**
     * 交货单创建错误信息
     */
    private String deliveryCreateError;

    /**
     * 交货单过账时间
     */
    private LocalDateTime deliveryPostTime;

    /**
     * 交货单过账状态
     */
    private Integer deliveryPostSuccess;

    /**
     * 交货单过账错误信息
     */
    private String deliveryPostError;

    /**
     * 采购入库时间
     */
    private LocalDateTime purchaseReceiptTime;

    /**
     * 采购入库状态
     */
    private Integer purchaseReceiptSuccess;

    /**
     * 采购入库错误信息
     */
    private String purchaseReceiptError;

    /**
     * 物料凭证
     */
    private String materialDocument;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 备注
     */
    private String remark;

    /**
     * 租户ID
     */
    private Long tenantId;
}
