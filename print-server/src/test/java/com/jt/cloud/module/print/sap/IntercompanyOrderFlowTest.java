/*
 * Tests the intercompany order flow. Sales order items and prices are seeded through SAP, and each
 * item's result is read from intercompany_order_flow. Items that have a price are expected to be
 * sent on as an intercompany sales order and purchase order, both recorded as 201. Items without a
 * price get a row but stay unsent. The first test drives the create endpoint with a priced and an
 * unpriced document. The second runs intercompanyOrderFlowJob twice, adding the price between
 * runs, and expects one row that ends up sent.
 */
package com.jt.cloud.module.print.sap;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 公司间订单流转（POST /intercompany-order-flow/create 与任务 intercompanyOrderFlowJob），SAP 替身提供销售订单行、价格并接收订单
 */
class IntercompanyOrderFlowTest extends SapStandInTestSupport {

    /**
     * Used as the creation and change date of every seeded item, and as the day passed to create
     * and to the job.
     */
    private static final String DAY = "2005-06-07";

    /**
     * Each item is seeded with quantity 12 PC, sales organisation 2200 and plant 2201, with
     * creation and change date DAY.
     */
    private void salesOrderItem(String salesDocument, String item, String product) {
        SAP.entitySet("YY1_SalesOrderItem").add(record("SalesDocument", salesDocument, "SalesDocumentItem", item,
                "SalesOrganization", "2200", "CreationDate", sapDate(DAY), "LastChangeDate", sapDate(DAY), "Product", product,
                "OrderQuantity", "12", "OrderQuantityUnit", "PC", "YY1_FD_ZDDSX_SDH", "01", "Plant", "2201"));
    }

    /**
     * Prices are keyed by product for sales organisation 2112 and customer 2210. The tests expect
     * these codes on the rows as seller and buyer.
     */
    private void price(String product, String value) {
        SAP.entitySet("YY1_IntercompanyPrice").add(record("Product", product, "SalesOrganization", "2112", "Customer", "2210",
                "ConditionRateValue", value, "ConditionRateValueUnit", "CNY"));
    }

    /**
     * Only rows with deleted = 0 are returned, ordered by item, so index 0 is item 10.
     */
    private List<Map<String, Object>> rows(String salesDocument) {
        return jdbcTemplate.queryForList("SELECT * FROM intercompany_order_flow WHERE sales_document = ? AND deleted = 0 ORDER BY sales_document_item",
                salesDocument);
    }

    @Test
    void createSendsPricedOrdersAndLeavesAnOrderWithoutPriceUnsent() throws Exception {
        String priced = "7" + unique(6), unpriced = "7" + unique(6), product = "P" + unique(8);
        salesOrderItem(priced, "000010", product + "A");
        salesOrderItem(priced, "000020", product + "B");
        salesOrderItem(unpriced, "000010", product + "C");
        price(product + "A", "12.50");
        price(product + "B", "13.80");

        mockMvc.perform(as(ADMIN, post("/admin-api/print/intercompany-order-flow/create")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"syncDate\":\"" + DAY + "\"}")))
                .andExpect(jsonPath("$.code").value(0));

        List<Map<String, Object>> sent = rows(priced);
        assertThat(sent).hasSize(2).allSatisfy(row -> assertThat(row)
                .containsEntry("sales_doc_interface_success", 201).containsEntry("purchase_order_interface_success", 201)
                .containsEntry("intercompany_buyer_code", "2210").containsEntry("intercompany_seller_code", "2112"));
        String salesOrder = (String) sent.get(0).get("intercompany_sales_document");
        // The created intercompany sales order number must parse as a number of at least 5900000.
        assertThat(Long.parseLong(salesOrder)).isGreaterThanOrEqualTo(5900000L);
        // Both items go into one purchase order, numbered the same as the intercompany sales
        // order, with items 10 and 20.
        assertThat(sent).extracting(row -> row.get("intercompany_purchase_order")).containsOnly(salesOrder);
        assertThat(sent).extracting(row -> row.get("intercompany_purchase_order_item")).containsExactly("10", "20");
        // The unpriced document has a row with status 0 and no intercompany sales document.
        assertThat(rows(unpriced)).singleElement().satisfies(row -> assertThat(row)
                .containsEntry("sales_doc_interface_success", 0).containsEntry("intercompany_sales_document", null));
        mockMvc.perform(as(ADMIN, get("/admin-api/print/intercompany-order-flow/page").param("salesDocument", priced)))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].salesDocInterfaceSuccess").value(201));
        // Only the unpriced document's rows are removed here.
        jdbcTemplate.update("DELETE FROM intercompany_order_flow WHERE sales_document = ?", unpriced);
    }

    @Test
    void jobSendsTheOrderOnceSapHasItsPriceWithoutPullingRowsTwice() throws Exception {
        String salesDocument = "7" + unique(6), product = "P" + unique(8);
        salesOrderItem(salesDocument, "000010", product);
        // The first run has no price to use, so it leaves one row at status 0.
        runJob("intercompanyOrderFlowJob", DAY);
        assertThat(rows(salesDocument)).singleElement().satisfies(row -> assertThat(row).containsEntry("sales_doc_interface_success", 0));

        price(product, "0.35");
        // After the price is added, the second run updates that same single row to 201 on both
        // interfaces and stores the price unit CNY. The item is not pulled in again as a second
        // row.
        runJob("intercompanyOrderFlowJob", DAY);

        assertThat(rows(salesDocument)).singleElement().satisfies(row -> assertThat(row)
                .containsEntry("sales_doc_interface_success", 201).containsEntry("purchase_order_interface_success", 201)
                .containsEntry("condition_rate_value_unit", "CNY"));
    }

}
