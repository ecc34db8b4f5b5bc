/*
 * Maps an OData V2 purchase order line response with Jackson, where the top-level d object holds a
 * results array of line items. Every level ignores unknown properties, so extra SAP fields do not
 * break parsing. Every line value, quantities and dates included, is kept as the raw string SAP
 * sent, and the nested classes get chainable setters through Lombok.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * SAP 采购订单响应
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SapPurchaseOrderResponse {

    /**
     * OData V2 wraps the payload in d; this stays null when the response has none.
     */
    @JsonProperty("d")
    private ResponseData data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData {
        /**
         * Each element is one purchase order line; a response without results leaves this null
         * rather than empty.
         */
        @JsonProperty("results")
        private List<PurchaseSapOrderItem> results;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PurchaseSapOrderItem {
        /**
         * The order number and the line item together identify one line.
         */
        @JsonProperty("PurchaseOrder")
        private String purchaseOrder;

        @JsonProperty("PurchaseOrderItem")
        private String purchaseOrderItem;

        @JsonProperty("PurchasingDocumentDeletionCode")
        private String purchasingDocumentDeletionCode;

        @JsonProperty("Material")
        private String material;

        @JsonProperty("MaterialType")
        private String materialType;

        @JsonProperty("Plant")
        private String plant;

        @JsonProperty("PurchaseOrderQuantityUnit")
        private String purchaseOrderQuantityUnit;

        /**
         * Kept as text, so callers must parse it before any arithmetic.
         */
        @JsonProperty("OrderQuantity")
        private String orderQuantity;

        @JsonProperty("PurchaseOrderCategory")
        private String purchaseOrderCategory;

        @JsonProperty("AccountAssignmentCategory")
        private String accountAssignmentCategory;

        @JsonProperty("SalesOrder")
        private String salesOrder;

        @JsonProperty("SalesOrderItem")
        private String salesOrderItem;

        @JsonProperty("PurchaseOrderType")
        private String purchaseOrderType;

        @JsonProperty("OrderPrintRemark")
        private String orderPrintRemark;

        @JsonProperty("InterPurchaseOrderNumber")
        private String interPurchaseOrderNumber;

        @JsonProperty("InterPurchaseOrderItem")
        private String interPurchaseOrderItem;

        /**
         * Raw text; no date or time parsing is done here.
         */
        @JsonProperty("ChangeTime")
        private String changeTime;

        /**
         * Stays as raw text in whatever OData V2 form SAP sends.
         */
        @JsonProperty("CreationDate")
        private String creationDate;

        @JsonProperty("ReleaseCode")
        private String releaseCode;

        @JsonProperty("SalesOrganization")
        private String salesOrganization;

        @JsonProperty("DistributionChannel")
        private String distributionChannel;

        @JsonProperty("SoldToParty")
        private String soldToParty;

        @JsonProperty("PurchaseOrderByCustomer")
        private String purchaseOrderByCustomer;

        @JsonProperty("CustomerName")
        private String customerName;

        @JsonProperty("CompanyCode")
        private String companyCode;

        @JsonProperty("PurchasingOrganization")
        private String purchasingOrganization;

        @JsonProperty("PurchasingGroup")
        private String purchasingGroup;

        @JsonProperty("Supplier")
        private String supplier;

        @JsonProperty("SupplierName")
        private String supplierName;

        @JsonProperty("CreatedByUser")
        private String createdByUser;

        @JsonProperty("PersonFullName")
        private String personFullName;
    }
}
