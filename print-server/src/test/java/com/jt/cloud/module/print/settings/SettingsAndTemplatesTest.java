/*
 * Drives the SAP interface configuration, tag template and template detail admin endpoints through
 * MockMvc, plus the table column lookup. call() wraps every request that must succeed: it adds the
 * JSON content type, requires HTTP 200 and code 0, and returns the body so ids and keys can be
 * read with JsonPath for later steps. Requests expected to fail are sent directly so their error
 * code or status can be checked. excelRows() decodes exported spreadsheets for row checks.
 */
package com.jt.cloud.module.print.settings;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;
import com.jt.cloud.module.print.BaseIntegrationTest;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * SAP 接口配置、标签模板与详情、表字段查询
 */
class SettingsAndTemplatesTest extends BaseIntegrationTest {

    private static final String SAP = "/admin-api/print/sap-api-config";
    private static final String TPL = "/admin-api/print/tag-template-config";
    private static final String DETAIL = "/admin-api/print/tag-template-detail";

    @Autowired
    private StringRedisTemplate redisTemplate;

    private String call(MockHttpServletRequestBuilder request) throws Exception {
        String body = mockMvc.perform(as(ADMIN, request.contentType(MediaType.APPLICATION_JSON)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // as(body) puts the whole response in the failure message when code is not zero.
        assertThat((Integer) JsonPath.read(body, "$.code")).as(body).isZero();
        return body;
    }

    private List<Map<Integer, String>> excelRows(MockHttpServletRequestBuilder request) throws Exception {
        byte[] bytes = mockMvc.perform(as(ADMIN, request)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) returns the header row as data, so rows start with the column titles.
        // Each row maps a column index to its cell text.
        return EasyExcel.read(new ByteArrayInputStream(bytes)).sheet().headRowNumber(0).doReadSync();
    }

    @Test
    void sapApiConfigLifecycle() throws Exception {
        String name = "cfg-" + UUID.randomUUID();
        // 往日已用满 999 个流水号：接口标识按天重新计数
        redisTemplate.opsForValue().set("serial:", "999");
        long id1 = ((Number) JsonPath.read(call(post(SAP + "/create").content("{\"name\":\"" + name + "\",\"method\":\"GET\"}")), "$.data")).longValue();
        long id2 = ((Number) JsonPath.read(call(post(SAP + "/create").content("{\"name\":\"" + name + "\",\"method\":\"POST\"}")), "$.data")).longValue();
        String key1 = JsonPath.read(call(get(SAP + "/get").param("id", "" + id1)), "$.data.interfaceKey");
        String key2 = JsonPath.read(call(get(SAP + "/get").param("id", "" + id2)), "$.data.interfaceKey");
        // The counter was preset to 999, so a key that still has three digits shows numbering did
        // not continue from it. The second create must take the next number.
        assertThat(key1).matches("SAP\\d{3}");
        assertThat(Integer.parseInt(key2.substring(3))).isEqualTo(Integer.parseInt(key1.substring(3)) + 1);

        call(put(SAP + "/update").content("{\"id\":" + id1 + ",\"name\":\"" + name + "-v2\",\"baseUrl\":\"http://sap/x\"}"));
        // Filtering by the new name finds exactly the updated record, with updaterName taken from
        // the signed-in admin.
        mockMvc.perform(as(ADMIN, get(SAP + "/page").param("name", name + "-v2")))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].baseUrl").value("http://sap/x"))
                .andExpect(jsonPath("$.data.list[0].updaterName").value("admin"));

        // 草稿不可批量删除；生效后可删
        mockMvc.perform(as(ADMIN, delete(SAP + "/delete-list").param("ids", id1 + "," + id2)))
                .andExpect(jsonPath("$.code").value(1003001002));
        // Only id1 is made active. id2 stays a draft, yet deleting it singly below still succeeds.
        call(post(SAP + "/alter-status").content("{\"id\":" + id1 + ",\"status\":1}"));
        // The name filter matches both records, since name-v2 contains name. Column 1 holds the
        // interface name, so the expected cells are the header title, then id2's name, then id1's
        // renamed one.
        assertThat(excelRows(get(SAP + "/export-excel").param("name", name)))
                .extracting(row -> row.get(1)).containsExactly("接口名称", name, name + "-v2");
        call(delete(SAP + "/delete-list").param("ids", "" + id1));
        call(delete(SAP + "/delete").param("id", "" + id2));
        // A second delete of the same id returns an error code different from the draft refusal
        // above.
        mockMvc.perform(as(ADMIN, delete(SAP + "/delete").param("id", "" + id2)))
                .andExpect(jsonPath("$.code").value(1003001001));
        // id2's name must no longer appear in the full list.
        mockMvc.perform(as(ADMIN, get(SAP + "/getList")))
                .andExpect(jsonPath("$.data[*].name", not(hasItem(name))));
    }

    @Test
    void tagTemplateWithDetailsCopiedAndRemoved() throws Exception {
        String name = "tpl-" + UUID.randomUUID();
        long id = ((Number) JsonPath.read(call(post(TPL + "/create-config").content("{\"apiId\":1,\"templateName\":\"" + name + "\"}")), "$.data")).longValue();
        String code = JsonPath.read(call(get(TPL + "/get").param("id", "" + id)), "$.data.templateCode");
        // Saves the design content and both statuses onto the template created above.
        call(post(TPL + "/create-details").content("{\"id\":" + id + ",\"contentText\":\"{}\",\"designStatus\":2,\"status\":1}"));
        call(post(DETAIL + "/create").content("{\"tagId\":" + id + ",\"fieldCode\":\"barcode\",\"fieldName\":\"条形码\"}"));
        mockMvc.perform(as(ADMIN, get(DETAIL + "/page").param("tagId", "" + id)))
                .andExpect(jsonPath("$.data.list[0].fieldCode").value("barcode"));

        // Looks the template up by code rather than id, and the content and status saved by
        // create-details must come back.
        mockMvc.perform(as(ADMIN, post(TPL + "/getConfigDetail").contentType(MediaType.APPLICATION_JSON).content("{\"templateCode\":\"" + code + "\"}")))
                .andExpect(jsonPath("$.data[0].contentText").value("{}"))
                .andExpect(jsonPath("$.data[0].status").value(1));
        // contains requires barcode to be the only field code.
        mockMvc.perform(as(ADMIN, post(TPL + "/getDetailList").contentType(MediaType.APPLICATION_JSON).content("{\"templateCode\":\"" + code + "\"}")))
                .andExpect(jsonPath("$.data[*].fieldCode").value(contains("barcode")));
        call(get(TPL + "/copyTagTemplate").param("id", "" + id));
        // The name filter also matches the copy, whose name adds the (复制) suffix. The copy is
        // listed first and comes back with status 0 and designStatus 1, not the 1 and 2 of the
        // source.
        mockMvc.perform(as(ADMIN, post(TPL + "/page").contentType(MediaType.APPLICATION_JSON).content("{\"templateName\":\"" + name + "\"}")))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].templateName").value(name + "(复制)"))
                .andExpect(jsonPath("$.data.list[0].status").value(0))
                .andExpect(jsonPath("$.data.list[0].designStatus").value(1));
        call(post(TPL + "/alter-status").content("{\"id\":" + id + ",\"status\":2}"));
        // Expects three rows: the header and the two matching templates.
        assertThat(excelRows(get(TPL + "/export-excel").param("templateName", name))).hasSize(3);

        // Deleting as VIEWER must be refused with 403, and the template stays in place for the
        // ADMIN delete below.
        mockMvc.perform(as(VIEWER, delete(TPL + "/delete").param("id", "" + id))).andExpect(status().isForbidden());
        // A non-numeric id fails with the generic system error message rather than a specific
        // error code.
        mockMvc.perform(as(ADMIN, get(TPL + "/get").param("id", "x"))).andExpect(jsonPath("$.msg").value("系统异常"));
        call(delete(TPL + "/delete").param("id", "" + id));
        // Deleting the already deleted template returns an error code instead of success.
        mockMvc.perform(as(ADMIN, delete(TPL + "/delete").param("id", "" + id)))
                .andExpect(jsonPath("$.code").value(1003002001));
    }

    @Test
    void columnInfoListsTableColumnsWithoutBaseOnes() throws Exception {
        // Columns are listed for sap_api_config with name first. Snake_case columns are mapped to
        // camelCase field names, and timeout_ms reports type int. The base columns id, deleted and
        // updater are left out.
        mockMvc.perform(as(ADMIN, get("/admin-api/print/return-parameter/column-info").param("tableName", "sap_api_config")))
                .andExpect(jsonPath("$.data[0].columnName").value("name"))
                .andExpect(jsonPath("$.data[?(@.columnName=='interface_key')].fieldName").value("interfaceKey"))
                .andExpect(jsonPath("$.data[?(@.columnName=='timeout_ms')].dataType").value("int"))
                .andExpect(jsonPath("$.data[*].columnName", not(hasItem("id"))))
                .andExpect(jsonPath("$.data[*].columnName", not(hasItem("deleted"))))
                .andExpect(jsonPath("$.data[*].columnName", not(hasItem("updater"))));
    }

}
