/*
 * Tests the intercompany inventory process against entity sets seeded through SAP, reading results
 * from intercompany_inventory_process. The first test seeds a sales order, a matching purchase
 * order and a stock line for a fresh product, calls create, and expects creation, posting and
 * receipt all stored as 201 with both documents filled in. The second test starts from a row whose
 * delivery is already created and runs intercompanyInventoryJob directly. It expects posting to be
 * stored as 500 and the flow to stop there.
 */
package com.jt.cloud.module.print.sap;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 公司间库存流程（POST /intercompany-inventory-process/create 与任务 intercompanyInventoryJob）：
 * 拉取库存、创建交货单、发货过账、采购收货，SAP 替身提供库存并接收单据
 */
class IntercompanyInventoryProcessTest extends SapStandInTestSupport {

    @Test
    void createDeliversPostsAndReceivesTheStock() throws Exception {
        // The sales order and the purchase order share one number. The purchase order's company
        // and supplier are the sales order's sold-to party and sales organisation, the other way
        // round.
        String order = "57" + unique(5), product = "P" + unique(8);
        SAP.entitySet("A_SalesOrder").add(record("SalesOrder", order, "SalesOrganization", "2112", "SoldToParty", "2210"));
        SAP.entitySet("A_PurchaseOrder").add(record("PurchaseOrder", order, "CompanyCode", "2210", "Supplier", "2112"));
        SAP.entitySet("YY1_IntercompanyStock").add(record("Product", product, "Plant", "2112", "StorageLocation", "1001",
                "SDDocument", order, "SDDocumentItem", "000010", "SalesOrganization", "2112", "DistributionChannel", "10",
                "SoldToParty", "2210", "MatlWrhsStkQtyInMatlBaseUnit", "5.000", "MaterialBaseUnit", "PC"));

        mockMvc.perform(as(ADMIN, post("/admin-api/print/intercompany-inventory-process/create")
                        .contentType(MediaType.APPLICATION_JSON).content("{}")))
                .andExpect(jsonPath("$.code").value(0));

        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM intercompany_inventory_process WHERE product = ?", product);
        // The seeded item 000010 is expected in the row as 10, with its leading zeros dropped.
        assertThat(row).containsEntry("sd_document", order).containsEntry("sd_document_item", "10")
                .containsEntry("delivery_create_success", 201).containsEntry("delivery_post_success", 201)
                .containsEntry("purchase_receipt_success", 201);
        assertThat((String) row.get("delivery_document")).isNotBlank();
        assertThat((String) row.get("material_document")).isNotBlank();
        assertThat(row.get("delivery_post_time")).isNotNull();
    }

    @Test
    void refusedPostingLeavesTheRowAt500AndReceivesNothing() throws Exception {
        String product = "P" + unique(8);
        // The row is inserted with delivery creation at 201 and a delivery document, so posting is
        // the next step for the job.
        jdbcTemplate.update("INSERT INTO intercompany_inventory_process (product, sd_document, sd_document_item, matl_wrhs_stk_qty,"
                + " delivery_create_success, delivery_document) VALUES (?, '5000001', '10', 1, 201, ?)", product, "8" + unique(8));
        try {
            // runJob runs the named job with an empty parameter.
            runJob("intercompanyInventoryJob", "");

            List<Map<String, Object>> rows = jdbcTemplate.queryForList(
                    "SELECT delivery_post_success, purchase_receipt_success, material_document FROM intercompany_inventory_process WHERE product = ?", product);
            // The failed posting stops the flow: receipt stays 0 and no material document is
            // stored.
            assertThat(rows).singleElement().satisfies(row -> assertThat(row).containsEntry("delivery_post_success", 500)
                    .containsEntry("purchase_receipt_success", 0).containsEntry("material_document", null));
        } finally {
            // The finally block deletes the row even when an assertion fails.
            jdbcTemplate.update("DELETE FROM intercompany_inventory_process WHERE product = ?", product);
        }
    }

}
