/*
 * Turns SAP material records into local MaterialBaseInfoDO objects, one at a time or as a list.
 * convertList calls convert for each item and keeps only the non-null results. The product code
 * and description fill both the local fields and the SAP-prefixed fields, and the product code is
 * also used as the barcode master. Text fields get light cleanup: the customer material number is
 * trimmed and leading zeros are removed from the customer code. SapDateUtil parses the creation
 * and change dates.
 */
package com.jt.cloud.module.print.utils;

import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * SAP 物料数据手动转换工具类
 */
public class SapMaterialManualConvert {

    /**
     * 手动转换 SAP 物料数据为本地 MaterialBaseInfoDO 对象
     * 
     * @param sapItem SAP 物料项数据
     * @return MaterialBaseInfoDO 对象，sapItem 为 null 时返回 null
     */
    public static MaterialBaseInfoDO convert(SapMaterialItem sapItem) {
        if (sapItem == null) {
            return null;
        }

        MaterialBaseInfoDO mbido = new MaterialBaseInfoDO();

        // 字段映射1：直接字段映射
        mbido.setMaterialNo(sapItem.getProduct());
        mbido.setMaterialName(sapItem.getProductDescription());
        // Trimming runs only when a value is present, so a missing customer material number stays
        // null instead of throwing; for example, " AB12 " becomes "AB12".
        mbido.setCustomerMaterialNo(Optional.ofNullable(sapItem.getCustomerMaterial())
                .map(String::trim)
                .orElse(null));

        // 字段映射2：SAP 字段映射
        mbido.setSapMaterialCode(sapItem.getProduct());
        mbido.setSapMaterialDescription(sapItem.getProductDescription());
        mbido.setSapMaterialType(sapItem.getProductType());
        mbido.setSapBaseUnit(sapItem.getBaseUnit());
        mbido.setSapCustomerMaterialNo(Optional.ofNullable(sapItem.getCustomerMaterial())
                .map(String::trim)
                .orElse(null));

        // 删除SAP客户编码的前置0
        if (StringUtils.isNotEmpty(sapItem.getSapCustomerCode())) {
            // Only the leading run of zeros is removed, so "000123" becomes "123", "1020" is
            // unchanged and "0000" becomes an empty string. If the code is null or empty, the
            // field is never set.
            mbido.setSapCustomerCode(sapItem.getSapCustomerCode().replaceFirst("^0+", ""));
        }

        mbido.setInternalStyleNo(sapItem.getInternalStyleNo());
        mbido.setSapCreateDate(SapDateUtil.parseSapDate(sapItem.getCreationDate()));
        mbido.setSapUpdateDate(SapDateUtil.parseSapDate(sapItem.getLastChangeDate()));
        mbido.setSapBarcodeMaster(sapItem.getProduct());
        // Uses the short product description when the long name is null or empty.
        mbido.setSapMaterialLongDesc(StringUtils.isNotEmpty(sapItem.getMaterialNameLong()) ? sapItem.getMaterialNameLong() : sapItem.getProductDescription());

        return mbido;
    }

    /**
     * 批量转换 SAP 物料数据列表
     * 
     * @param sapItems SAP 物料项数据列表
     * @return MaterialBaseInfoDO 对象列表
     */
    public static List<MaterialBaseInfoDO> convertList(List<SapMaterialItem> sapItems) {
        // Returns a new empty list, never null, so callers can iterate without checking.
        if (sapItems == null || sapItems.isEmpty()) {
            return new ArrayList<>();
        }

        List<MaterialBaseInfoDO> result = new ArrayList<>(sapItems.size());
        for (SapMaterialItem item : sapItems) {
            MaterialBaseInfoDO mbido = convert(item);
            // convert returns null only for a null element, so null entries are dropped and the
            // result can be shorter than the input.
            if (mbido != null) {
                result.add(mbido);
            }
        }
        return result;
    }
}
