/*
 * Tests material records end to end through MockMvc. They cover the material-info CRUD and export
 * endpoints and the material-base-info update, page, export, two Excel import styles and template
 * download. They also check the operation log written after an edit and the list query guarded by
 * a client secret in the body, with its third-party call log. The material_base_info rows are
 * inserted directly with JdbcTemplate, so each test controls its numbers and barcodes, and every
 * value carries the suffix u. Log rows are polled with await rather than read once, so a log
 * stored after the response still counts.
 */
package com.jt.cloud.module.print.material;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;
import com.jt.cloud.module.print.BaseIntegrationTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 物料信息、物料基本信息（含导入导出与第三方查询）、操作日志、第三方调用日志
 */
class MaterialTest extends BaseIntegrationTest {

    private static final String INFO = "/admin-api/print/material-info";
    private static final String BASE = "/admin-api/print/material-base-info";
    /**
     * This value passes the secret check in thirdPartyMaterialListIsLogged, while "wrong" is
     * refused in thirdPartyMaterialListRefusals.
     */
    private static final String SECRET = "CLIENT_SECRET_PLACEHOLDER";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test gets its
     * own eight-character suffix.
     */
    private final String u = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Inserts a row with the fixed name 衬衫 and style S1, then reads its id back by material_no.
     * queryForObject fails if that number matches more than one row, so callers make it unique
     * with u. A null barcode is stored as SQL NULL.
     */
    private long insertMaterial(String materialNo, String customerMaterialNo, String barcode) {
        jdbcTemplate.update("INSERT INTO material_base_info(material_no, material_name, customer_material_no, barcode, style_no) "
                + "VALUES (?, '衬衫', ?, ?, 'S1')", materialNo, customerMaterialNo, barcode);
        return jdbcTemplate.queryForObject("SELECT id FROM material_base_info WHERE material_no = ?", Long.class, materialNo);
    }

    /**
     * Sends the request as ADMIN, requires HTTP 200 and a body code of 0, and returns the raw
     * body. The body is used as the assertion description, so a failure prints the server's
     * message.
     */
    private String ok(MockHttpServletRequestBuilder request) throws Exception {
        String body = mockMvc.perform(as(ADMIN, request)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        assertThat((Integer) JsonPath.read(body, "$.code")).as(body).isZero();
        return body;
    }

    private static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String body) {
        return request.contentType(MediaType.APPLICATION_JSON).content(body);
    }

    /**
     * headRowNumber(0) makes EasyExcel return the header row as data too, so row 0 holds the
     * column titles. Each row is a map from column index to cell text.
     */
    private List<Map<Integer, String>> excelRows(MockHttpServletRequestBuilder request) throws Exception {
        byte[] bytes = mockMvc.perform(as(ADMIN, request)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        return EasyExcel.read(new ByteArrayInputStream(bytes)).sheet().headRowNumber(0).doReadSync();
    }

    /**
     * Writes the rows with no head class, so the first list becomes the first sheet row. The
     * m.xlsx file name gives the upload an xlsx extension.
     */
    private static MockMultipartFile excel(List<List<Object>> rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out).sheet("s").doWrite(rows);
        return new MockMultipartFile("file", "m.xlsx", "application/octet-stream", out.toByteArray());
    }

    /**
     * Polls up to 50 times with 100 ms sleeps, about five seconds, and returns the first non-null
     * result. It returns null on timeout, so callers must assert on what comes back.
     */
    private static <T> T await(Supplier<T> query) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            T value = query.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void materialInfoCrud() throws Exception {
        String code = "RM-" + u;
        // The create response's data is the new id. It is read through Number because JsonPath may
        // return Integer or Long.
        long id = ((Number) JsonPath.read(ok(json(post(INFO + "/create"),
                "{\"materialCode\":\"" + code + "\",\"materialName\":\"棉布\",\"unit\":\"米\"}")), "$.data")).longValue();
        ok(json(put(INFO + "/update"), "{\"id\":" + id + ",\"materialCode\":\"" + code + "\",\"materialName\":\"纯棉布\",\"unit\":\"米\"}"));
        mockMvc.perform(as(ADMIN, get(INFO + "/get").param("id", "" + id))).andExpect(jsonPath("$.data.materialName").value("纯棉布"));
        mockMvc.perform(as(ADMIN, get(INFO + "/page").param("materialCode", code))).andExpect(jsonPath("$.data.total").value(1));
        // Column 1 of the export holds the material code. The expected rows are the header 产品代码
        // and then exactly one data row, since the filter matches only this test's code.
        assertThat(excelRows(get(INFO + "/export-excel").param("materialCode", code)))
                .extracting(row -> row.get(1)).containsExactly("产品代码", code);
        ok(delete(INFO + "/delete").param("id", "" + id));
        // Deleting the same id a second time must return the not-found code, which shows the first
        // delete removed the row.
        mockMvc.perform(as(ADMIN, delete(INFO + "/delete").param("id", "" + id))).andExpect(jsonPath("$.code").value(1003003001));
        // VIEWER is refused the material-info page, yet the material-base-info updates below
        // succeed as VIEWER.
        mockMvc.perform(as(VIEWER, get(INFO + "/page"))).andExpect(status().isForbidden());
    }

    @Test
    void materialUpdateLogsOperationAndRefusesDuplicateBarcode() throws Exception {
        long id = insertMaterial("M1-" + u, "C1-" + u, "B1-" + u);
        insertMaterial("M2-" + u, "C2-" + u, "B2-" + u);
        // The barcode is sent with spaces around it, and the refusal message quotes it without
        // them. So the value is trimmed before it is compared with the second material's barcode
        // B2.
        mockMvc.perform(as(VIEWER, json(put(BASE + "/update"), "{\"id\":" + id + ",\"materialNo\":\"M1-" + u + "\",\"barcode\":\" B2-" + u + " \"}")))
                .andExpect(jsonPath("$.code").value(1003003005))
                .andExpect(jsonPath("$.msg").value("条形码【B2-" + u + "】已存在"));

        // The price is sent as the string "9.9", and the get below expects it back as the number
        // 9.9.
        mockMvc.perform(as(VIEWER, json(put(BASE + "/update"), "{\"id\":" + id + ",\"materialNo\":\"M1-" + u + "\",\"barcode\":\"B3-" + u + "\",\"price\":\"9.9\"}")))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(as(ADMIN, get(BASE + "/get").param("id", "" + id)))
                .andExpect(jsonPath("$.data.barcode").value("B3-" + u))
                .andExpect(jsonPath("$.data.price").value(9.9))
                .andExpect(jsonPath("$.data.updaterName").value("viewer"));
        // The log is found by its action text, which names the material number. The assertion
        // expects creator stored as the text "2" and user_id as the number 2, along with biz_id
        // equal to the edited row's id.
        Map<String, Object> operateLog = await(() -> jdbcTemplate.queryForList("SELECT biz_id, user_id, creator FROM system_operate_log WHERE action = ?",
                "编辑了物料【M1-" + u + "】").stream().findFirst().orElse(null));
        assertThat(operateLog).containsEntry("biz_id", id).containsEntry("user_id", 2L).containsEntry("creator", "2");

        // The filter is only the bare suffix, yet it must match both inserted rows, so materialNo
        // is matched on a fragment.
        mockMvc.perform(as(ADMIN, json(post(BASE + "/page"), "{\"materialNo\":\"" + u + "\"}"))).andExpect(jsonPath("$.data.total").value(2));
        // The export puts M2, the row inserted later, before M1, right after the header 内部物料号.
        assertThat(excelRows(json(post(BASE + "/export-excel"), "{\"materialNo\":\"" + u + "\"}")))
                .extracting(row -> row.get(0)).containsExactly("内部物料号", "M2-" + u, "M1-" + u);
        // delete-list takes ids as a request parameter. A single delete of the same id afterwards
        // gets the not-found code.
        ok(delete(BASE + "/delete-list").param("ids", id + ""));
        mockMvc.perform(as(ADMIN, delete(BASE + "/delete").param("id", "" + id))).andExpect(jsonPath("$.code").value(1003003001));
    }

    @Test
    void materialImports() throws Exception {
        // Both rows start with a null barcode, so any barcode the import writes is visible.
        long id1 = insertMaterial("M1-" + u, "C1-" + u, null);
        long id2 = insertMaterial("M2-" + u, "C2-" + u, null);
        List<Object> header = List.of("内部物料号", "内部物料名称", "客户物料编号", "客户款号", "条形码");
        // 按列位置导入：物料号与客户物料编号都匹配才更新，物料名称不改
        mockMvc.perform(as(ADMIN, multipart(BASE + "/export-import").file(excel(List.of(header,
                        List.of("M1-" + u, "新名", "C1-" + u, "S9", "B1-" + u),
                        List.of("M2-" + u, "", "WRONG", "S9", ""))))))
                .andExpect(jsonPath("$.data", containsString("成功1条")))
                .andExpect(jsonPath("$.data", containsString("客户物料号WRONG未找到匹配数据")));
        // Row one matched both material number and customer number, so style S9 and barcode B1
        // were written and the name column 新名 was ignored. Row two's customer number WRONG matched
        // nothing, so only one success is counted and the message names WRONG.
        assertThat(jdbcTemplate.queryForMap("SELECT material_name, style_no, barcode FROM material_base_info WHERE id = ?", id1))
                .containsEntry("material_name", "衬衫").containsEntry("style_no", "S9").containsEntry("barcode", "B1-" + u);

        // 按表头名导入
        mockMvc.perform(as(ADMIN, multipart(BASE + "/material-importToB").file(excel(List.of(
                        List.of("客户物料编号", "内部物料号", "颜色"), List.of("C2-" + u, "M2-" + u, "黑"))))))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value(""));
        // The header-name import wrote the 颜色 column to color even with the columns in another
        // order. Its empty data string means no problems were reported.
        assertThat(jdbcTemplate.queryForObject("SELECT color FROM material_base_info WHERE id = ?", String.class, id2)).isEqualTo("黑");

        // The template is read back with its header row. That row has 31 columns, and the first
        // one is 内部物料号.
        assertThat(excelRows(post(BASE + "/downloadTemplate")).get(0)).hasSize(31).containsEntry(0, "内部物料号");
    }

    @Test
    void importsRefuseBadFiles() throws Exception {
        // One unknown header title fails the whole import with code 500, and the message names
        // that title.
        mockMvc.perform(as(ADMIN, multipart(BASE + "/material-importToB").file(excel(List.of(
                        List.of("内部物料号", "客户物料编号", "颜值"), List.of("M", "C", "x"))))))
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("发现未知的表头字段:【颜值】"));
        // Both 内部物料号 and 客户物料编号 are required headers, and the message names them.
        mockMvc.perform(as(ADMIN, multipart(BASE + "/material-importToB").file(excel(List.of(
                        List.of("内部物料号", "颜色"), List.of("M", "x"))))))
                .andExpect(jsonPath("$.msg").value("表头必须包含'内部物料号'和'客户物料编号'字段"));
        // For the positional import the header row is just "h" and column index 4 is the barcode.
        // Two rows sharing DUP are refused, with the message quoting that barcode.
        mockMvc.perform(as(ADMIN, multipart(BASE + "/export-import").file(excel(List.of(List.of("h"),
                        List.of("M1", "", "", "", "DUP"), List.of("M2", "", "", "", "DUP"))))))
                .andExpect(jsonPath("$.msg").value("条形码【DUP】在execl表格中重复"));
    }

    @Test
    void thirdPartyMaterialListIsLogged() throws Exception {
        insertMaterial("M1-" + u, "C1-" + u, null);
        String query = "{\"clientSecret\":\"" + SECRET + "\",\"pageNo\":1,\"pageSize\":100,\"customerMaterialNoList\":[\"C1-" + u + "\"]}";
        // No as(ADMIN) here: the call is accepted on the clientSecret in the body alone.
        mockMvc.perform(json(post(BASE + "/getMaterialBaseInfoList"), query))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].materialNo").value("M1-" + u));

        String log = "/admin-api/print/log-third-party-call";
        // The log is found because the customer material number appears in its stored request
        // parameters. await polls in case the log is written after the response.
        Long logId = await(() -> jdbcTemplate.query("SELECT id FROM log_third_party_call WHERE inf_request_params LIKE ?",
                rs -> rs.next() ? rs.getLong(1) : null, "%C1-" + u + "%"));
        assertThat(logId).isNotNull();
        // Filtering by infCode and a fragment of the request parameters finds exactly this log,
        // with infResult "1" for this successful call.
        mockMvc.perform(as(ADMIN, get(log + "/page").param("infCode", "getMaterialBaseInfoPage").param("infRequestParams", "C1-" + u)))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(logId))
                .andExpect(jsonPath("$.data.list[0].infResult").value("1"));
        mockMvc.perform(as(ADMIN, get(log + "/get").param("id", "" + logId)))
                .andExpect(jsonPath("$.data.infName").value("查询物料信息列表"))
                .andExpect(jsonPath("$.data.infType").value(2));
        ok(delete(log + "/delete").param("id", "" + logId));
        // After the delete, get answers with no data instead of an error code.
        mockMvc.perform(as(ADMIN, get(log + "/get").param("id", "" + logId))).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void thirdPartyMaterialListRefusals() throws Exception {
        // A wrong secret is refused first. pageSize 101 gets its own code, while pageSize 100
        // passes in the logged test. A page call with no login at all gets HTTP 401.
        mockMvc.perform(json(post(BASE + "/getMaterialBaseInfoList"), "{\"clientSecret\":\"wrong\"}"))
                .andExpect(jsonPath("$.code").value(1003003002));
        mockMvc.perform(json(post(BASE + "/getMaterialBaseInfoList"), "{\"clientSecret\":\"" + SECRET + "\",\"pageSize\":101}"))
                .andExpect(jsonPath("$.code").value(1003003003));
        mockMvc.perform(json(post(BASE + "/page"), "{}")).andExpect(status().isUnauthorized());
    }

}
