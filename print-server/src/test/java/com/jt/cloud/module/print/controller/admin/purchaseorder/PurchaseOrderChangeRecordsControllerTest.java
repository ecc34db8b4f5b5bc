/*
 * Seeds a purchase order header and three change records directly through JDBC, then reads them
 * back over HTTP and checks how handling a record changes the database. The records are
 * timestamped hours apart so their order is fixed. The test handles the middle record and then the
 * newest one, reading the processed flags straight from the tables after each step. It ends with
 * an update on an id that does not exist.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.module.print.BaseIntegrationTest;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import static com.jt.cloud.module.print.controller.admin.purchaseorder.PurchaseOrderHeaderControllerTest.unique;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购订单同步写下的变更记录可分页、查看；处理最新一条记录时订单标记为已处理
 */
class PurchaseOrderChangeRecordsControllerTest extends BaseIntegrationTest {

    private static final String URL = "/admin-api/print/purchase/order-change-records";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private Long insert(String sql, Object... args) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbcTemplate.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().longValue();
    }

    /**
     * Sends the update call that handles a record with a remark and asserts it reports true; the
     * remark is placed into the JSON unescaped, so it must not contain quotes.
     */
    private void handle(Long recordId, String remark) throws Exception {
        mockMvc.perform(as(ADMIN, put(URL + "/update").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + recordId + ",\"remark\":\"" + remark + "\"}")))
                .andExpect(jsonPath("$.data").value(true));
    }

    @Test
    void recordsArePagedReadAndHandlingTheLatestMarksTheOrderProcessed() throws Exception {
        // A fresh order number keeps the page filter from matching rows left by earlier runs.
        String po = "PO" + unique();
        Long headerId = insert("INSERT INTO purchase_order_header(purchase_order, processed) VALUES (?, 0)", po);
        String record = "INSERT INTO purchase_order_change_records(header_id, purchase_order, creator_name, create_time)"
                + " VALUES (?, ?, 'sap', NOW() - INTERVAL ? HOUR)";
        // Created 3, 2 and 1 hours before now, so by time older < middle < latest, and a page
        // listing newest first must return latest, middle, older.
        Long older = insert(record, headerId, po, 3);
        Long middle = insert(record, headerId, po, 2);
        Long latest = insert(record, headerId, po, 1);

        // Ids are compared as ints because JsonPath reads these small JSON numbers as Integer,
        // which a Long would not equal.
        mockMvc.perform(as(ADMIN, post(URL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"purchaseOrder\":\"" + po + "\"}")))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[*].id", contains(latest.intValue(), middle.intValue(), older.intValue())));
        mockMvc.perform(as(ADMIN, get(URL + "/get").param("id", middle.toString())))
                .andExpect(jsonPath("$.data.headerId").value(headerId.intValue()))
                .andExpect(jsonPath("$.data.creatorName").value("sap"));

        // 处理中间一条：还有更新的记录，订单不算处理完；更早的未处理记录一并处理
        handle(middle, "seen");
        // Handling middle processes both it and the older record (flags 1, 1, 0 by id), but the
        // header stays unprocessed because latest is still open.
        assertThat(jdbcTemplate.queryForObject("SELECT processed FROM purchase_order_header WHERE id = ?", Integer.class, headerId)).isZero();
        assertThat(jdbcTemplate.queryForList("SELECT processed FROM purchase_order_change_records WHERE header_id = ? ORDER BY id",
                Integer.class, headerId)).containsExactly(1, 1, 0);

        // 处理最新一条：订单标记为已处理（处理人为当前用户）
        handle(latest, "done");
        // Once the newest record is handled, the header must carry the flag, the ADMIN user's name
        // and a processing time.
        Map<String, Object> header = jdbcTemplate.queryForMap(
                "SELECT processed, processed_by_name, processed_time FROM purchase_order_header WHERE id = ?", headerId);
        assertThat(header).containsEntry("processed", 1).containsEntry("processed_by_name", "admin");
        assertThat(header.get("processed_time")).isNotNull();
        mockMvc.perform(as(ADMIN, get(URL + "/get").param("id", latest.toString())))
                .andExpect(jsonPath("$.data.remark").value("done"))
                .andExpect(jsonPath("$.data.updaterName").value("admin"));

        // Id -1 matches no record, so the call must answer with this error code instead of data.
        mockMvc.perform(as(ADMIN, put(URL + "/update").contentType(MediaType.APPLICATION_JSON).content("{\"id\":-1}")))
                .andExpect(jsonPath("$.code").value(1003006004));
    }

}
