/*
 * Exercises print multiple headers, each a customer group and order type with a list of quantity
 * intervals, together with the operation log that records their changes. Bodies are built as JSON
 * strings by header, with an id spliced in front for updates, and create posts a body and returns
 * the new id. One test follows a header through creation, update, export and deletion, then reads
 * the three log entries this produced. Another checks rejected inputs, and the last drives the log
 * endpoints on their own.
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
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static com.jt.cloud.module.print.controller.admin.purchaseorder.PurchaseOrderHeaderControllerTest.unique;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 打印倍数（带明细新增、重复客户组+类型与错误区间被拒、修改、导出、删除，每次变更写操作日志）；操作日志
 */
class QuantityHeaderControllerTest extends BaseIntegrationTest {

    private static final String URL = "/admin-api/print/quantity-header";
    private static final String LOG = "/admin-api/print/quantity-operation-log";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Adds the JSON content type, the body and the ADMIN token in one step.
     */
    private static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String body) {
        return as(ADMIN, request.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * details is pasted into the array unchanged, so an empty string gives an empty detail list.
     */
    private static String header(String group, int orderType, String details) {
        return "{\"customerGroup\":\"" + group + "\",\"orderType\":" + orderType + ",\"quantityDetailss\":[" + details + "]}";
    }

    /**
     * Fails the test unless code is 0, then reads data as the new id; JsonPath may yield an
     * Integer or a Long, hence the cast through Number.
     */
    private Long create(String body) throws Exception {
        return ((Number) JsonPath.read(mockMvc.perform(json(post(URL + "/create"), body))
                .andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString(), "$.data")).longValue();
    }

    @Test
    void createUpdateExportAndDeleteWriteOperationLogs() throws Exception {
        String g = "G" + unique();
        // Two intervals, 0 to 50 at 1.5 and 50 to 100 at 1.1; the detail list must come back in
        // this order.
        Long id = create(header(g, 1, "{\"seq\":1,\"minQuantity\":0,\"maxQuantity\":50,\"multiplier\":1.5},"
                + "{\"seq\":2,\"minQuantity\":50,\"maxQuantity\":100,\"multiplier\":1.1}"));
        mockMvc.perform(as(ADMIN, get(URL + "/get").param("id", id.toString())))
                .andExpect(jsonPath("$.data.customerGroup").value(g))
                .andExpect(jsonPath("$.data.creatorName").value("admin"));
        mockMvc.perform(as(ADMIN, get(URL + "/quantity-details/list-by-header-id").param("headerId", id.toString())))
                .andExpect(jsonPath("$.data[*].multiplier", contains(1.5, 1.1)));

        // replaceFirst puts the id in as the first field of the object; the update replaces both
        // intervals with one interval, 0 to 9 at 2.
        mockMvc.perform(json(put(URL + "/update"), header(g, 1, "{\"seq\":1,\"minQuantity\":0,\"maxQuantity\":9,\"multiplier\":2}")
                        .replaceFirst("\\{", "{\"id\":" + id + ",")))
                .andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(as(ADMIN, get(URL + "/quantity-details/list-by-header-id").param("headerId", id.toString())))
                .andExpect(jsonPath("$.data[*].maxQuantity", contains(9)));
        mockMvc.perform(json(post(URL + "/page"), "{\"customerGroup\":\"" + g + "\"}"))
                .andExpect(jsonPath("$.data.total").value(1));

        // The export filtered by group must hold exactly one row, with the group among its cell
        // values.
        byte[] xls = mockMvc.perform(as(ADMIN, get(URL + "/export-excel").param("customerGroup", g)))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xls)).sheet().doReadSync();
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsValue(g);

        mockMvc.perform(as(ADMIN, delete(URL + "/delete").param("id", id.toString()))).andExpect(jsonPath("$.data").value(true));
        // After the delete, the header's id has no details left.
        mockMvc.perform(as(ADMIN, get(URL + "/quantity-details/list-by-header-id").param("headerId", id.toString())))
                .andExpect(jsonPath("$.data").isEmpty());
        // 日志：新增、编辑（带原明细与新明细）、删除
        String page = mockMvc.perform(json(post(LOG + "/page"), "{\"headerId\":" + id + "}"))
                .andExpect(jsonPath("$.data.list[*].operationName", contains("删除", "编辑", "新增")))
                .andReturn().getResponse().getContentAsString();
        // The log page lists newest first (delete, edit, create), so index 1 is the edit entry,
        // whose old details still hold maxQuantity 100 and whose new details hold 9.
        String updateLog = JsonPath.read(page, "$.data.list[1].id").toString();
        mockMvc.perform(as(ADMIN, get(LOG + "/get").param("id", updateLog)))
                .andExpect(jsonPath("$.data.operationType").value(2))
                .andExpect(jsonPath("$.data.oldQuantityDetails").value(containsString("\"maxQuantity\":100")))
                .andExpect(jsonPath("$.data.newQuantityDetails").value(containsString("\"maxQuantity\":9")));
    }

    @Test
    void duplicateGroupAndTypeEmptyDetailsAndBadIntervalsAreRefused() throws Exception {
        String g = "G" + unique();
        String detail = "{\"seq\":1,\"minQuantity\":0,\"maxQuantity\":10,\"multiplier\":1}";
        // The first create succeeds and takes the pair of group g with order type 1.
        Long id = create(header(g, 1, detail));

        // The same group and type again is refused with the duplicate code.
        mockMvc.perform(json(post(URL + "/create"), header(g, 1, detail)))
                .andExpect(jsonPath("$.code").value(1003005002));
        // Order type 0 with no intervals gets its own code.
        mockMvc.perform(json(post(URL + "/create"), header(g, 0, "")))
                .andExpect(jsonPath("$.code").value(1003005003));
        // An interval whose minimum equals its maximum (10 to 10) gets yet another code.
        mockMvc.perform(json(post(URL + "/create"), header(g, 0, "{\"seq\":1,\"minQuantity\":10,\"maxQuantity\":10,\"multiplier\":1}")))
                .andExpect(jsonPath("$.code").value(1003005004));
        // 被拒的新增整体回滚：没有留下表头
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM print_quantity_header WHERE customer_group = ?", Integer.class, g))
                .isEqualTo(1);

        // 修改成另一条已有的客户组+类型被拒；不存在的编号被拒
        create(header(g, 0, detail));
        // Group g now exists with types 1 and 0, so moving the first header to type 0 clashes with
        // the second and gets the duplicate code.
        mockMvc.perform(json(put(URL + "/update"), header(g, 0, detail).replaceFirst("\\{", "{\"id\":" + id + ",")))
                .andExpect(jsonPath("$.code").value(1003005002));
        // Id -1 matches no header, and the test expects a code different from the duplicate one.
        mockMvc.perform(json(put(URL + "/update"), header(g, 1, detail).replaceFirst("\\{", "{\"id\":-1,")))
                .andExpect(jsonPath("$.code").value(1003005001));
    }

    @Test
    void operationLogCrud() throws Exception {
        String g = "G" + unique();
        // Log entries can also be created directly, with the new id returned in data.
        Long id = ((Number) JsonPath.read(mockMvc.perform(json(post(LOG + "/create"), "{\"customerGroup\":\"" + g + "\",\"operationType\":1}"))
                .andReturn().getResponse().getContentAsString(), "$.data")).longValue();
        mockMvc.perform(json(put(LOG + "/update"), "{\"id\":" + id + ",\"customerGroup\":\"" + g + "\",\"remark\":\"r\"}"))
                .andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(as(ADMIN, get(LOG + "/get").param("id", id.toString()))).andExpect(jsonPath("$.data.remark").value("r"));
        mockMvc.perform(json(post(LOG + "/page"), "{\"customerGroup\":\"" + g + "\"}")).andExpect(jsonPath("$.data.total").value(1));
        // ids takes a comma-separated list; once this single id is gone, the page by group is
        // empty.
        mockMvc.perform(as(ADMIN, delete(LOG + "/delete-list").param("ids", id.toString()))).andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(json(post(LOG + "/page"), "{\"customerGroup\":\"" + g + "\"}")).andExpect(jsonPath("$.data.total").value(0));
    }

}
