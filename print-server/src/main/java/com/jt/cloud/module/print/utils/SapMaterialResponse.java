/*
 * Jackson model for the SAP material response, where the item list sits under "d" and then
 * "results". Unknown JSON properties are ignored, and getMaterials unwraps the two levels.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * SAP 物料接口响应对象
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SapMaterialResponse {

    @JsonProperty("d")
    private ResponseData data;

    /**
     * 响应数据包装
     */
    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseData {
        @JsonProperty("results")
        private List<SapMaterialItem> results;
    }

    /**
     * 获取物料列表
     */
    public List<SapMaterialItem> getMaterials() {
        // Returns null rather than an empty list when "d" is absent, and "results" may itself be
        // null; SapMaterialManualConvert.convertList treats both as an empty list.
        return data != null ? data.getResults() : null;
    }
}
