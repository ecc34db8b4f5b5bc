/*
 * Covers the purchase order header endpoints end to end. Rows go in through the Excel import built
 * by importFile, and reference data for materials, customer groups and print multiples goes in by
 * JDBC. Results are read back through paging, detail paging, export, template download, completion
 * and deletion. importFile and unique are also used by the other test classes in this package.
 * Because the database is real and these tests carry no transactional annotation, each test
 * prefixes its order numbers with unique() so that filters only see its own rows.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.alibaba.excel.EasyExcel;
import com.jt.cloud.module.print.BaseIntegrationTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购订单表头（Excel 导入、按明细字段分页、详情分页带默认倍数、打印完成、导出、模板、删除）
 */
class PurchaseOrderHeaderControllerTest extends BaseIntegrationTest {

    private static final String URL = "/admin-api/print/purchase/order-header";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** 导入文件：表头一行 + 每行 {采购订单, 行号, 物料, 工厂, 数量, 科目分配类别, 售达方} */
    static MockMultipartFile importFile(String[]... lines) {
        // Each input line fills 21 columns: order in column 0, item in 1, material in 3, plant in
        // 5, quantity in 7, account assignment in 8, sold-to in 14, and fixed values everywhere
        // else.
        List<List<String>> rows = new ArrayList<>();
        for (String[] l : lines) {
            rows.add(Arrays.asList(l[0], l[1], "", l[2], "ZFG", l[3], "PC", l[4], l[5], "SO1", "10", "", "2000", "20",
                    l[6], "", "1000", "1000", "001", "V1", "供应商"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes a head row of placeholder titles c0 to c20 above the data, one for each of the 21
        // columns in a line.
        EasyExcel.write(out).head(IntStream.range(0, 21).mapToObj(i -> List.of("c" + i)).toList()).sheet().doWrite(rows);
        return new MockMultipartFile("file", "po.xlsx", "application/octet-stream", out.toByteArray());
    }

    static String unique() {
        // Ten hex characters from a random UUID, enough to keep the order numbers, groups and
        // codes of separate runs apart.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * Looks up the id of the live header with this order number; queryForObject throws if no row
     * or several rows match.
     */
    private Long headerId(String purchaseOrder) {
        return jdbcTemplate.queryForObject("SELECT id FROM purchase_order_header WHERE purchase_order = ? AND deleted = 0",
                Long.class, purchaseOrder);
    }

    /**
     * Imports the lines as ADMIN and fails the test unless the response code is 0.
     */
    private void importOrders(String[]... lines) throws Exception {
        mockMvc.perform(as(ADMIN, multipart(URL + "/import").file(importFile(lines))))
                .andExpect(jsonPath("$.code").value(0));
    }

    @Test
    void importedOrdersArePagedByLineFieldsAndDetailsCarryTheGroupMultiples() throws Exception {
        String u = unique();
        String po1 = "dr" + u + "A", po2 = "dr" + u + "B", customer = "C" + u;
        // Item 10 of po1 is sold to the customer with a 000 prefix, yet the multiples expected
        // below still apply to it. po2 uses plant Q and account assignment M, and the xx order
        // shares plant P.
        importOrders(new String[]{po1, "10", "M" + u + "-1", "P" + u, "50", "", "000" + customer},
                new String[]{po1, "20", "M" + u + "-2", "P" + u, "7", "", customer},
                new String[]{po1, "30", "M" + u + "-3", "P" + u, "2000", "", customer},
                new String[]{po2, "10", "M" + u + "-4", "Q" + u, "5", "M", customer},
                new String[]{"xx" + u, "10", "M" + u + "-5", "P" + u, "5", "", customer});
        // 物料、客户组、客户组的打印倍数（标准单 orderType=1）由 SQL 放入
        jdbcTemplate.update("INSERT INTO material_base_info(material_no, material_name, style_no) VALUES (?, '物料一', ?)",
                "M" + u + "-1", "STY" + u);
        jdbcTemplate.update("INSERT INTO customer_group_info(customer_group, customer_sap_code) VALUES (?, ?)", "G" + u, customer);
        jdbcTemplate.update("INSERT INTO print_quantity_header(customer_group, order_type) VALUES (?, 1)", "G" + u);
        Long qh = jdbcTemplate.queryForObject("SELECT id FROM print_quantity_header WHERE customer_group = ?", Long.class, "G" + u);
        // Intervals (0, 50] at 1.5 and (50, 1000] at 1.1: quantity 50 gets 1.5 and 75 tags, 7 gets
        // 1.5 and 10.5 rounded up to 11, and 2000 lies in no interval, so it keeps 1 and 2000
        // tags.
        jdbcTemplate.update("INSERT INTO print_quantity_details(header_id, min_quantity, max_quantity, multiplier) VALUES"
                + " (?, 0, 50, 1.5), (?, 50, 1000, 1.1)", qh, qh);

        // 只导入 dr 开头的订单；按明细字段（工厂、款号）筛选表头
        mockMvc.perform(as(ADMIN, post(URL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"plant\":\"P" + u + "\"}")))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].purchaseOrder").value(po1))
                .andExpect(jsonPath("$.data.list[0].totalQuantity").value(2057));
        // The plant filter above reaches po1 and the xx order, yet the total must be 1 because
        // only dr orders are imported, and the total quantity is 50 + 7 + 2000 = 2057. The style
        // filter here reaches the header through the material of item 10.
        mockMvc.perform(as(ADMIN, post(URL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"styleNo\":\"STY" + u + "\"}")))
                .andExpect(jsonPath("$.data.list[*].purchaseOrder", contains(po1)));

        // 详情：物料数据 + 由客户组倍数区间 (min, max] 得出的默认倍数与期望标签数（向上取整），不在区间内为 1
        mockMvc.perform(as(ADMIN, post(URL + "/detailsPage").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + headerId(po1) + "}")))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[*].purchaseOrderItem", contains("10", "20", "30")))
                .andExpect(jsonPath("$.data.list[0].materialName").value("物料一"))
                .andExpect(jsonPath("$.data.list[*].defaultMultiple", contains(1.5, 1.5, 1)))
                .andExpect(jsonPath("$.data.list[*].expectTagNumber", contains(75, 11, 2000)));
        // 专用单（科目分配类别 M）没有配置：倍数 1
        mockMvc.perform(as(ADMIN, post(URL + "/detailsPage").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"purchaseOrder\":\"" + po2 + "\"}")))
                .andExpect(jsonPath("$.data.list[*].defaultMultiple", contains(1)))
                .andExpect(jsonPath("$.data.list[*].expectTagNumber", contains(5)));
    }

    @Test
    void exportHoldsTheFilteredRowsAndTemplateHasTheImportColumns() throws Exception {
        String u = unique();
        // Two orders share plant P with this suffix, so the export filtered by plant must hold
        // exactly these two rows.
        importOrders(new String[]{"dr" + u + "A", "10", "M" + u, "P" + u, "1", "", "C1"},
                new String[]{"dr" + u + "B", "10", "M" + u, "P" + u, "1", "", "C1"});

        byte[] xls = mockMvc.perform(as(ADMIN, get(URL + "/export-excel").param("plant", "P" + u)))
                .andReturn().getResponse().getContentAsByteArray();
        // The default head row count of 1 skips the export's title row, leaving one map per data
        // row.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xls)).sheet().doReadSync();
        assertThat(rows).hasSize(2);
        assertThat(rows.toString()).contains("dr" + u + "A", "dr" + u + "B");

        byte[] template = mockMvc.perform(as(ADMIN, post(URL + "/downloadTemplate")))
                .andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) returns the template's title row as data, so columns 0 and 7 name the
        // order and quantity columns at the positions where importFile writes them.
        List<Map<Integer, String>> head = EasyExcel.read(new ByteArrayInputStream(template)).headRowNumber(0).sheet().doReadSync();
        assertThat(head.get(0).get(0)).isEqualTo("采购订单号");
        assertThat(head.get(0).get(7)).isEqualTo("采购数量");
    }

    @Test
    void completeStatusMarksPrintedAndDeleteRemovesHeadersWithTheirLines() throws Exception {
        String u = unique();
        String po1 = "dr" + u + "A", po2 = "dr" + u + "B", po3 = "dr" + u + "C";
        importOrders(new String[]{po1, "10", "M", "P", "1", "", "C1"}, new String[]{po1, "20", "M", "P", "1", "", "C1"},
                new String[]{po2, "10", "M", "P", "1", "", "C1"}, new String[]{po3, "10", "M", "P", "1", "", "C1"});
        // po1 has two lines and po2 and po3 one each, so the count after deletion covers four
        // lines.
        Long id1 = headerId(po1), id2 = headerId(po2), id3 = headerId(po3);

        mockMvc.perform(as(ADMIN, get(URL + "/updateCompleteStatus").param("id", id1.toString())))
                .andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(as(ADMIN, get(URL + "/get").param("id", id1.toString())))
                .andExpect(jsonPath("$.data.printed").value(1))
                .andExpect(jsonPath("$.data.printedByName").value("admin"));
        // Id -1 matches no header, so the call answers with this error code.
        mockMvc.perform(as(ADMIN, get(URL + "/updateCompleteStatus").param("id", "-1")))
                .andExpect(jsonPath("$.code").value(1003006004));

        // Checked before deletion, so the zero count afterwards shows that the delete removed
        // lines that were there.
        mockMvc.perform(as(ADMIN, get(URL + "/order-detail/list-by-header-id").param("headerId", id1.toString())))
                .andExpect(jsonPath("$.data[*].purchaseOrderItem", contains("10", "20")));
        mockMvc.perform(as(ADMIN, delete(URL + "/delete").param("id", id1.toString()))).andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(as(ADMIN, delete(URL + "/delete-list").param("ids", id2 + "," + id3))).andExpect(jsonPath("$.data").value(true));
        // The single delete and the list delete together must leave no live line under any of the
        // three headers.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM purchase_order_detail WHERE header_id IN (?, ?, ?) AND deleted = 0",
                Integer.class, id1, id2, id3)).isZero();
        mockMvc.perform(as(ADMIN, post(URL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"purchaseOrder\":\"dr" + u + "\"}")))
                .andExpect(jsonPath("$.data.total").value(0));
    }

}
