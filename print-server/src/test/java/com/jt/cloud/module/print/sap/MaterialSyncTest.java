/*
 * Checks that material master data from the in-process SAP OData server reaches
 * material_base_info, both through the admin create endpoint and through the scheduled job. Each
 * test seeds records with material(), triggers a sync, then reads names back with nameOf(). The
 * first test empties the table before an HTTP sync and waits for the call log entry. The second
 * test seeds old rows and runs the job twice with different days.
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
 * 物料同步（POST /material-base-info/create 与任务 syncMaterialInfoJob），SAP 替身提供物料主数据
 */
class MaterialSyncTest extends SapStandInTestSupport {

    private static final String PRODUCTS = "YY1_ProductInfo";

    /**
     * The customer material number is padded with spaces and the customer code has leading zeros.
     * The assertions then show that sync trims the first and strips the zeros from the second, so
     * 000077 is stored as 77.
     */
    private Map<String, Object> material(String product, String description, String creationDay, String changeDay) {
        return record("Product", product, "ProductDescription", description, "ProductType", "FERT", "BaseUnit", "PC",
                "YY1_FD_Customermater_PRD", " C-" + product + " ", "CreationDate", sapDate(creationDay),
                "LastChangeDate", sapDate(changeDay), "YY1_YY1_FD_B2BKHBM_SAL", "000077", "YY1_FD_StyleNumber_PRD", "S1");
    }

    private String nameOf(String product) {
        return jdbcTemplate.queryForObject("SELECT material_name FROM material_base_info WHERE material_no = ?", String.class, product);
    }

    @Test
    void firstSyncTakesEveryMaterialAndIsLogged() throws Exception {
        // 首次同步：物料表为空时不带筛选条件，取 SAP 全部物料
        jdbcTemplate.update("DELETE FROM material_base_info");
        String a = "TA" + unique(8), b = "TB" + unique(8);
        SAP.entitySet(PRODUCTS).addAll(List.of(material(a, "Shirt", "2001-01-01", "2001-01-01"),
                material(b, "Trousers", "2001-01-02", "2001-01-05")));
        // Taken before the sync so that the log check counts only entries written by this call.
        long logId = lastLogId();

        mockMvc.perform(as(ADMIN, post("/admin-api/print/material-base-info/create")
                        .contentType(MediaType.APPLICATION_JSON).content("{}")))
                .andExpect(jsonPath("$.code").value(0));

        assertThat(nameOf(a)).isEqualTo("Shirt");
        assertThat(nameOf(b)).isEqualTo("Trousers");
        assertThat(jdbcTemplate.queryForMap("SELECT customer_material_no, sap_customer_code FROM material_base_info WHERE material_no = ?", a))
                .containsEntry("customer_material_no", "C-" + a).containsEntry("sap_customer_code", "77");
        assertCallLogged(logId, "queryMaterialBaseInfo");
    }

    @Test
    void datedSyncUpdatesOnlyMaterialsCreatedOrChangedThatDay() throws Exception {
        String a = "TC" + unique(8), b = "TD" + unique(8);
        jdbcTemplate.update("INSERT INTO material_base_info (material_no, material_name) VALUES (?, 'old'), (?, 'old')", a, b);
        Map<String, Object> changed = material(a, "Shirt v2", "2001-01-01", "2002-02-03");
        SAP.entitySet(PRODUCTS).addAll(List.of(changed, material(b, "Trousers v2", "2001-01-01", "2001-01-01")));

        // Neither material was created or changed on 2002-02-04, so a keeps its seeded name.
        runJob("syncMaterialInfoJob", "2002-02-04");
        assertThat(nameOf(a)).isEqualTo("old");

        runJob("syncMaterialInfoJob", "2002-02-03");
        assertThat(nameOf(a)).isEqualTo("Shirt v2");
        // b was created and last changed on 2001-01-01, so the dated run leaves it untouched.
        assertThat(nameOf(b)).isEqualTo("old");
    }

}
