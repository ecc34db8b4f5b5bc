/*
 * Drives the purchase order line endpoints over HTTP. Lines are created either directly or through
 * the header Excel import, and material rows are added by JDBC so the capacity queries can join a
 * material name, a customer name and a style. Each test scopes its data with a unique order
 * prefix. The capacity checks compare the paged list, the summed quantity and the exported
 * workbook against the same three imported lines.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;
import com.jt.cloud.module.print.BaseIntegrationTest;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static com.jt.cloud.module.print.controller.admin.purchaseorder.PurchaseOrderHeaderControllerTest.importFile;
import static com.jt.cloud.module.print.controller.admin.purchaseorder.PurchaseOrderHeaderControllerTest.unique;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购订单明细（增改查删、分页、产能统计分页/总数/导出、售达方下拉）
 */
class PurchaseOrderDetailControllerTest extends BaseIntegrationTest {

    private static final String URL = "/admin-api/print/purchase/order-detail";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void lineCrudAndPage() throws Exception {
        String u = unique();
        // Header id -7 has no header row created here; the final lookup by that id shows that the
        // deleted line is gone.
        String body = "{\"headerId\":-7,\"purchaseOrder\":\"dr" + u + "\",\"purchaseOrderItem\":\"10\",\"orderQuantity\":3}";
        String created = mockMvc.perform(as(ADMIN, post(URL + "/create").contentType(MediaType.APPLICATION_JSON).content(body)))
                .andReturn().getResponse().getContentAsString();
        Number id = JsonPath.read(created, "$.data");

        // Builds the update body from the create body by inserting the new id and changing the
        // quantity from 3 to 4.
        mockMvc.perform(as(ADMIN, put(URL + "/update").contentType(MediaType.APPLICATION_JSON)
                        .content(body.replace("\"orderQuantity\":3", "\"id\":" + id + ",\"orderQuantity\":4"))))
                .andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(as(ADMIN, get(URL + "/get").param("id", id.toString())))
                .andExpect(jsonPath("$.data.orderQuantity").value(4));
        mockMvc.perform(as(ADMIN, post(URL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"purchaseOrder\":\"dr" + u + "\"}")))
                .andExpect(jsonPath("$.data.total").value(1));
        mockMvc.perform(as(ADMIN, delete(URL + "/delete").param("id", id.toString()))).andExpect(jsonPath("$.data").value(true));
        // The filter on purchaseOrder must match nothing, since the delete removed the only line
        // with this order number.
        mockMvc.perform(as(ADMIN, get(URL + "/getDetailsByHeaderId").param("headerId", "-7")))
                .andExpect(jsonPath("$.data[?(@.purchaseOrder == 'dr" + u + "')]").isEmpty());
    }

    @Test
    void capacityPageTotalAndExportAgreeWithTheLinesAndTheirMaterials() throws Exception {
        String u = unique();
        String po1 = "dr" + u + "A", po2 = "dr" + u + "B";
        // Three lines: po1 item 10 of material M with 12, po1 item 20 of material N with 3, and
        // po2 item 10 of material M with 100; po1 is sold to S and po2 to T.
        mockMvc.perform(as(ADMIN, multipart("/admin-api/print/purchase/order-header/import").file(importFile(
                new String[]{po1, "10", "M" + u, "P", "12", "", "S" + u},
                new String[]{po1, "20", "N" + u, "P", "3", "", "S" + u},
                new String[]{po2, "10", "M" + u, "P", "100", "", "T" + u}))));
        // Only material M gets a base-info row, so only the two M lines can show a material name,
        // a customer name and a style.
        jdbcTemplate.update("INSERT INTO material_base_info(material_no, material_name, style_no, name) VALUES (?, '物料描述一', ?, '客户名一')",
                "M" + u, "STY" + u);
        Long h1 = jdbcTemplate.queryForObject("SELECT id FROM purchase_order_header WHERE purchase_order = ?", Long.class, po1);
        // Marks po1 printed, so the printed filter below matches its two lines but not po2's.
        mockMvc.perform(as(ADMIN, get("/admin-api/print/purchase/order-header/updateCompleteStatus").param("id", h1.toString())));

        String all = "{\"purchaseOrder\":\"dr" + u + "\"}";
        // contains demands exactly these values in this order, so both M lines must show the
        // joined names and no other M line may appear.
        mockMvc.perform(as(ADMIN, post(URL + "/capacityTotalPage").contentType(MediaType.APPLICATION_JSON).content(all)))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[?(@.material == 'M" + u + "')].materialName", contains("物料描述一", "物料描述一")))
                .andExpect(jsonPath("$.data.list[?(@.material == 'M" + u + "')].customerMaterialName", contains("客户名一", "客户名一")));
        // With printed=1 only po1's two lines count (total 2); page size 1 and page 2 leave just
        // the second line, item 20.
        mockMvc.perform(as(ADMIN, post(URL + "/capacityTotalPage").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"purchaseOrder\":\"dr" + u + "\",\"printed\":1,\"pageSize\":1,\"pageNo\":2}")))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].purchaseOrderItem", contains("20")));
        // Sums the order quantity over all three lines: 12 + 3 + 100 = 115.
        mockMvc.perform(as(ADMIN, post(URL + "/getCapacityTotal").contentType(MediaType.APPLICATION_JSON).content(all)))
                .andExpect(jsonPath("$.data").value(115));
        // The style filter keeps only lines whose material has that style, which are the two M
        // lines: 12 + 100 = 112.
        mockMvc.perform(as(ADMIN, post(URL + "/getCapacityTotal").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"styleNo\":\"STY" + u + "\"}")))
                .andExpect(jsonPath("$.data").value(112));

        byte[] xlsx = mockMvc.perform(as(ADMIN, post(URL + "/exportCapacityTotal").contentType(MediaType.APPLICATION_JSON).content(all)))
                .andReturn().getResponse().getContentAsByteArray();
        // With the default head row count of 1, the first sheet row is taken as titles, and the
        // three data rows come back keyed by column index.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertThat(rows).hasSize(3);
        // 列 12 物料号，13 物料描述
        assertThat(rows).filteredOn(r -> ("M" + u).equals(r.get(12))).extracting(r -> r.get(13)).containsOnly("物料描述一").hasSize(2);
    }

    @Test
    void customerCodeListListsTheSoldToParties() throws Exception {
        String u = unique();
        // The sold-to codes 00S and S share the same suffix.
        mockMvc.perform(as(ADMIN, multipart("/admin-api/print/purchase/order-header/import").file(importFile(
                new String[]{"dr" + u, "10", "M", "P", "1", "", "00S" + u}, new String[]{"dr" + u, "20", "M", "P", "1", "", "S" + u}))));
        // The expected list holds S plus the suffix exactly once, so the codes must come back
        // without the leading zeros and with the two lines merged.
        mockMvc.perform(as(ADMIN, get(URL + "/getCustomerCodeList").param("keyword", u)))
                .andExpect(jsonPath("$.data", contains("S" + u)));
        // Without a keyword the list is unfiltered, so only the presence of this run's code is
        // checked.
        mockMvc.perform(as(ADMIN, get(URL + "/getCustomerCodeList")))
                .andExpect(jsonPath("$.data[?(@ == 'S" + u + "')]").isNotEmpty());
    }

}
