/*
 * STAND-IN for SAP S/4HANA's OData V2 services (a whole host program, not part of the print server).
 * It serves the entity sets the print server's SAPODataClient calls, from a JSON data file
 * ({"EntitySet": [ {record}, ... ], ...}; the file is read again when it changes):
 * - GET  .../<Service>/<EntitySet>?$filter=...   -> {"d":{"results":[...]}}, the rows that match the $filter
 *   (eq ne gt ge lt le, and, or, not, parentheses; 'text', datetime'yyyy-MM-ddTHH:mm:ss' against "/Date(ms)/", numbers)
 * - POST .../<Service>/<EntitySet> (deep insert)  -> 201 {"d":{record}}; the record gets its number here when the
 *   request brings none, and later GETs see it. Sets that take POSTs: A_SalesOrder, A_PurchaseOrder,
 *   A_OutbDeliveryHeader (items must reference an existing A_SalesOrder), A_MaterialDocumentHeader (items must
 *   reference an existing A_PurchaseOrder).
 * - POST .../PostGoodsIssue?DeliveryDocument='n'   -> 200; 404 for an unknown delivery, 400 when already posted.
 * Like SAP it asks for basic authentication and, for POSTs, an X-CSRF-Token fetched by a GET with "X-CSRF-Token: Fetch".
 * Whatever it cannot take gets a 4xx with an OData error body.
 * Start: java ... com.jt.cloud.stubs.sap.SapODataStandIn <data.json> [port] [user] [password]  (see stubs/sap-stand-in.sh)
 */
package com.jt.cloud.stubs.sap;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SapODataStandIn {

    /** What a POST to an entity set needs: its number field and first number, required fields, the item list, a reference */
    private record Creatable(String key, long firstNumber, List<String> required, String items, List<String> itemRequired,
                             String refField, String refSet) {
    }

    private static final Map<String, Creatable> CREATABLE = Map.of(
            "A_SalesOrder", new Creatable("SalesOrder", 1000001, List.of("SalesOrganization", "SoldToParty"),
                    "to_Item", List.of("Material", "RequestedQuantity"), null, null),
            "A_PurchaseOrder", new Creatable("PurchaseOrder", 4500000001L, List.of("CompanyCode", "Supplier"),
                    "to_PurchaseOrderItem", List.of("Material", "Plant", "OrderQuantity"), null, null),
            "A_OutbDeliveryHeader", new Creatable("DeliveryDocument", 80000001, List.of(),
                    "to_DeliveryDocumentItem", List.of("ReferenceSDDocument", "ActualDeliveryQuantity"), "ReferenceSDDocument", "A_SalesOrder"),
            "A_MaterialDocumentHeader", new Creatable("MaterialDocument", 4900000001L, List.of("GoodsMovementCode"),
                    "to_MaterialDocumentItem", List.of("Material", "PurchaseOrder", "QuantityInEntryUnit"), "PurchaseOrder", "A_PurchaseOrder"));

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Path dataFile;
    private long dataFileModified = -1;
    private final Map<String, List<Map<String, Object>>> data = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> created = new ConcurrentHashMap<>();
    private final Set<String> csrfTokens = new HashSet<>();
    private final String authorization;

    private SapODataStandIn(int port, Path dataFile, String user, String password) throws IOException {
        this.dataFile = dataFile;
        this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: a free one) with the records of the data file (null: none) */
    public static SapODataStandIn start(int port, Path dataFile, String user, String password) throws IOException {
        return new SapODataStandIn(port, dataFile, user, password);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live records of an entity set, for callers in the same process (what an edit of the data file does) */
    public List<Map<String, Object>> entitySet(String name) {
        return data.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SapODataStandIn <data.json> [port] [user] [password]");
            System.exit(2);
        }
        SapODataStandIn sap = start(args.length > 1 ? Integer.parseInt(args[1]) : 48100, Path.of(args[0]),
                args.length > 2 ? args[2] : "PRINT_COMM_USER", args.length > 3 ? args[3] : "print-local-secret");
        System.out.println("SAP OData stand-in on http://127.0.0.1:" + sap.port() + "/sap/opu/odata/sap, data " + args[0]);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            reloadDataFile();
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"SAP\"");
                reply(exchange, 401, error("Logon failed"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // The last path segment is taken as the set name, so a key read such as
            // A_SalesOrder('1000001') or a $count request gets 200 with an empty results list
            // here, whereas an OData V2 service returns that one entry or the count.
            String set = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if ("GET".equals(exchange.getRequestMethod())) {
                if ("fetch".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("X-CSRF-Token"))) {
                    String token = UUID.randomUUID().toString();
                    csrfTokens.add(token);
                    exchange.getResponseHeaders().add("X-CSRF-Token", token);
                }
                if (set.isEmpty()) {
                    reply(exchange, 200, Map.of("d", Map.of("EntitySets", List.copyOf(entitySetNames()))));
                    return;
                }
                // Only $filter is read: $top, $skip, $orderby, $select, $expand and $inlinecount
                // are ignored, so every matching row comes back in stored order, unlike an OData
                // V2 service, which applies them.
                Predicate<Map<String, Object>> filter = query.containsKey("$filter") ? new Filter(query.get("$filter")).parse() : r -> true;
                reply(exchange, 200, Map.of("d", Map.of("results", rows(set).stream().filter(filter).toList())));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                if (!csrfTokens.contains(exchange.getRequestHeaders().getFirst("X-CSRF-Token"))) {
                    exchange.getResponseHeaders().add("X-CSRF-Token", "Required");
                    reply(exchange, 403, error("CSRF token validation failed"));
                } else if ("PostGoodsIssue".equals(set)) {
                    postGoodsIssue(exchange, unquote(query.get("DeliveryDocument")));
                } else {
                    // The body is always parsed as JSON, so a $batch request fails here with 400
                    // on its multipart body, while OData V2 services accept $batch.
                    create(exchange, set, JSON.readValue(exchange.getRequestBody(), new TypeReference<LinkedHashMap<String, Object>>() { }));
                }
            } else {
                // PUT, MERGE, PATCH and DELETE all get 405 here, whereas OData V2 lets entries be
                // updated and deleted.
                reply(exchange, 405, error("Method not allowed"));
            }
        } catch (IllegalArgumentException | DateTimeException | IOException e) {
            reply(exchange, 400, error(String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            reply(exchange, 500, error(String.valueOf(e)));
        }
    }

    private void create(HttpExchange exchange, String set, Map<String, Object> record) throws IOException {
        Creatable rule = CREATABLE.get(set);
        if (rule == null) {
            reply(exchange, 404, error("Resource " + set + " not found for creation"));
            return;
        }
        String missing = missing(record, rule.required());
        List<Map<String, Object>> items = items(record, rule.items());
        if (missing == null && items.isEmpty()) {
            missing = rule.items();
        }
        for (Map<String, Object> item : items) {
            if (missing == null) {
                missing = missing(item, rule.itemRequired());
            }
            if (missing == null && rule.refField() != null && find(rule.refSet(), item.get(rule.refField())) == null) {
                reply(exchange, 400, error(rule.refField() + " " + item.get(rule.refField()) + " does not exist"));
                return;
            }
        }
        if (missing != null) {
            reply(exchange, 400, error("Property " + missing + " is required"));
            return;
        }
        Object number = record.get(rule.key());
        if (number == null || number.toString().isBlank()) {
            long n = rule.firstNumber() + rows(set).size();
            while (find(set, n) != null) {
                n++;
            }
            number = String.valueOf(n);
            record.put(rule.key(), number);
        } else if (find(set, number) != null) {
            reply(exchange, 400, error(rule.key() + " " + number + " already exists"));
            return;
        }
        created.computeIfAbsent(set, k -> new CopyOnWriteArrayList<>()).add(record);
        // The 201 carries no Location header, which OData V2 sends with a created entry.
        reply(exchange, 201, Map.of("d", record));
    }

    private void postGoodsIssue(HttpExchange exchange, String deliveryDocument) throws IOException {
        Map<String, Object> delivery = find("A_OutbDeliveryHeader", deliveryDocument);
        if (delivery == null) {
            reply(exchange, 404, error("Delivery " + deliveryDocument + " does not exist"));
        } else if ("C".equals(delivery.get("OverallGoodsMovementStatus"))) {
            reply(exchange, 400, error("Goods issue for delivery " + deliveryDocument + " already posted"));
        } else {
            delivery.put("OverallGoodsMovementStatus", "C");
            reply(exchange, 200, Map.of("d", delivery));
        }
    }

    private Map<String, Object> find(String set, Object number) {
        String key = CREATABLE.get(set).key();
        return rows(set).stream().filter(r -> number != null && Objects.equals(String.valueOf(r.get(key)), String.valueOf(number)))
                .findFirst().orElse(null);
    }

    private List<Map<String, Object>> rows(String set) {
        List<Map<String, Object>> rows = new ArrayList<>(data.getOrDefault(set, List.of()));
        rows.addAll(created.getOrDefault(set, List.of()));
        return rows;
    }

    private Set<String> entitySetNames() {
        Set<String> sets = new HashSet<>(data.keySet());
        sets.addAll(created.keySet());
        return sets;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> record, String navigation) {
        Object nav = record.get(navigation);
        Object results = nav instanceof Map ? ((Map<String, Object>) nav).get("results") : nav;
        return results instanceof List ? (List<Map<String, Object>>) results : List.of();
    }

    private static String missing(Map<String, Object> record, List<String> required) {
        return required.stream().filter(f -> record.get(f) == null || record.get(f).toString().isBlank()).findFirst().orElse(null);
    }

    private void reloadDataFile() throws IOException {
        if (dataFile != null && Files.getLastModifiedTime(dataFile).toMillis() != dataFileModified) {
            dataFileModified = Files.getLastModifiedTime(dataFile).toMillis();
            Map<String, List<Map<String, Object>>> file = JSON.readValue(dataFile.toFile(), new TypeReference<>() { });
            data.clear();
            file.forEach((set, rows) -> entitySet(set).addAll(rows));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String unquote(String value) {
        return value != null && value.length() >= 2 && value.startsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value;
    }

    private static Map<String, Object> error(String message) {
        return Map.of("error", Map.of("code", "STAND_IN", "message", Map.of("lang", "en", "value", message)));
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** $filter parser: or / and / not / ( ) / Property op literal */
    private static final class Filter {

        private static final Pattern TOKEN = Pattern.compile("\\s*(\\(|\\)|datetime'[^']*'|'(?:[^']|'')*'|[^\\s()]+)");
        private final List<String> tokens = new ArrayList<>();
        private int pos;

        Filter(String text) {
            Matcher m = TOKEN.matcher(text);
            while (m.find()) {
                tokens.add(m.group(1));
            }
        }

        /**
         * Only comparisons joined by and, or, not and parentheses are parsed, so OData V2
         * functions such as substringof or startswith and arithmetic operators such as add give
         * 400 here.
         */
        Predicate<Map<String, Object>> parse() {
            Predicate<Map<String, Object>> p = or();
            if (pos != tokens.size()) {
                throw new IllegalArgumentException("Invalid $filter near " + tokens.get(pos));
            }
            return p;
        }

        private Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> p = and();
            while (accept("or")) {
                p = p.or(and());
            }
            return p;
        }

        private Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> p = unary();
            while (accept("and")) {
                p = p.and(unary());
            }
            return p;
        }

        private Predicate<Map<String, Object>> unary() {
            if (accept("not")) {
                return unary().negate();
            }
            if (accept("(")) {
                Predicate<Map<String, Object>> p = or();
                if (!accept(")")) {
                    throw new IllegalArgumentException("Invalid $filter: ')' expected");
                }
                return p;
            }
            String property = next();
            String op = next();
            String literal = next();
            return row -> test(row.get(property), op, literal);
        }

        private static boolean test(Object value, String op, String literal) {
            int c;
            if (literal.equals("null")) {
                c = value == null ? 0 : 1;
            } else if (value == null) {
                return op.equals("ne");
            } else if (literal.startsWith("datetime'")) {
                long literalMs = LocalDateTime.parse(literal.substring(9, literal.length() - 1)).toInstant(ZoneOffset.UTC).toEpochMilli();
                c = Long.compare(Long.parseLong(value.toString().replaceAll("^/Date\\((-?\\d+).*$", "$1")), literalMs);
            } else if (literal.startsWith("'")) {
                c = value.toString().compareTo(unquote(literal));
            } else {
                c = new BigDecimal(value.toString()).compareTo(new BigDecimal(literal.replaceAll("[MmDdFfLl]$", "")));
            }
            return switch (op) {
                case "eq" -> c == 0;
                case "ne" -> c != 0;
                case "gt" -> c > 0;
                case "ge" -> c >= 0;
                case "lt" -> c < 0;
                case "le" -> c <= 0;
                default -> throw new IllegalArgumentException("Invalid $filter operator " + op);
            };
        }

        private boolean accept(String token) {
            if (pos < tokens.size() && tokens.get(pos).equals(token)) {
                pos++;
                return true;
            }
            return false;
        }

        private String next() {
            if (pos >= tokens.size()) {
                throw new IllegalArgumentException("Invalid $filter: incomplete");
            }
            return tokens.get(pos++);
        }
    }
}
