/*
 * Error codes for the print module, declared as interface constants that are implicitly public
 * static final, each pairing a numeric code with a message. Every code lies in 1003xxxxxx: the
 * three digits after 1003 name the area (003 is material) and the last three name the item. No two
 * constants share a value.
 */
package com.jt.cloud.module.print.enums;

import com.jt.cloud.framework.common.exception.ErrorCode;

/**
 * print 错误码枚举类
 * <p>
 * print 系统，使用 1-003-000-000 段
 */
public interface ErrorCodeConstants {

    // ========== GoView 项目 1003000000 ==========
    ErrorCode GO_VIEW_PROJECT_NOT_EXISTS = new ErrorCode(1003000000, "GoView 项目不存在");

    // ========== SAP接口配置 1003001001 ==========
    ErrorCode SAP_API_CONFIG_NOT_EXISTS = new ErrorCode(1003001001, "SAP接口配置不存在");
    /**
     * The message says only SAP interface configs in draft state may be deleted.
     */
    ErrorCode SAP_API_CONFIG_DRAFT_STATUS_DELETED = new ErrorCode(1003001002, "只有草稿状态可以删除");

    // ========== 标签模板配置 1003002001 ==========
    ErrorCode TAG_TEMPLATE_CONFIG_NOT_EXISTS = new ErrorCode(1003002001, "标签模板不存在");
    ErrorCode TAG_TEMPLATE_DETAIL_NOT_EXISTS = new ErrorCode(1003002002, "标签模板详情不存在");
    ErrorCode TAG_TEMPLATE_DRAFT_CAN_DELETED = new ErrorCode(1003002003, "只有草稿状态可删除");
    ErrorCode TAG_TEMPLATE_EXISTS = new ErrorCode(1003002004, "标签模板已经存在");
    ErrorCode TAG_TEMPLATE_CODE_EXISTS = new ErrorCode(1003002005, "模板编码已存在，请重试");

    // ========== 物料配置 1003003001 ==========
    ErrorCode MATERIAL_INFO_NOT_EXISTS = new ErrorCode(1003003001, "物料信息不存在");
    ErrorCode CLIENT_SECRET_NOT_EXISTS = new ErrorCode(1003003002, "秘钥不存在");
    /**
     * The message text states the page size cap of 100 rows.
     */
    ErrorCode PAGE_LENGTH_TOO_LONG = new ErrorCode(1003003003, "每页条数不能超过100");
    /**
     * Messages containing {} are templates that take one argument, here the repeated barcode
     * value, so code raising them must supply it.
     */
    ErrorCode BAR_CODE_EXCEL_EXISTS = new ErrorCode(1003003004, "条形码【{}】在execl表格中重复");
    /**
     * Separates a barcode already stored from one repeated within the same uploaded sheet
     * (1003003004).
     */
    ErrorCode BAR_CODE_TABLE_EXISTS = new ErrorCode(1003003005, "条形码【{}】已存在");
    ErrorCode MATERIAL_INFO_EXISTS = new ErrorCode(1003003006, "物料编码【{}】已存在");
    ErrorCode MATERIAL_EXCEL_INFO_EXISTS = new ErrorCode(1003003007, "物料编码【{}】在execl表格中重复");
    ErrorCode MATERIAL_CUSTOMER_NO_MISMATCH = new ErrorCode(1003003008, "物料号和客户物料号组合不匹配");
    ErrorCode UNKNOWN_HEADER_FIELD_EXISTS = new ErrorCode(1003003009, "发现未知的表头字段:【{}】");
    ErrorCode EFFECTIVE_HEADER_FIELDS_NOT_EXISTS = new ErrorCode(1003003010, "未找到任何有效的表头字段");
    /**
     * Codes 1003003009 to 1003003011 cover header checks on an imported sheet: an unknown column,
     * no recognised column, or a missing material-number column.
     */
    ErrorCode MATERIAL_NUMBER_NOT_EXISTS = new ErrorCode(1003003011, "表头必须包含'内部物料号'和'客户物料编号'字段");

    // ========== 客户组配置 1003004001 ==========
    ErrorCode CUSTOMER_GROUP_INFO_NOT_EXISTS = new ErrorCode(1003004001, "客户组信息不存在");
    ErrorCode CUSTOMER_SAP_CODE_EXISTS = new ErrorCode(1003004002, "客户sap编码已存在");

    // ========== 倍数配置 1003005001 ==========
    ErrorCode QUANTITY_INFO_NOT_EXISTS = new ErrorCode(1003005001, "倍数信息不存在");
    /**
     * Uniqueness applies to the customer group and order type pair, not to either one alone.
     */
    ErrorCode QUANTITY_INFO_EXISTS = new ErrorCode(1003005002, "此客户组和订单类型组合的倍数配置已存在");
    ErrorCode QUANTITY_DETAILS_NOT_EXISTS = new ErrorCode(1003005003, "倍数明细不能为空");
    /**
     * Per the message, an interval such as 10 to 5, or 5 to 5, is rejected because its start must
     * be strictly less than its end.
     */
    ErrorCode QUANTITY_DETAILS_INTERVAL_EXCEPTION = new ErrorCode(1003005004, "数量区间的开始值必须小于结束值");

    // ========== 采购订单配置 1003006001 ==========
    ErrorCode PURCHASEORDER_DETAILS_NOT_EXISTS = new ErrorCode(1003006001, "采购订单明细不能为空");
    ErrorCode PARAM_NOT_EMPTY = new ErrorCode(1003006002, "参数不能为空");
    ErrorCode PURCHASEORDER_TAG_NOT_EXISTS = new ErrorCode(1003006003, "采购订单标签不存在");
    ErrorCode PURCHASEORDER_NOT_EXISTS = new ErrorCode(1003006004, "采购订单不存在");
    ErrorCode CHANGE_RECORDS_NOT_EXISTS = new ErrorCode(1003006006, "采购订单变更记录标签不存在");
    /**
     * Declared after 1003006006 but numbered 1003006005; the numeric value identifies the error,
     * not the declaration order.
     */
    ErrorCode PURCHASEORDER_IMPORT_FAILED = new ErrorCode(1003006005, "采购订单导入失败");

    // ========== 条码字体配置 1003007001 ==========
    ErrorCode FONT_FILE_NOT_EMPTY = new ErrorCode(1003007001, "上传文件不能为空");
    ErrorCode FONT_FILE_TYPE_ERROR = new ErrorCode(1003007002, "不支持的文件类型，仅支持: 【{}】");
    ErrorCode FONT_FILE_EXISTS = new ErrorCode(1003007003, "文件已存在:【{}】");
    ErrorCode FONT_FILE_UPLOAD_FAIL = new ErrorCode(1003007004, "文件上传失败: 【{}】");
    ErrorCode FONT_FILE_LIST_FAIL = new ErrorCode(1003007005, "读取文件列表失败: 【{}】");
    ErrorCode FONT_FILE_NOT_FOUND = new ErrorCode(1003007006, "文件不存在");


}
