/*
 * Checks that generating tags leaves a tag record and that the record endpoints work. One purchase
 * order line is inserted and printType 1 generation is run on it through the order-tag-details
 * endpoint. The resulting record is then found by order number. The test also creates, edits,
 * exports and deletes a record of its own, then deletes the generated one, so the order ends with
 * no records.
 */
package com.jt.cloud.module.print.purchaseorder;

import com.jayway.jsonpath.JsonPath;
import com.jt.cloud.module.print.BaseIntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 每次生成标签留下生成记录；记录的增删改查、分页、导出
 */
class PurchaseOrderTagRecordsControllerTest extends BaseIntegrationTest {

    private static final String BASE = "/admin-api/print/purchase/order-tag-records";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void generationLeavesRecordAndRecordsAreKept() throws Exception {
        // The R prefix plus nanoTime gives this test an order number of its own.
        String po = "R" + System.nanoTime();
        jdbcTemplate.update("INSERT INTO purchase_order_detail (purchase_order, purchase_order_item, material, order_quantity)"
                + " VALUES (?, '10', ?, 2)", po, "M" + po);
        Long lineId = jdbcTemplate.queryForObject("SELECT id FROM purchase_order_detail WHERE purchase_order = ?", Long.class, po);
        // Quantity 2 times multiple 1.5 gives 3, the tagNumber expected on the record.
        json(post("/admin-api/print/purchase/order-tag-details/create"),
                "{\"printType\":1,\"multiple\":1.5,\"ids\":[" + lineId + "],\"barcodeRulesCode\":\"R1\"}")
                .andExpect(jsonPath("$.code").value(0));

        // The record must carry the line's id, the rule code R1 and content that contains the
        // order number. The page body is kept so the generated record can be deleted at the end.
        String page = json(post(BASE + "/page"), "{\"pageNo\":1,\"pageSize\":10,\"purchaseOrder\":\"" + po + "\"}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].detailId").value(lineId.intValue()))
                .andExpect(jsonPath("$.data.list[0].tagNumber").value(3))
                .andExpect(jsonPath("$.data.list[0].barcodeRulesCode").value("R1"))
                .andExpect(jsonPath("$.data.list[0].content", containsString(po)))
                .andReturn().getResponse().getContentAsString();

        // A hand-made record for item 20 of the same order. The create response's data is the new
        // id.
        String created = json(post(BASE + "/create"), "{\"purchaseOrder\":\"" + po + "\",\"purchaseOrderItem\":\"20\",\"tagNumber\":4}")
                .andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
        // The numeric id is turned into text for the id request parameters below.
        String id = JsonPath.read(created, "$.data").toString();
        json(put(BASE + "/update"), "{\"id\":" + id + ",\"purchaseOrderItem\":\"20\",\"tagNumber\":6}")
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(as(ADMIN, get(BASE + "/get").param("id", id))).andExpect(jsonPath("$.data.tagNumber").value(6));
        mockMvc.perform(as(ADMIN, get(BASE + "/export-excel").param("purchaseOrder", po)))
                .andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete").param("id", id))).andExpect(jsonPath("$.code").value(0));
        // After the delete, get has no data.
        mockMvc.perform(as(ADMIN, get(BASE + "/get").param("id", id))).andExpect(jsonPath("$.data").doesNotExist());
        // Deleting the generated record through delete-list leaves the order with zero records, as
        // the final page check expects.
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete-list").param("ids", JsonPath.read(page, "$.data.list[0].id").toString())))
                .andExpect(jsonPath("$.code").value(0));
        json(post(BASE + "/page"), "{\"pageNo\":1,\"pageSize\":10,\"purchaseOrder\":\"" + po + "\"}")
                .andExpect(jsonPath("$.data.total").value(0));
    }

    private ResultActions json(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mockMvc.perform(as(ADMIN, request.contentType(MediaType.APPLICATION_JSON).content(body)));
    }

}
