/*
 * Jackson model for the SAP sales order response, wrapped the same way as the material response
 * under "d" and "results". Each order item maps the JSON property names to camel-case String
 * fields, and unknown properties are ignored. Every value is kept as raw text, so callers must
 * parse quantities and dates themselves.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * SAP 销售订单响应
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SapOrderResponse {

    /**
     * Unlike the nested classes, this outer class has no chained accessors, so its setter returns
     * void.
     */
    @JsonProperty("d")
    private ResponseData data;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData {
        @JsonProperty("results")
        private List<SapOrderItem> results;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SapOrderItem {
        @JsonProperty("SalesDocument")
        private String salesDocument;
        
        @JsonProperty("SalesDocumentItem")
        private String salesDocumentItem;
        
        @JsonProperty("SalesDocumentItemText")
        private String salesDocumentItemText;
        
        @JsonProperty("SalesDocumentItemCategory")
        private String salesDocumentItemCategory;
        
        /**
         * The date and time stay as unparsed SAP text; the material conversion turns similar
         * fields into dates through SapDateUtil.
         */
        @JsonProperty("CreationDate")
        private String creationDate;
        
        @JsonProperty("CreationTime")
        private String creationTime;
        
        @JsonProperty("LastChangeDate")
        private String lastChangeDate;
        
        @JsonProperty("Product")
        private String product;
        
        /**
         * The quantity is text, so callers must convert it to a number before doing arithmetic or
         * comparisons.
         */
        @JsonProperty("OrderQuantity")
        private String orderQuantity;
        
        @JsonProperty("OrderQuantityUnit")
        private String orderQuantityUnit;
        
        @JsonProperty("SalesDocumentRjcnReason")
        private String salesDocumentRjcnReason;
        
        @JsonProperty("SalesOrganization")
        private String salesOrganization;
        
        /**
         * The JSON property name is matched exactly, and the Java field name only mirrors it.
         */
        @JsonProperty("YY1_FD_ZDDSX_SDH")
        private String yy1FdZddsxSdh;
        
        @JsonProperty("Plant")
        private String plant;
    }
}
