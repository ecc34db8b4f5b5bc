/*
 * Maps a JSON reply whose top-level "d" object holds a "results" array of sales documents into
 * Java objects through Jackson. Every level ignores unknown keys, so only the listed properties
 * are read and any others are dropped. Lombok generates the accessors, and the two nested classes
 * return this from their setters so calls can be chained.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SapSalesDocumentResponse {

    /**
     * Filled from the top-level "d" key; it stays null when the reply lacks that key, so callers
     * must check it before reading results.
     */
    @JsonProperty("d")
    private SalesDocumentResponseData data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SalesDocumentResponseData {

        /**
         * One entry per sales document; null when "results" is absent, and an empty list when the
         * array is empty.
         */
        @JsonProperty("results")
        private List<SalesDocumentItem> results;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SalesDocumentItem {

        /**
         * 销售订单（销售凭证号 SalesDocument）
         */
        @JsonProperty("SalesDocument")
        private String SalesDocument;

        /**
         * SalesOrganization
         */
        @JsonProperty("SalesOrganization")
        private String SalesOrganization;

        /**
         * 营销渠道（分销渠道 DistributionChannel）
         */
        @JsonProperty("DistributionChannel")
        private String DistributionChannel;

        /**
         * 客户号（售达方 SoldToParty）
         */
        @JsonProperty("SoldToParty")
        private String SoldToParty;

        /**
         * 客户PO（ PurchaseOrderByCustomer）
         */
        @JsonProperty("PurchaseOrderByCustomer")
        private String PurchaseOrderByCustomer;

        /**
         * 客户名称上
         */
        @JsonProperty("CustomerName")
        private String CustomerName;

        /**
         * 客户名称中
         */
        @JsonProperty("CustomerName_1")
        private String CustomerName1;

        /**
         * 客户名称下
         */
        @JsonProperty("CustomerName_2")
        private String CustomerName2;

        /**
         * 客户全称
         */
        @JsonProperty("CustomerFullName")
        private String CustomerFullName;

        /**
         * 营销名称
         */
        @JsonProperty("YY1_FD_SDZXSY_SDH")
        private String salesName;


    }

}
