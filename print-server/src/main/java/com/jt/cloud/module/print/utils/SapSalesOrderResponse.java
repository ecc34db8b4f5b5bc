/*
 * Reads a JSON reply whose "d" object carries a "results" list of material items, and getMaterials
 * reaches that list without the caller touching the wrapper.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SapSalesOrderResponse {

    @JsonProperty("d")
    private ResponseData data;

    /**
     * 提取物料清单
     */
    public List<SapMaterialItem> getMaterials() {
        // Returns null, not an empty list, when "d" is missing; it also returns null when "d" is
        // present but has no "results", so callers must null-check.
        return data != null ? data.getResults() : null;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData {
        @JsonProperty("results")
        private List<SapMaterialItem> results;
    }
}
