/*
 * Checks that purchase order lines from the in-process SAP OData server are grouped into
 * purchase_order_header and purchase_order_detail rows. line() builds a record, adds it to the
 * purchase order entity set and returns the same map. A test changes that map after a first sync
 * and before running the job, which is how updates are simulated. Tests sync once over HTTP for
 * DAY, then read detail rows back by order and item number.
 */
package com.jt.cloud.module.print.sap;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购订单同步（POST /purchase/order-header/create 与任务 syncPurchaseOrderInfoJob），SAP 替身提供采购订单行
 */
class PurchaseOrderSyncTest extends SapStandInTestSupport {

    /**
     * This is the creation date of every line and also the syncDate sent by syncOverHttp(), so the
     * HTTP sync always covers the seeded lines.
     */
    private static final String DAY = "2003-03-04";

    private Map<String, Object> line(String order, String item, String quantity, String changeTime, String channel, String customerReference) {
        Map<String, Object> line = record("PurchaseOrder", order, "PurchaseOrderItem", item, "Material", "M" + item, "Plant", "2201",
                "PurchaseOrderQuantityUnit", "PC", "OrderQuantity", quantity, "PurchaseOrderType", "NB", "OrderPrintRemark", "",
                "ChangeTime", changeTime, "CreationDate", sapDate(DAY), "SalesOrganization", "2200", "DistributionChannel", channel,
                "SoldToParty", "0000100234", "PurchaseOrderByCustomer", customerReference, "CustomerName", "Sunrise",
                "CompanyCode", "2200", "Supplier", "0000300001", "SupplierName", "Tag Works");
        SAP.entitySet("YY1_PurchaseOrderInfo").add(line);
        return line;
    }

    private void syncOverHttp() throws Exception {
        mockMvc.perform(as(ADMIN, post("/admin-api/print/purchase/order-header/create")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"syncDate\":\"" + DAY + "\"}")))
                .andExpect(jsonPath("$.code").value(0));
    }

    private Map<String, Object> detail(String order, String item) {
        // queryForMap fails unless exactly one row matches, so each call also asserts that the
        // line was stored once.
        return jdbcTemplate.queryForMap("SELECT * FROM purchase_order_detail WHERE purchase_order = ? AND purchase_order_item = ?", order, item);
    }

    @Test
    void storesEachOrderWithItsLinesAndIsLogged() throws Exception {
        String order = "45" + unique(8);
        line(order, "00010", "100.000", "20030304093000", "20", "");
        line(order, "00020", "60.000", "20030304093000", "20", "");
        long logId = lastLogId();

        syncOverHttp();

        Long headerId = jdbcTemplate.queryForObject("SELECT id FROM purchase_order_header WHERE purchase_order = ?", Long.class, order);
        // Item 00010 is looked up as 10, and sold-to 0000100234 is expected as 100234, because
        // sync stores both without leading zeros.
        assertThat(detail(order, "10")).containsEntry("header_id", headerId).containsEntry("sold_to_party", "100234");
        assertThat(detail(order, "20").get("order_quantity").toString()).isEqualTo("60.000");
        assertCallLogged(logId, "queryPurchaseOrderBaseInfo");
    }

    @Test
    void changedOrderIsUpdatedWithAChangeRecord() throws Exception {
        String order = "45" + unique(8);
        Map<String, Object> first = line(order, "00010", "100.000", "20030304093000", "20", "");
        Map<String, Object> second = line(order, "00020", "60.000", "20030304093000", "20", "");
        syncOverHttp();
        first.put("OrderQuantity", "150.000");
        first.put("ChangeTime", "20040506101500");
        second.put("ChangeTime", "20040506101500");

        runJob("syncPurchaseOrderInfoJob", "2004-05-06");

        assertThat(detail(order, "10").get("order_quantity").toString()).isEqualTo("150.000");
        assertThat(detail(order, "20")).containsEntry("last_change_datetime", "20040506101500");
        Map<String, Object> header = jdbcTemplate.queryForMap("SELECT id, updated_content, last_change_date_time FROM purchase_order_header WHERE purchase_order = ?", order);
        // The expected text gives the old quantity as 100 and the new one as 150.000.
        assertThat(header.get("updated_content")).isEqualTo("行10数量由100变化为150.000;");
        assertThat(header.get("last_change_date_time")).isEqualTo("20040506101500");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM purchase_order_change_records WHERE purchase_order = ? AND header_id = ?",
                Integer.class, order, header.get("id"))).isEqualTo(1);
    }

    @Test
    void changedOrderTakesANewFirstLineAndALineWithoutQuantity() throws Exception {
        String order = "45" + unique(8);
        // Stored first with an empty quantity, so the later update covers a line that had none.
        Map<String, Object> stored = line(order, "00020", "", "20030304093000", "20", "");
        syncOverHttp();
        line(order, "00010", "10.000", "20040506101500", "20", "");
        SAP.entitySet("YY1_PurchaseOrderInfo").remove(stored);
        SAP.entitySet("YY1_PurchaseOrderInfo").add(stored);
        stored.put("OrderQuantity", "60.000");
        stored.put("ChangeTime", "20040506101500");

        runJob("syncPurchaseOrderInfoJob", "2004-05-06");

        assertThat(detail(order, "20").get("order_quantity").toString()).isEqualTo("60.000");
        assertThat(detail(order, "10").get("order_quantity").toString()).isEqualTo("10.000");
        // Both lines must end up under the one existing header rather than a new one.
        assertThat(detail(order, "10").get("header_id")).isEqualTo(detail(order, "20").get("header_id"));
    }

    @Test
    void channel10TakesTheCustomerFromTheSalesDocumentOfTheCustomerReference() throws Exception {
        String order = "45" + unique(8), reference = "REF-" + unique(8);
        // The sales document's PurchaseOrderByCustomer matches the line's customer reference. Its
        // sold-to party and names differ from those in line(), so the assertions show which source
        // was used.
        SAP.entitySet("YY1_SalesDocument").add(record("SalesDocument", "1" + unique(6), "PurchaseOrderByCustomer", reference,
                "SoldToParty", "0000100777", "CustomerName_1", "Blue Ocean Trading", "YY1_FD_SDZXSY_SDH", "Wang Fang"));
        line(order, "00010", "40.000", "", "10", reference);

        syncOverHttp();

        assertThat(detail(order, "10")).containsEntry("sold_to_party", "100777").containsEntry("customer_name", "Blue Ocean Trading")
                .containsEntry("sales_name", "Wang Fang");
    }

}
