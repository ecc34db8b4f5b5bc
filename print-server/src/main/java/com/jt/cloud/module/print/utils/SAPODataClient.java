/*
 * Wraps calls to SAP OData V2 services over one shared HttpClient, using basic authentication and
 * JSON payloads. Reads go through get, and most of them through query, which turns the outcome
 * into a code/response/msg map instead of throwing. Writes go through post, which first fetches a
 * CSRF token from the service root and then sends the POST in the same cookie session. On
 * connection errors post returns a 503 response rather than throwing. The delivery and goods
 * receipt calls also write their outcome back onto the inventory process row through its mapper,
 * and SimpleQueryBuilder builds the $filter date ranges used by the read methods.
 */
package com.jt.cloud.module.print.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyOrderFlowDO;
import com.jt.cloud.module.print.dal.mysql.orderflow.IntercompanyInventoryProcessMapper;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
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

    /** 销售订单行 */
    private static final String SALES_ORDER_ITEM = "/YY1_SALESORDERITEM_CDS/YY1_SalesOrderItem";
    /** 公司间交易价格 */
    private static final String PRICE = "/YY1_INTERCOMPANYPRICE_CDS/YY1_IntercompanyPrice";
    /** 公司间库存 */
    private static final String STOCK = "/YY1_INTERCOMPANYSTOCK_CDS/YY1_IntercompanyStock";
    /**
     * These are the service roots for write calls: post appends the entity path or function import
     * after them, and the token fetch uses the root followed by a slash.
     */
    private static final String SALES_ORDER_SERVICE = "/API_SALES_ORDER_SRV";
    private static final String PURCHASE_ORDER_SERVICE = "/API_PURCHASEORDER_PROCESS_SRV";
    private static final String DELIVERY_SERVICE = "/API_OUTBOUND_DELIVERY_SRV";
    private static final String MATERIAL_DOCUMENT_SERVICE = "/API_MATERIAL_DOCUMENT_SRV";

    /**
     * Per-request timeout set in request(); connection setup has its own 10 second limit on the
     * client.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(60);

    /**
     * Prefix for every URL; entity-set paths and service roots start with a slash and are appended
     * as they are.
     */
    @Value("${sap.odata.base-url}")
    private String baseUrl;

    /**
     * Sent as HTTP basic credentials on every request, token fetches included.
     */
    @Value("${sap.odata.username}")
    private String username;

    @Value("${sap.odata.password}")
    private String password;

    /**
     * Used only by callDeliveryNote and callPurchaseOrderReceipt to persist their outcome.
     */
    @Resource
    private IntercompanyInventoryProcessMapper inventoryProcessMapper;

    /** 带 Cookie：CSRF 令牌与取令牌时的会话一起使用 */
    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).cookieHandler(new CookieManager()).build();

    /**
     * Serializes POST bodies and parses the bodies of created responses.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * 查询物料主数据，builder 为 null 时不筛选（首次同步）
     */
    public String callSAPApi(SimpleQueryBuilder builder) throws Exception {
        // Unlike the query-based methods, a non-200 status becomes an IOException carrying the
        // status and body, and connection errors propagate to the caller.
        HttpResponse<String> response = get(MATERIAL, builder == null ? null : builder.build());
        if (response.statusCode() != HttpStatus.OK.value()) {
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
            // The ChangeTime condition compares the day as compact text: a yyyy-MM-dd syncDate
            // loses its dashes and is padded with 000000 and 235959 to cover the whole day.
            String day = syncDate.replace("-", "");
            // The builder returns the creation-date range already parenthesized, so appending the
            // ChangeTime clause with "or" yields a filter for lines created or changed that day.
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
        // The value is quoted and escaped, and a null customer reference becomes the empty literal
        // ''.
        return query(SALES_DOCUMENT, "PurchaseOrderByCustomer eq " + quote(purchaseOrderByCustomer));
    }

    /**
     * 查询销售订单行，builder 为 null 时不筛选
     */
    public Map<String, Object> callSalesOrder(SimpleQueryBuilder builder) {
        // Copied into a HashMap only to widen the value type; the codes are the same ones query
        // returns.
        return new HashMap<>(query(SALES_ORDER_ITEM, builder == null ? null : builder.build()));
    }

    /**
     * 查询公司间交易价格（物料、卖方销售组织、买方客户），返回 SAP 的 JSON
     */
    public String callTransactionPrices(IntercompanyOrderFlowDO row) {
        // All three key values are escaped by quote.
        Map<String, String> result = query(PRICE, "Product eq " + quote(row.getProduct()) + " and SalesOrganization eq "
                + quote(row.getIntercompanySellerCode()) + " and Customer eq " + quote(row.getIntercompanyBuyerCode()));
        // Any non-OK outcome, including a connection failure with code -1, becomes an
        // IllegalStateException carrying the whole result map.
        if (!"0".equals(result.get("code"))) {
            throw new IllegalStateException("SAP 公司间交易价格查询失败: " + result);
        }
        return result.get("response");
    }

    /**
     * 创建公司间销售订单（卖方销售给买方，客户参考为原销售单），成功为 201
     */
    public ResponseEntity<String> createSalesOrder(List<IntercompanyOrderFlowDO> rows, String intercompanySalesDocument) {
        // Header values come from the first row, and an empty list throws
        // IndexOutOfBoundsException.
        IntercompanyOrderFlowDO first = rows.get(0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (IntercompanyOrderFlowDO row : rows) {
            Map<String, Object> price = new LinkedHashMap<>();
            // Each item carries its own PR00 pricing condition built from the row's rate and
            // currency.
            price.put("ConditionType", "PR00");
            // Numbers are sent as plain strings, so 1E+3 goes as 1000, and null stays null.
            price.put("ConditionRateValue", plain(row.getConditionRateValue()));
            price.put("ConditionCurrency", row.getConditionRateValueUnit());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SalesOrderItem", row.getSalesDocumentItem());
            item.put("Material", row.getProduct());
            item.put("RequestedQuantity", plain(row.getOrderQuantity()));
            item.put("RequestedQuantityUnit", row.getOrderQuantityUnit());
            item.put("ProductionPlant", row.getPlant());
            item.put("to_PricingElement", Map.of("results", List.of(price)));
            items.add(item);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        // The caller supplies the intercompany sales document number, which is used as the SAP
        // order number.
        order.put("SalesOrder", intercompanySalesDocument);
        order.put("SalesOrderType", "OR");
        order.put("SalesOrganization", first.getIntercompanySellerCode());
        order.put("DistributionChannel", "10");
        order.put("OrganizationDivision", "00");
        order.put("SoldToParty", first.getIntercompanyBuyerCode());
        order.put("PurchaseOrderByCustomer", first.getSalesDocument());
        order.put("YY1_FD_ZDDSX_SDH", first.getYy1FdZddsxSdh());
        order.put("to_Item", Map.of("results", items));
        // Returns the SAP status and body, or a 503 with the exception text if the call failed
        // before a response arrived.
        return post(SALES_ORDER_SERVICE, "/A_SalesOrder", order);
    }

    /**
     * 创建公司间采购订单（买方向卖方采购，单号与行号同公司间销售订单），成功为 201
     */
    public ResponseEntity<String> createPurchaseOrder(List<IntercompanyOrderFlowDO> rows) {
        // Header values come from rows.get(0), as in createSalesOrder.
        IntercompanyOrderFlowDO first = rows.get(0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (IntercompanyOrderFlowDO row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            // Item numbers reuse the intercompany sales order item numbers, so the purchase order
            // mirrors that sales order line for line.
            item.put("PurchaseOrderItem", row.getIntercompanySalesDocumentItem());
            item.put("Material", row.getProduct());
            item.put("Plant", row.getPlant());
            item.put("OrderQuantity", plain(row.getOrderQuantity()));
            item.put("PurchaseOrderQuantityUnit", row.getOrderQuantityUnit());
            item.put("NetPriceAmount", plain(row.getConditionRateValue()));
            item.put("DocumentCurrency", row.getConditionRateValueUnit());
            items.add(item);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("PurchaseOrder", first.getIntercompanySalesDocument());
        order.put("PurchaseOrderType", "NB");
        // The buyer code serves as both company code and purchasing organization, and the seller
        // code serves as supplier.
        order.put("CompanyCode", first.getIntercompanyBuyerCode());
        order.put("PurchasingOrganization", first.getIntercompanyBuyerCode());
        order.put("Supplier", first.getIntercompanySellerCode());
        order.put("to_PurchaseOrderItem", Map.of("results", items));
        return post(PURCHASE_ORDER_SERVICE, "/A_PurchaseOrder", order);
    }

    /**
     * 查询公司间库存（销售订单库存）
     */
    public Map<String, Object> callInventory() {
        // No filter is applied, so the whole entity set is requested.
        return new HashMap<>(query(STOCK, null));
    }

    /**
     * 按库存行创建出库交货单，结果（状态 201/500、交货单号、时间、错误）保存在该行上
     */
    public void callDeliveryNote(IntercompanyInventoryProcessDO row) {
        Map<String, Object> item = new LinkedHashMap<>();
        // The delivery references the stock row's sales document item and ships its full warehouse
        // stock quantity.
        item.put("ReferenceSDDocument", row.getSdDocument());
        item.put("ReferenceSDDocumentItem", row.getSdDocumentItem());
        item.put("Material", row.getProduct());
        item.put("Plant", row.getPlant());
        item.put("StorageLocation", row.getStorageLocation());
        item.put("ActualDeliveryQuantity", plain(row.getMatlWrhsStkQty()));
        item.put("DeliveryQuantityUnit", row.getMaterialBaseUnit());
        ResponseEntity<String> response = post(DELIVERY_SERVICE, "/A_OutbDeliveryHeader",
                Map.of("to_DeliveryDocumentItem", Map.of("results", List.of(item))));
        // A delivery number is read only from a 201 response; any other status, including the 503
        // from a connection failure, or an unreadable body leaves it null.
        String deliveryDocument = created(response, "DeliveryDocument");
        row.setDeliveryCreateTime(LocalDateTime.now());
        // Success is recorded as 201 or 500; on failure the SAP body or exception text is kept as
        // the error, and on success the error is cleared.
        row.setDeliveryCreateSuccess(deliveryDocument != null ? HttpStatus.CREATED.value() : HttpStatus.INTERNAL_SERVER_ERROR.value());
        row.setDeliveryDocument(deliveryDocument);
        row.setDeliveryCreateError(deliveryDocument != null ? null : response.getBody());
        // The row is persisted here even on failure.
        inventoryProcessMapper.updateById(row);
    }

    /**
     * 交货单发货过账，成功为 200
     */
    public ResponseEntity<String> callPosting(String deliveryDocument) {
        // The number becomes an OData string literal and is then URL-encoded, so 80001 goes as
        // DeliveryDocument=%2780001%27, and the POST has no body.
        return post(DELIVERY_SERVICE, "/PostGoodsIssue?DeliveryDocument=" + encode(quote(deliveryDocument)), null);
    }

    /**
     * 按公司间采购订单（单号、行号同销售凭证）收货，结果（状态 201/500、物料凭证、时间、错误）保存在该行上
     */
    public void callPurchaseOrderReceipt(IntercompanyInventoryProcessDO row) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Material", row.getProduct());
        item.put("Plant", row.getPlant());
        item.put("StorageLocation", row.getStorageLocation());
        item.put("GoodsMovementType", "101");
        // PurchaseOrder and PurchaseOrderItem come from the row's sales document fields, since the
        // intercompany purchase order shares that number and item; movement type 101 is used with
        // movement code 01.
        item.put("PurchaseOrder", row.getSdDocument());
        item.put("PurchaseOrderItem", row.getSdDocumentItem());
        item.put("QuantityInEntryUnit", plain(row.getMatlWrhsStkQty()));
        item.put("EntryUnit", row.getMaterialBaseUnit());
        // An OData V2 date literal for midnight UTC of the server's local calendar day, used as
        // both the posting date and the document date.
        String today = "/Date(" + LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + ")/";
        ResponseEntity<String> response = post(MATERIAL_DOCUMENT_SERVICE, "/A_MaterialDocumentHeader", Map.of("GoodsMovementCode", "01",
                "PostingDate", today, "DocumentDate", today, "to_MaterialDocumentItem", Map.of("results", List.of(item))));
        // Outcome handling matches callDeliveryNote: the material document is read only on 201,
        // status is stored as 201 or 500, the error body is kept on failure, and the row is always
        // persisted.
        String materialDocument = created(response, "MaterialDocument");
        row.setPurchaseReceiptTime(LocalDateTime.now());
        row.setPurchaseReceiptSuccess(materialDocument != null ? HttpStatus.CREATED.value() : HttpStatus.INTERNAL_SERVER_ERROR.value());
        row.setMaterialDocument(materialDocument);
        row.setPurchaseReceiptError(materialDocument != null ? null : response.getBody());
        inventoryProcessMapper.updateById(row);
    }

    /** 201 时取返回的单号，否则为 null */
    private String created(ResponseEntity<String> response, String field) {
        try {
            // path() yields a missing node when d or the field is absent; its text is empty and
            // trimToNull turns it into null, so a 201 without a number still counts as failure.
            return response.getStatusCode() == HttpStatus.CREATED ? StringUtils.trimToNull(objectMapper.readTree(response.getBody()).path("d").path(field).asText()) : null;
        } catch (IOException e) {
            // An unparseable body counts as no number.
            return null;
        }
    }

    /**
     * POST（先取 CSRF 令牌）：返回 SAP 的状态码与内容；连接失败时为 503，不抛异常
     */
    private ResponseEntity<String> post(String service, String path, Object body) {
        try {
            // The token comes from a GET on the service root, and the session cookie set by that
            // response is sent back with the POST through the shared CookieManager.
            HttpResponse<Void> tokenResponse = httpClient.send(request(baseUrl + service + "/").header("X-CSRF-Token", "Fetch").GET().build(),
                    HttpResponse.BodyHandlers.discarding());
            // An empty token is sent when the header is missing.
            String token = tokenResponse.headers().firstValue("X-CSRF-Token").orElse("");
            log.info("调用SAP接口 POST {}{} {}", service, path, body);
            // A null body sends an empty POST, as callPosting needs; otherwise the map is
            // serialized to JSON.
            HttpResponse<String> response = httpClient.send(request(baseUrl + service + path).header("X-CSRF-Token", token)
                    .header("Content-Type", "application/json").POST(body == null ? HttpRequest.BodyPublishers.noBody()
                            : HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body))).build(), HttpResponse.BodyHandlers.ofString());
            log.info("SAP接口 POST {}{} 返回 {} {}", service, path, response.statusCode(), response.body());
            return ResponseEntity.status(response.statusCode()).body(response.body());
        } catch (Exception e) {
            log.error("调用SAP接口 POST {}{} 失败", service, path, e);
            // Any exception, including a failed token fetch or a serialization error, becomes a
            // 503 whose body is the exception text.
            return ResponseEntity.status(HttpStatus.SERVICE_UNAVAILABLE).body(e.toString());
        }
    }

    private static String plain(BigDecimal value) {
        // Plain notation keeps exponents out of amounts, and null passes through unchanged.
        return value == null ? null : value.toPlainString();
    }

    private Map<String, String> query(String entitySet, String filter) {
        Map<String, String> result = new HashMap<>();
        try {
            HttpResponse<String> response = get(entitySet, filter);
            // On 200 the code is "0" and the body goes under response; otherwise the code is the
            // status as text and the body goes under msg.
            result.put("code", response.statusCode() == HttpStatus.OK.value() ? "0" : String.valueOf(response.statusCode()));
            result.put(response.statusCode() == HttpStatus.OK.value() ? "response" : "msg", response.body());
        } catch (Exception e) {
            log.error("调用SAP接口{}失败", entitySet, e);
            // A code of -1 marks a request that got no response.
            result.put("code", "-1");
            result.put("msg", e.toString());
        }
        return result;
    }

    private HttpResponse<String> get(String entitySet, String filter) throws IOException, InterruptedException {
        // JSON format is always requested; the filter is appended only when present, encoded by
        // encode.
        String url = baseUrl + entitySet + "?$format=json" + (filter == null ? "" : "&$filter=" + encode(filter));
        log.info("调用SAP接口 GET {}", url);
        return httpClient.send(request(url).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpRequest.Builder request(String url) {
        // Credentials are encoded into a basic auth header each time a request is built, so every
        // GET and POST carries them.
        return HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT).header("Accept", "application/json")
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
    }

    private static String encode(String value) {
        // URLEncoder writes spaces as +, which is replaced by %20, so Product eq 'A B' becomes
        // Product%20eq%20%27A%20B%27.
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String value) {
        // Builds an OData string literal by doubling single quotes, so A'B becomes 'A''B' and null
        // becomes ''.
        return "'" + StringUtils.defaultString(value).replace("'", "''") + "'";
    }

    /**
     * 查询条件：创建日期、修改日期范围（yyyy-MM-dd'T'HH:mm:ss），多个范围之间为“或”
     */
    public static class SimpleQueryBuilder {

        /**
         * Ranges are kept in insertion order, and each further call adds another alternative
         * rather than replacing one.
         */
        private final List<String> ranges = new ArrayList<>();

        public SimpleQueryBuilder creationDateRange(String start, String end) {
            return range("CreationDate", start, end);
        }

        public SimpleQueryBuilder lastChangeDateRange(String start, String end) {
            return range("LastChangeDate", start, end);
        }

        private SimpleQueryBuilder range(String property, String start, String end) {
            // With start S and end E this adds (CreationDate ge datetime'S' and CreationDate le
            // datetime'E'), and the values are inserted without escaping.
            ranges.add("(" + property + " ge datetime'" + start + "' and " + property + " le datetime'" + end + "')");
            return this;
        }

        /** OData $filter，没有条件时为 null */
        public String build() {
            // Two ranges give "(A) or (B)"; with none, get receives null and applies no filter.
            return ranges.isEmpty() ? null : String.join(" or ", ranges);
        }
    }
}
