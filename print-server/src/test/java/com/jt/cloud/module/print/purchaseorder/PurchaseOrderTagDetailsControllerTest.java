/*
 * Tests tag generation from purchase order lines for the four print types, and the edit,
 * print-status, get, export and delete endpoints on the tags. Each test makes its own order number
 * and inserts one material_base_info row and its purchase_order_detail lines directly. It then
 * posts to create and reads the tags back through page, filtered by that order. For line-by-line
 * and merged tags the count is quantity times multiple, rounded up; for reprint and box tags it
 * comes from the request.
 */
package com.jt.cloud.module.print.purchaseorder;

import com.jayway.jsonpath.JsonPath;
import com.jt.cloud.module.print.BaseIntegrationTest;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 按采购订单行项目生成标签（逐行、合并、补打、箱贴），及标签的修改、打印状态、查询、删除、导出
 */
class PurchaseOrderTagDetailsControllerTest extends BaseIntegrationTest {

    private static final String BASE = "/admin-api/print/purchase/order-tag-details";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void lineByLineTagsAreGeneratedPrintedEditedAndDeleted() throws Exception {
        String po = uniqueOrder();
        String material = insertMaterial(po);
        // Item 20 is inserted before item 10, so the page order shown below follows the item
        // value, not insertion order.
        long item20 = insertLine(po, "20", material, "10.5");
        long item10 = insertLine(po, "10", material, "3");

        // With multiple 1.1, item 10's quantity 3 gives 3.3, rounded up to 4, and item 20's 10.5
        // gives 11.55, rounded up to 12. These are the counts the page check expects.
        create("{\"printType\":1,\"multiple\":1.1,\"ids\":[" + item20 + "," + item10 + "],"
                + "\"barcodeTemplateCode\":\"T1\",\"barcodeTemplateName\":\"Tpl1\"}").andExpect(jsonPath("$.code").value(0));

        // 每行一条标签，物料信息已带出，标签数 = 数量 × 倍数 向上取整，按行项目数值排序
        String page = page(po).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].purchaseOrderItem", contains("10", "20")))
                .andExpect(jsonPath("$.data.list[*].tagNumber", contains(4, 12)))
                .andExpect(jsonPath("$.data.list[*].detailId", contains((int) item10, (int) item20)))
                .andExpect(jsonPath("$.data.list[0].styleNo").value("ST-" + po))
                .andExpect(jsonPath("$.data.list[0].price").value(startsWith("59.9")))
                .andExpect(jsonPath("$.data.list[0].barcodeTemplateName").value("Tpl1"))
                .andExpect(jsonPath("$.data.list[0].printed").value(0))
                .andReturn().getResponse().getContentAsString();
        // Tag ids in page order: index 0 belongs to item 10 and index 1 to item 20.
        List<Integer> ids = JsonPath.read(page, "$.data.list[*].id");

        // updatePrintStatus is given a line id, item10, and the tag for item 10 then reads printed
        // 1.
        postJson(BASE + "/updatePrintStatus", "{\"ids\":[" + item10 + "]}").andExpect(jsonPath("$.code").value(0));
        // Setting item 20's multiple to 2 recomputes its count as 10.5 × 2 = 21.
        postJson(BASE + "/update", "{\"id\":" + ids.get(1) + ",\"multiple\":2}").andExpect(jsonPath("$.code").value(0));
        page(po).andExpect(jsonPath("$.data.list[*].printed", contains(1, 0)))
                .andExpect(jsonPath("$.data.list[1].tagNumber").value(21));
        mockMvc.perform(as(ADMIN, get(BASE + "/get").param("id", ids.get(0).toString())))
                .andExpect(jsonPath("$.data.purchaseOrderItem").value("10"));
        // Export is filtered by the order number, and only its content type is checked.
        mockMvc.perform(as(ADMIN, get(BASE + "/export-excel").param("purchaseOrder", po)))
                .andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));

        // delete takes a tag id and leaves one tag. delete-list then removes the last one by an
        // ids parameter.
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete").param("id", ids.get(0).toString())))
                .andExpect(jsonPath("$.code").value(0));
        page(po).andExpect(jsonPath("$.data.total").value(1));
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete-list").param("ids", ids.get(1).toString())))
                .andExpect(jsonPath("$.code").value(0));
        page(po).andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void mergedReprintAndBoxTags() throws Exception {
        String po = uniqueOrder();
        String material = insertMaterial(po);
        long first = insertLine(po, "10", material, "3");
        long second = insertLine(po, "20", material, "4.5");
        // This line has a different material number, so it is not merged with the first two.
        long other = insertLine(po, "30", material + "-B", "7");

        // 合并：同物料的行合并为一行（数量相加），其他物料单独一行
        create("{\"printType\":2,\"multiple\":2,\"ids\":[" + first + "," + second + "," + other + "]}")
                .andExpect(jsonPath("$.code").value(0));
        // Items 10 and 20 merge into one line of 3 + 4.5 = 7.5, which at multiple 2 gives 15 tags.
        // The other material gives 7 × 2 = 14.
        page(po).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].orderQuantity").value(7.5))
                .andExpect(jsonPath("$.data.list[0].tagNumber").value(15))
                .andExpect(jsonPath("$.data.list[1].tagNumber").value(14));
        // The order's tags are deleted directly between cases, so each page check sees only the
        // tags of one create.
        clearTags(po);

        // 补打：标签数取补打数量，倍数取该行默认倍数
        create("{\"printType\":3,\"addPrintNumberList\":[{\"id\":" + second + ",\"addPrintNumber\":5,\"defaultMultiple\":1.5}]}")
                .andExpect(jsonPath("$.code").value(0));
        // The reprint tag points at the listed line. Its count is addPrintNumber 5 and its
        // multiple is defaultMultiple 1.5; the count is neither 5 × 1.5 nor taken from the line's
        // quantity.
        page(po).andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].detailId").value((int) second))
                .andExpect(jsonPath("$.data.list[0].tagNumber").value(5))
                .andExpect(jsonPath("$.data.list[0].multiple").value(1.5));
        clearTags(po);

        // 箱贴：每行打印数量张
        create("{\"printType\":4,\"printNumber\":3,\"ids\":[" + first + "," + other + "]}").andExpect(jsonPath("$.code").value(0));
        // Box tags take printNumber for each listed line, whatever the line's quantity, so both
        // lines get 3.
        page(po).andExpect(jsonPath("$.data.list[*].tagNumber", contains(3, 3)));
    }

    @Test
    void refusals() throws Exception {
        // An empty id list, an empty reprint list and an id with no line share one refusal code. A
        // missing printType and an empty print-status body share another. An unknown tag id on
        // update or delete gets a third.
        create("{\"printType\":1,\"ids\":[]}").andExpect(jsonPath("$.code").value(1003006001));
        create("{\"printType\":3,\"addPrintNumberList\":[]}").andExpect(jsonPath("$.code").value(1003006001));
        create("{\"printType\":1,\"ids\":[-1]}").andExpect(jsonPath("$.code").value(1003006001));
        create("{\"ids\":[1]}").andExpect(jsonPath("$.code").value(1003006002));
        postJson(BASE + "/updatePrintStatus", "{}").andExpect(jsonPath("$.code").value(1003006002));
        postJson(BASE + "/update", "{\"id\":-1,\"multiple\":2}").andExpect(jsonPath("$.code").value(1003006003));
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete").param("id", "-1"))).andExpect(jsonPath("$.code").value(1003006003));
    }

    /**
     * nanoTime keeps order numbers apart between tests in one run. The material number, style and
     * barcode are all built from this order number.
     */
    private String uniqueOrder() {
        return "T" + System.nanoTime();
    }

    /**
     * Inserts the material with number M plus the order, style ST- plus the order and price 59.9.
     * The page check reads these back through the tag.
     */
    private String insertMaterial(String po) {
        String materialNo = "M" + po;
        jdbcTemplate.update("INSERT INTO material_base_info (material_no, material_name, style_no, barcode, color, size, price)"
                + " VALUES (?, 'Shirt', ?, ?, 'Red', 'XL', 59.9)", materialNo, "ST-" + po, "B" + po);
        return materialNo;
    }

    /**
     * The quantity goes in as a BigDecimal parsed from text, so 10.5 reaches the column exactly.
     * The id is read back by order and item, which are unique within one test's order.
     */
    private long insertLine(String po, String item, String material, String quantity) {
        jdbcTemplate.update("INSERT INTO purchase_order_detail (purchase_order, purchase_order_item, material, order_quantity)"
                + " VALUES (?, ?, ?, ?)", po, item, material, new BigDecimal(quantity));
        return jdbcTemplate.queryForObject("SELECT id FROM purchase_order_detail WHERE purchase_order = ? AND purchase_order_item = ?",
                Long.class, po, item);
    }

    private void clearTags(String po) {
        jdbcTemplate.update("DELETE FROM purchase_order_tag_details WHERE purchase_order = ?", po);
    }

    private ResultActions create(String body) throws Exception {
        return postJson(BASE + "/create", body);
    }

    private ResultActions page(String po) throws Exception {
        return postJson(BASE + "/page", "{\"pageNo\":1,\"pageSize\":10,\"purchaseOrder\":\"" + po + "\"}");
    }

    private ResultActions postJson(String url, String body) throws Exception {
        return mockMvc.perform(as(ADMIN, post(url)
                .contentType(MediaType.APPLICATION_JSON).content(body)));
    }

}
