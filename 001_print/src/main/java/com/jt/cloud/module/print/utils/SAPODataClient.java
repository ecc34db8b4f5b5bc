package com.jt.cloud.module.print.utils;

import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyOrderFlowDO;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * SAP OData 客户端（OData V2，JSON，基本认证）
 * 查询类接口返回 Map：code 为 "0" 时 response 为 SAP 返回的 JSON，否则 code 为 HTTP 状态码（连接失败为 "-1"），msg 为错误信息
 */
@Slf4j
@Component
public class SAPODataClient {

    /** 物料主数据 */
    private static final String MATERIAL = "/YY1_PRODUCTINFO_CDS/YY1_ProductInfo";
    /** 采购订单行 */
    private static final String PURCHASE_ORDER = "/YY1_PURCHASEORDERINFO_CDS/YY1_PurchaseOrderInfo";
    /** 销售凭证（按客户参考查询客户） */
    private static final String SALES_DOCUMENT = "/YY1_SALESDOCUMENT_CDS/YY1_SalesDocument";

    private static final Duration TIMEOUT = Duration.ofSeconds(60);

    @Value("${sap.odata.base-url}")
    private String baseUrl;

    @Value("${sap.odata.username}")
    private String username;

    @Value("${sap.odata.password}")
    private String password;

    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * 查询物料主数据，builder 为 null 时不筛选（首次同步）
     */
    public String callSAPApi(SimpleQueryBuilder builder) throws Exception {
        HttpResponse<String> response = get(MATERIAL, builder == null ? null : builder.build());
        if (response.statusCode() != 200) {
            throw new IOException("SAP 物料查询失败: HTTP " + response.statusCode() + " " + response.body());
        }
        return response.body();
    }

    /**
     * 查询采购订单行，syncDate（yyyy-MM-dd）为空时不筛选，否则取当天创建或更改的
     */
    public Map<String, String> callPurchaseOrder(String syncDate) {
        String filter = null;
        if (StringUtils.isNotEmpty(syncDate)) {
            String day = syncDate.replace("-", "");
            filter = new SimpleQueryBuilder().creationDateRange(DateTimeConverterUtil.convertToStartTime(syncDate),
                    DateTimeConverterUtil.convertToEndTime(syncDate)).build()
                    + " or (ChangeTime ge '" + day + "000000' and ChangeTime le '" + day + "235959')";
        }
        return query(PURCHASE_ORDER, filter);
    }

    /**
     * 按客户参考（PurchaseOrderByCustomer）查询销售凭证
     */
    public Map<String, String> callSalesOrderBySalesDocument(String purchaseOrderByCustomer) {
        return query(SALES_DOCUMENT, "PurchaseOrderByCustomer eq " + quote(purchaseOrderByCustomer));
    }

    public Map<String, Object> callSalesOrder(SimpleQueryBuilder builder) {
        throw new UnsupportedOperationException("SAP");
    }

    public String callTransactionPrices(IntercompanyOrderFlowDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> createSalesOrder(List<IntercompanyOrderFlowDO> rows, String intercompanySalesDocument) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> createPurchaseOrder(List<IntercompanyOrderFlowDO> rows) {
        throw new UnsupportedOperationException("SAP");
    }

    public Map<String, Object> callInventory() {
        throw new UnsupportedOperationException("SAP");
    }

    public void callDeliveryNote(IntercompanyInventoryProcessDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    public ResponseEntity<String> callPosting(String deliveryDocument) {
        throw new UnsupportedOperationException("SAP");
    }

    public void callPurchaseOrderReceipt(IntercompanyInventoryProcessDO row) {
        throw new UnsupportedOperationException("SAP");
    }

    private Map<String, String> query(String entitySet, String filter) {
        Map<String, String> result = new HashMap<>();
        try {
            HttpResponse<String> response = get(entitySet, filter);
            result.put("code", response.statusCode() == 200 ? "0" : String.valueOf(response.statusCode()));
            result.put(response.statusCode() == 200 ? "response" : "msg", response.body());
        } catch (Exception e) {
            log.error("调用SAP接口{}失败", entitySet, e);
            result.put("code", "-1");
            result.put("msg", e.toString());
        }
        return result;
    }

    private HttpResponse<String> get(String entitySet, String filter) throws IOException, InterruptedException {
        String url = baseUrl + entitySet + "?$format=json" + (filter == null ? "" : "&$filter=" + encode(filter));
        log.info("调用SAP接口 GET {}", url);
        return httpClient.send(request(url).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpRequest.Builder request(String url) {
        return HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT).header("Accept", "application/json")
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String value) {
        return "'" + StringUtils.defaultString(value).replace("'", "''") + "'";
    }

    /**
     * 查询条件：创建日期、修改日期范围（yyyy-MM-dd'T'HH:mm:ss），多个范围之间为“或”
     */
    public static class SimpleQueryBuilder {

        private final List<String> ranges = new ArrayList<>();

        public SimpleQueryBuilder creationDateRange(String start, String end) {
            return range("CreationDate", start, end);
        }

        public SimpleQueryBuilder lastChangeDateRange(String start, String end) {
            return range("LastChangeDate", start, end);
        }

        private SimpleQueryBuilder range(String property, String start, String end) {
            ranges.add("(" + property + " ge datetime'" + start + "' and " + property + " le datetime'" + end + "')");
            return this;
        }

        /** OData $filter，没有条件时为 null */
        public String build() {
            return ranges.isEmpty() ? null : String.join(" or ", ranges);
        }
    }
}
