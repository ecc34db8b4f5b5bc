/*
 * Synchronises purchase orders from an SAP OData service into local header and line tables, and
 * offers paged queries, Excel import and header maintenance on top of them. A sync calls SAP and
 * maps the JSON with Jackson. Each SAP line goes through convertToDetail, and customer data may be
 * filled in by a second SAP call. Then either a new header is inserted with its lines, or, when
 * the stored change time differs, the lines are updated, the header is refreshed and a change
 * record is written. Detail pages run through calculateDefaultMultiples, which picks a quantity
 * configuration by customer group and order type and derives a multiple and an expected tag count
 * for each row. The 14-digit FORMATTER shape ties convertToDetail to every later date parse, so
 * the two must change together.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.common.utils.CollectionUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.annotation.SapCallLog;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailWithMaterialVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.CustomerGroupInfoDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderChangeRecordsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderHeaderDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityHeaderDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.CustomerGroupInfoMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderChangeRecordsMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderDetailMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderHeaderMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityDetailsMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityHeaderMapper;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;
import com.jt.cloud.module.print.utils.SAPODataClient;
import com.jt.cloud.module.print.utils.SapPurchaseOrderResponse;
import com.jt.cloud.module.print.utils.SapSalesDocumentResponse;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description 采购订单表头 Service 实现类
 */
@Slf4j
@Service
public class PurchaseOrderHeaderServiceImpl implements PurchaseOrderHeaderService {

    @Resource
    private PurchaseOrderHeaderMapper orderHeaderMapper;
    @Resource
    private PurchaseOrderDetailMapper orderDetailMapper;
    @Resource
    private CustomerGroupInfoMapper customerGroupInfoMapper;
    @Resource
    private QuantityHeaderMapper quantityHeaderMapper;
    @Resource
    private QuantityDetailsMapper quantityDetailsMapper;
    /**
     * Wraps the SAP calls; the code here treats a "code" entry of "0" in the returned map as
     * success and maps the "response" entry, which holds the JSON body, with Jackson.
     */
    @Resource
    private SAPODataClient sapoDataClient;
    @Resource
    private PurchaseOrderChangeRecordsMapper purchaseOrderChangeRecordsMapper;
    /**
     * Thread pool used by asyncUpdateCustomerInfo; that is the only method in this class that
     * submits work to it.
     */
    @Resource
    private Executor asyncExecutor;

    /**
     * Parses the yyyy-MM-dd dates that page requests carry, before formatTime widens them into
     * full timestamps.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Formats the widened start and end bounds that formatTime writes back into page requests.
     */
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * The fourteen-digit timestamp shape shared by SAP change times and the values convertToDetail
     * builds; parseResponse and createOrderDetailList parse creation dates with it, so any other
     * shape throws DateTimeParseException.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    //刷新采购订单数据
    @SapCallLog(infCode = "queryPurchaseOrderBaseInfo", infName = "查询采购订单基本信息", infType = 1, callType = 0)
    @Override
    public String createOrderHeader(PurchaseOrderHeaderSaveReqVO createReqVO) {
        // Stays empty when the detail table has no rows, so the first sync calls SAP with an empty
        // date; later syncs send the requested date or the current day.
        String syncDate = "";
        String response = "";
        try {
            // Built with no conditions, so the count covers every row the mapper returns for the
            // detail table.
            LambdaQueryWrapper<PurchaseOrderDetailDO> queryWrapper = new LambdaQueryWrapper<>();
            //已有明细时，使用客户端传入的同步日期，未传入则使用当天日期；否则同步日期为空
            boolean isExist = orderDetailMapper.selectCount(queryWrapper) > 0;
            if (isExist) {
                if (StringUtils.isNotEmpty(createReqVO.getSyncDate())) {
                    syncDate = createReqVO.getSyncDate();
                } else {
                    String defaultSyncDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                    log.info("默认同步日期为:{}", defaultSyncDate);
                    syncDate = defaultSyncDate;
                }
            }
            // Only a code of "0" leads to parsing; any other code, or a missing one, leaves
            // response empty, and the method returns "" without any database write.
            Map<String, String> resultMap = sapoDataClient.callPurchaseOrder(syncDate);
            log.info("查询采购订单result=:{}", JSONObject.toJSONString(resultMap));
            if (resultMap.get("code") != null && resultMap.get("code").equals("0")) {
                response = resultMap.get("response");
                log.info("查询采购订单response={}", JSONObject.toJSONString(response));
                parseResponse(response);
            }
        } catch (Exception e) {
            log.error("查询采购订单失败:", e);
            // Any failure, including one thrown by parseResponse, is logged and rethrown
            // unchecked, so the caller sees the whole sync fail.
            throw new RuntimeException(e);
        }
        return response;
    }


    /**
     * Reconciles the SAP result order by order. Lines are grouped by purchase order number, and
     * the first line's last change time is compared with the stored one. Unchanged orders are
     * skipped. For a changed order, its lines are updated or added, its header is refreshed and a
     * change record is written. An order not seen before gets a new header plus all of its lines.
     * The nickname is read once up front and stamped on every write.
     */
    private void parseResponse(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        String loginUserNickname = SecurityFrameworkUtils.getLoginUserNickname();

        try {
            // JSON转DTO
            SapPurchaseOrderResponse sapResponse = objectMapper.readValue(response, SapPurchaseOrderResponse.class);
            List<SapPurchaseOrderResponse.PurchaseSapOrderItem> resultList = sapResponse.getData().getResults();

            // An empty result list ends the sync without any write.
            if (resultList == null || resultList.isEmpty()) {
                System.out.println("SAP接口返回空数据");
                return;
            }

            // 1. 把接口返回数据按照purchase_order分组
            Map<String, List<SapPurchaseOrderResponse.PurchaseSapOrderItem>> orderMap = resultList.stream()
                    .collect(Collectors.groupingBy(item -> item.getPurchaseOrder()));

            // groupingBy builds a HashMap, so orders are processed in no fixed order; each order
            // is handled on its own, with no state carried over from the previous one.
            for (Map.Entry<String, List<SapPurchaseOrderResponse.PurchaseSapOrderItem>> entry : orderMap.entrySet()) {
                String purchaseOrder = entry.getKey();
                List<SapPurchaseOrderResponse.PurchaseSapOrderItem> items = entry.getValue();
                if (items.isEmpty()) {
                    continue;
                }

                // 2. 转换为PurchaseOrderDetailDO列表
                List<PurchaseOrderDetailDO> thisTimeDetails = items.stream()
                        .map(this::convertToDetail)
                        .collect(Collectors.toList());

                //3判断数据库是否存在该采购单
                PurchaseOrderDetailDO thisTimeDetail = thisTimeDetails.get(0);
                // Only non-deleted lines of this order count as existing, and the first converted
                // line stands in for the whole order when change times are compared.
                LambdaQueryWrapper<PurchaseOrderDetailDO> detailWrapper = new LambdaQueryWrapper<>();
                detailWrapper.eq(PurchaseOrderDetailDO::getPurchaseOrder, purchaseOrder);
                detailWrapper.eq(BaseDO::getDeleted, 0);
                List<PurchaseOrderDetailDO> existingDetails = orderDetailMapper.selectList(detailWrapper);

                // Collects a readable summary of the supplier and line quantity changes for the
                // header's updatedContent; for new orders it stays empty and is never used.
                StringBuilder updatedContent = new StringBuilder();
                if (CollUtil.isNotEmpty(existingDetails)) {
                    //存在采购单
                    Map<String, List<PurchaseOrderDetailDO>> itemMapList = existingDetails.stream().
                            collect(Collectors.groupingBy(PurchaseOrderDetailDO::getPurchaseOrderItem));
                    // Stored lines are keyed by item number, which convertToDetail stores without
                    // leading zeros, so SAP item 00010 matches stored item 10.
                    List<PurchaseOrderDetailDO> thisTimeDetailItems = itemMapList.get(thisTimeDetail.getPurchaseOrderItem());

                    // 首行为新增行（未入库）时，与已入库的明细比较
                    PurchaseOrderDetailDO existingDetail = CollUtil.isEmpty(thisTimeDetailItems) ? existingDetails.get(0) : thisTimeDetailItems.get(0);
                    // Equal change times mean SAP reports nothing new for this order, so no line,
                    // header or change record is written, and customer enrichment is not called
                    // either.
                    if (StringUtils.equals(thisTimeDetail.getLastChangeDatetime(), existingDetail.getLastChangeDatetime())) {
                        continue;
                    }

                    //3.1 有更改，更新采购单信息
                    if (!StringUtils.equals(thisTimeDetail.getSupplier(), existingDetail.getSupplier())) {
                        // The supplier is compared only once per order, on the first line, because
                        // the header holds a single supplier.
                        updatedContent.append("供应商由").append(existingDetail.getSupplier()).append("变化为").append(thisTimeDetail.getSupplier()).append(";");
                    }
                    //补充客户信息
                    getCustomerInfo(thisTimeDetails);

                    // Each incoming line either overwrites its stored counterpart by id or, if its
                    // item number is new, is inserted under the header id taken from the stored
                    // lines. Stored lines that are missing from this response are left untouched.
                    for (PurchaseOrderDetailDO newDetail : thisTimeDetails) {
                        List<PurchaseOrderDetailDO> oldDetails = itemMapList.get(newDetail.getPurchaseOrderItem());
                        if (CollUtil.isNotEmpty(oldDetails)) {
                            PurchaseOrderDetailDO oldDetail = oldDetails.get(0);
                            // ObjectUtil.compare treats two nulls as equal, and BigDecimal
                            // comparison ignores scale, so 12.0 against 12.00 records nothing. The
                            // old value is written as an integer, so 12.5 shows as 12, while the
                            // new one keeps its scale.
                            if (ObjectUtil.compare(oldDetail.getOrderQuantity(), newDetail.getOrderQuantity()) != 0) {
                                updatedContent.append("行").append(oldDetail.getPurchaseOrderItem()).append("数量由").append(oldDetail.getOrderQuantity() == null ? null : oldDetail.getOrderQuantity().intValue()).append("变化为").append(newDetail.getOrderQuantity()).append(";");
                            }
                            // Copies every converted field onto a fresh object and keeps the
                            // stored id, so updateById targets the existing row.
                            Long detailId = oldDetail.getId();
                            PurchaseOrderDetailDO updateDetailDO = BeanUtils.toBean(newDetail, PurchaseOrderDetailDO.class);
                            // 使用旧明细ID
                            updateDetailDO.setId(detailId);
                            updateDetailDO.setUpdater(loginUserNickname);
                            // 清空创建日期
                            updateDetailDO.setCreationDate(null);
                            // 更新时间处理：优先使用newDetail的变更时间，如果为空则使用当前时间
                            if (StringUtils.isNotEmpty(newDetail.getCreationDate())) {
                                // In the converted line, creationDate holds the SAP change time,
                                // or the creation day at midnight (see convertToDetail). That
                                // value becomes the update time, and the server clock is used only
                                // when it is empty.
                                updateDetailDO.setUpdateTime(LocalDateTime.parse(newDetail.getCreationDate(), FORMATTER));
                            } else {
                                updateDetailDO.setUpdateTime(LocalDateTime.now());
                            }
                            orderDetailMapper.updateById(updateDetailDO);
                        } else {
                            // 新增行，插入明细
                            this.createOrderDetailList(existingDetails.get(0).getHeaderId(), Collections.singletonList(newDetail));
                        }
                    }
                    // 更新表头信息
                    LambdaQueryWrapper<PurchaseOrderHeaderDO> headerWrapper = new LambdaQueryWrapper<>();
                    headerWrapper.eq(PurchaseOrderHeaderDO::getPurchaseOrder, purchaseOrder);
                    headerWrapper.eq(BaseDO::getDeleted, 0);
                    // selectOne fails if more than one live header shares this order number, and
                    // that failure aborts the whole sync through the outer catch. When no live
                    // header exists, the lines are still updated, but no header update or change
                    // record follows.
                    PurchaseOrderHeaderDO existingHeaderOrder = orderHeaderMapper.selectOne(headerWrapper);

                    // 如果旧表头存在，则更新
                    if (existingHeaderOrder != null) {
                        // 获取已存在的id
                        Long existingHeaderId = existingHeaderOrder.getId();
                        // The header is rebuilt from the first converted line by property copy,
                        // then given the stored id so the existing row is overwritten.
                        PurchaseOrderDetailDO newDetail = thisTimeDetails.get(0);
                        PurchaseOrderHeaderDO newHeaderDO = BeanUtils.toBean(newDetail, PurchaseOrderHeaderDO.class);
                        // 使用已存在的表头id
                        newHeaderDO.setId(existingHeaderId);
                        newHeaderDO.setUpdatedContent(updatedContent.toString());
                        newHeaderDO.setUpdaterName(loginUserNickname);
                        newHeaderDO.setPrintRemark(newDetail.getOrderPrintRemark());
                        newHeaderDO.setLastChangeDateTime(newDetail.getLastChangeDatetime());
                        // Clearing the processed flag and its who and when fields makes every
                        // order that SAP changed show as unprocessed again.
                        newHeaderDO.setProcessed(0);
                        newHeaderDO.setProcessedTime(null);
                        newHeaderDO.setProcessedById(null);
                        newHeaderDO.setProcessedByName(null);
                        // 清空创建日期
                        newHeaderDO.setCreationDate(null);
                        // Same rule as for the lines: the first line's change time becomes the
                        // header's update time when present.
                        if (StringUtils.isNotEmpty(thisTimeDetail.getCreationDate())) {
                            newHeaderDO.setUpdateTime(LocalDateTime.parse(thisTimeDetail.getCreationDate(), FORMATTER));
                        } else {
                            newHeaderDO.setUpdateTime(LocalDateTime.now());
                        }
                        orderHeaderMapper.updateById(newHeaderDO);

                        //表头插入更改记录
                        PurchaseOrderChangeRecordsDO changeRecordsDO = new PurchaseOrderChangeRecordsDO();
                        // One change record is written per changed order, tied to the header id
                        // and carrying the order's print remark; the textual change summary goes
                        // to the header, not to this record.
                        changeRecordsDO.setHeaderId(existingHeaderId);
                        changeRecordsDO.setPurchaseOrder(newHeaderDO.getPurchaseOrder());
                        changeRecordsDO.setCreatorName(loginUserNickname);
                        changeRecordsDO.setOrderPrintRemark(thisTimeDetail.getOrderPrintRemark());
                        purchaseOrderChangeRecordsMapper.insert(changeRecordsDO);
                    }
                }else{
                    //不存在采购单，插入数据库
                    //补充客户信息
                    this.getCustomerInfo(thisTimeDetails);

                    // New order: the header is built from the first line after customer
                    // enrichment, so its salesName reflects the SAP sales-order lookup whenever
                    // that lookup succeeded.
                    PurchaseOrderDetailDO detailDO = thisTimeDetails.get(0);
                    PurchaseOrderHeaderDO headerDO = convertToHeader(detailDO);
                    // Needs a 14-digit yyyyMMddHHmmss string; convertToDetail always sets
                    // creationDate or throws, so this parse fails only when SAP sends a change
                    // time of another shape.
                    headerDO.setCreateTime(LocalDateTime.parse(thisTimeDetail.getCreationDate(), FORMATTER));
                    // insert fills headerDO's id, which the following line insert then uses as the
                    // header id of every line.
                    orderHeaderMapper.insert(headerDO);
                    //插入明细

                    this.createOrderDetailList(headerDO.getId(), thisTimeDetails);
                }
            }
        } catch (Exception e) {
            // Any conversion, lookup or write failure in any order surfaces as this exception and
            // stops processing of the remaining orders.
            throw new RuntimeException("解析SAP返回数据失败", e);
        }
    }


    /**
     * Fills soldToParty, customerName and salesName on every line of one order from SAP's sales
     * document, but only when the first line's distribution channel is "10". Lines in other
     * channels keep the values converted from the purchase order. The lookup key is the first
     * line's purchaseOrderByCustomer, and only the first sales result is used.
     */
    private void getCustomerInfo(List<PurchaseOrderDetailDO> thisTimeDetails) {
        if (CollectionUtils.isNotEmpty(thisTimeDetails)) {
            PurchaseOrderDetailDO firstDetail = thisTimeDetails.get(0);
            //分销渠道为10时，通过销售订单客户参考查询客户信息
            if (StringUtils.equals(firstDetail.getDistributionChannel(), "10")) {
                try {
                    log.info("通过销售订单客户参考查询销售订单开始=:{}", JSON.toJSONString(firstDetail.getPurchaseOrderByCustomer()));
                    // 调用销售订单查询接口
                    Map<String, String> salesResult = sapoDataClient.callSalesOrderBySalesDocument(firstDetail.getPurchaseOrderByCustomer());
                    log.info("通过销售订单客户参考查询销售订单result=:{}", JSON.toJSONString(salesResult));
                    // A missing or non-"0" code returns early and leaves the lines as they are.
                    if (salesResult.get("code") == null || !salesResult.get("code").equals("0")) {
                        return;
                    }
                    // 解析响应results
                    String responseStr = salesResult.get("response");
                    ObjectMapper objectMapper = new ObjectMapper();
                    SapSalesDocumentResponse sapSalesResponse = objectMapper.readValue(responseStr, SapSalesDocumentResponse.class);
                    List<SapSalesDocumentResponse.SalesDocumentItem> salesResults = sapSalesResponse.getData().getResults();
                    if (salesResults != null && !salesResults.isEmpty()) {
                        //拿第一个有效值，给采购订单赋值
                        thisTimeDetails.stream().forEach(details -> {
                            //去掉前面多余的0
                            details.setSoldToParty(salesResults.get(0).getSoldToParty().replaceFirst("^0+", ""));
                            details.setCustomerName(salesResults.get(0).getCustomerName1());
                            details.setSalesName(salesResults.get(0).getSalesName());
                        });
                    } else {
                        log.info("通过销售订单客户参考查询销售订单结果为空=:{}", JSON.toJSONString(salesResult));
                    }
                } catch (Exception e) {
                    // The error is logged with the first line as JSON and swallowed, so the caller
                    // goes on with the lines unenriched.
                    log.error("通过销售订单客户参考查询销售订单失败，采购订单：{}, 异常：", JSON.toJSONString(firstDetail), e);
                }
            }
        }
    }


    /**
     * 计算默认倍数
     * <p>
     * 根据采购单明细数据查询客户分组，然后根据数量范围确定默认倍数
     *
     * @param distinctDetails 采购单明细列表
     */
    private void calculateDefaultMultiples(List<PurchaseOrderDetailWithMaterialVO> distinctDetails) {
        if (CollUtil.isEmpty(distinctDetails)) {
            return;
        }

        log.info("计算默认倍数开始，订单数量=:{}", distinctDetails.size());

        // 1. 加载配置数据（客户编码、客户分组、工单类型等）
        Map<String, Object> configData = loadConfigurationData(distinctDetails);
        String soldToParty = (String) configData.get("customerCode");
        String customerName = (String) configData.get("customerName");
        String customerGroup = (String) configData.get("customerGroup");
        Integer orderType = (Integer) configData.get("orderType");

        // 2. 获取数量配置
        QuantityConfig quantityConfig = getQuantityConfig(orderType, customerGroup);

        // 3. 处理每个订单详情
        processOrderDetails(distinctDetails, quantityConfig, soldToParty, customerName);

        log.info("计算默认倍数完成");
    }

    /**
     * 加载配置数据
     *
     * @param distinctDetails 采购单明细列表
     * @return 配置数据Map
     */
    private Map<String, Object> loadConfigurationData(List<PurchaseOrderDetailWithMaterialVO> distinctDetails) {
        Map<String, Object> result = new HashMap<>();

        PurchaseOrderDetailWithMaterialVO firstDetail = distinctDetails.get(0);
        String customerName = "";
        String customerGroup = "";

        int orderType = -1;

        //根据售达方查询客户分组
        String soldToParty = firstDetail.getSoldToParty();
        if (StringUtils.isNotEmpty(soldToParty)) {
            customerGroup = queryCustomerGroup(soldToParty);
        }

        //工单类型 1：标准 0：专用
        if (StringUtils.isBlank(firstDetail.getAccountAssignmentCategory())) {
            orderType = 1;
        } else if (StringUtils.equals(firstDetail.getAccountAssignmentCategory(), "M")) {
            orderType = 0;
        }

        result.put("customerCode", soldToParty);
        result.put("customerName", customerName);
        result.put("customerGroup", customerGroup);
        result.put("orderType", orderType);
        log.info("加载配置数据完成，customerCode=:{}, customerGroup=:{}, orderType=:{}",
                soldToParty, customerGroup, orderType);

        return result;
    }

    /**
     * 从SAP系统查询客户信息
     */
    private CustomerInfo queryCustomerInfoFromSap(PurchaseOrderDetailWithMaterialVO detail) {
        // Same sales-document lookup as getCustomerInfo, but it returns the first result as a
        // CustomerInfo instead of writing to lines. It returns null for a missing or non-"0" code,
        // an empty result list or any exception.
        try {
            log.info("通过销售订单客户参考查询销售订单开始=:{}", detail.getPurchaseOrderByCustomer());
            Map<String, String> salesResult = sapoDataClient.callSalesOrderBySalesDocument(detail.getPurchaseOrderByCustomer());
            log.info("通过销售订单客户参考查询销售订单result=:{}", JSON.toJSONString(salesResult));

            if (salesResult.get("code") == null || !salesResult.get("code").equals("0")) {
                return null;
            }

            // 解析响应数据
            String responseStr = salesResult.get("response");
            ObjectMapper objectMapper = new ObjectMapper();
            SapSalesDocumentResponse sapSalesResponse = objectMapper.readValue(responseStr, SapSalesDocumentResponse.class);
            List<SapSalesDocumentResponse.SalesDocumentItem> salesResults = sapSalesResponse.getData().getResults();

            if (CollUtil.isNotEmpty(salesResults)) {
                CustomerInfo customerInfo = new CustomerInfo();
                // The first sales result's sold-to party loses its leading zeros, the same way as
                // in the other conversion paths.
                String customerCode = salesResults.get(0).getSoldToParty().replaceFirst("^0+", "");
                String customerName = salesResults.get(0).getCustomerName1();
                String salesName = salesResults.get(0).getSalesName();

                customerInfo.setCode(customerCode);
                customerInfo.setName(customerName);
                customerInfo.setSalesName(salesName);

                return customerInfo;
            }
        } catch (Exception e) {
            log.error("查询SAP客户信息失败，采购订单：{}, 异常：", JSON.toJSONString(detail), e);
        }
        return null;
    }

    /**
     * 异步更新客户信息
     * <p>
     * 根据采购订单号更新所有明细记录的客户编码和客户名称
     *
     * @param purchaseOrder 采购订单号
     * @param customerCode  客户编码
     * @param customerName  客户名称
     * @param salesName     销售人员
     */
    private void asyncUpdateCustomerInfo(String purchaseOrder, String customerCode, String customerName, String salesName) {
        // 使用异步线程池执行更新操作，不阻塞主流程
        CompletableFuture.runAsync(() -> {
            // Runs on asyncExecutor and returns nothing to the caller, so failures only reach the
            // log. Lines are reloaded by order number, and only those whose sold-to party or
            // customer name differ are written, each through its own updateById.
            try {
                log.info("开始异步更新客户信息，采购订单号：{}, 新客户编码：{}, 新客户名称：{}, 新销售员：{}",
                        purchaseOrder, customerCode, customerName, salesName);

                // 查询该采购订单号的所有明细记录
                LambdaQueryWrapper<PurchaseOrderDetailDO> detailWrapper = new LambdaQueryWrapper<>();
                detailWrapper.eq(PurchaseOrderDetailDO::getPurchaseOrder, purchaseOrder);
                detailWrapper.eq(BaseDO::getDeleted, 0);
                List<PurchaseOrderDetailDO> existingDetails = orderDetailMapper.selectList(detailWrapper);

                if (CollUtil.isEmpty(existingDetails)) {
                    log.info("未找到采购订单 {} 的明细记录", purchaseOrder);
                    return;
                }

                int updatedCount = 0;
                String loginUserNickname = SecurityFrameworkUtils.getLoginUserNickname();

                // 遍历更新所有明细记录的客户信息
                for (PurchaseOrderDetailDO detail : existingDetails) {
                    boolean needUpdate = false;

                    // 检查是否需要更新客户编码
                    if (!StringUtils.equals(detail.getSoldToParty(), customerCode)) {
                        detail.setSoldToParty(customerCode);
                        needUpdate = true;
                    }

                    // 检查是否需要更新客户名称
                    if (!StringUtils.equals(detail.getCustomerName(), customerName)) {
                        detail.setCustomerName(customerName);
                        needUpdate = true;
                    }

                    // 如果有更新，则执行更新操作
                    if (needUpdate) {
                        detail.setUpdater(loginUserNickname);
                        detail.setUpdateTime(LocalDateTime.now());

                        int result = orderDetailMapper.updateById(detail);
                        // updatedCount counts only rows that the database reported as changed.
                        if (result > 0) {
                            updatedCount++;
                        }
                    }
                }

                log.info("异步更新客户信息完成，采购订单号：{}, 更新记录数：{}, 总记录数：{}",
                        purchaseOrder, updatedCount, existingDetails.size());

            } catch (Exception e) {
                log.error("异步更新客户信息失败，采购订单号：{}, 异常：", purchaseOrder, e);
            }
        }, asyncExecutor);
    }

    /**
     * 根据客户编码查询客户分组
     *
     * @param customerCode 客户编码
     * @return 客户分组
     */
    private String queryCustomerGroup(String customerCode) {
        // limit 1 keeps selectOne from failing when several live rows share a customer code. A
        // missing row yields an empty group, and getQuantityConfig then looks only at headers
        // without a group.
        LambdaQueryWrapper<CustomerGroupInfoDO> customerWrapper = new LambdaQueryWrapper<>();
        customerWrapper.eq(CustomerGroupInfoDO::getCustomerSapCode, customerCode);
        customerWrapper.eq(BaseDO::getDeleted, 0);
        customerWrapper.last("limit 1");
        CustomerGroupInfoDO customerGroupInfo = customerGroupInfoMapper.selectOne(customerWrapper);
        return customerGroupInfo != null ? customerGroupInfo.getCustomerGroup() : "";
    }


    /**
     * 客户信息内部类
     */
    private static class CustomerInfo {
        /**
         * Plain holder for the code, name and sales name read from the first SAP sales result.
         */
        private String code;
        private String name;
        private String salesName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSalesName() {
            return salesName;
        }

        public void setSalesName(String salesName) {
            this.salesName = salesName;
        }
    }

    /**
     * 数量配置内部类
     * <p>
     * 封装数量配置表头和明细的数据
     */
    private static class QuantityConfig {
        /**
         * The header may be null when no configuration matched; details are never null, because
         * the constructor swaps null for an empty list.
         */
        private QuantityHeaderDO header;
        private List<QuantityDetailsDO> details;

        public QuantityConfig(QuantityHeaderDO header, List<QuantityDetailsDO> details) {
            this.header = header;
            this.details = details != null ? details : Collections.emptyList();
        }

        /**
         * 检查配置是否有效
         */
        public boolean isValid() {
            // Both parts must be present: a header with no live detail rows counts as no
            // configuration.
            return header != null && CollUtil.isNotEmpty(details);
        }

        /**
         * 获取明细列表
         */
        public List<QuantityDetailsDO> getDetails() {
            return details;
        }
    }

    /**
     * 获取数量配置
     * <p>
     * 根据工单类型和客户分组查询对应的配置表头及明细
     *
     * @param orderType     工单类型
     * @param customerGroup 客户分组
     * @return 数量配置
     */
    private QuantityConfig getQuantityConfig(Integer orderType, String customerGroup) {
        // 根据工单类型、客户分组查询数量配置表头
        LambdaQueryWrapper<QuantityHeaderDO> quantityWrapper = new LambdaQueryWrapper<>();
        // Matches by order type and, when a group is known, by that exact group; with no group it
        // accepts only headers whose group is empty or null, never the header of another group.
        quantityWrapper.eq(QuantityHeaderDO::getOrderType, orderType);
        quantityWrapper.eq(BaseDO::getDeleted, 0);
        if (StringUtils.isNotEmpty(customerGroup)) {
            quantityWrapper.eq(QuantityHeaderDO::getCustomerGroup, customerGroup);
        } else {
            // The OR is wrapped in and(...), so the SQL reads type AND deleted AND (group empty OR
            // group null) and the OR cannot widen the whole condition.
            quantityWrapper.and(queryWrapper -> {
                queryWrapper.eq(QuantityHeaderDO::getCustomerGroup, "").or().isNull(QuantityHeaderDO::getCustomerGroup);
            });
        }
        // When several headers match, limit 1 takes whichever row the database returns first.
        quantityWrapper.last("limit 1");
        QuantityHeaderDO quantityHeader = quantityHeaderMapper.selectOne(quantityWrapper);

        List<QuantityDetailsDO> detailsList = Collections.emptyList();

        // 如果找到了配置，查询对应的明细
        if (quantityHeader != null) {
            LambdaQueryWrapper<QuantityDetailsDO> detailsWrapper = new LambdaQueryWrapper<>();
            detailsWrapper.eq(QuantityDetailsDO::getHeaderId, quantityHeader.getId());
            detailsWrapper.eq(BaseDO::getDeleted, 0);
            // Details come back ordered by minimum quantity; processOrderDetails drops incomplete
            // ranges and sorts again anyway.
            detailsWrapper.orderByAsc(QuantityDetailsDO::getMinQuantity);
            detailsList = quantityDetailsMapper.selectList(detailsWrapper);

            log.info("获取数量配置完成，headerId=:{}, 配置数量=:{}", quantityHeader.getId(), detailsList.size());
        } else {
            log.info("未找到数量配置，orderType=:{}, customerGroup=:{}", orderType, customerGroup);
        }

        return new QuantityConfig(quantityHeader, detailsList);
    }

    /**
     * 处理订单详情
     * <p>
     * 遍历所有订单详情，根据数量配置确定默认倍数
     *
     * @param distinctDetails 采购单明细列表
     * @param quantityConfig  数量配置
     * @param soldToParty     售达方
     * @param customerName    客户名称
     */
    private void processOrderDetails(List<PurchaseOrderDetailWithMaterialVO> distinctDetails, QuantityConfig quantityConfig,
                                     String soldToParty, String customerName) {
        // 如果没有数量配置，使用默认倍数1
        if (!quantityConfig.isValid()) {
            // Without a usable configuration, every row gets multiple 1 and an expected tag count
            // equal to its quantity rounded up.
            log.info("未找到数量配置，使用默认倍数1处理所有订单，订单数量=:{}", distinctDetails.size());
            for (PurchaseOrderDetailWithMaterialVO detail : distinctDetails) {
                setDefaultValues(detail, soldToParty, customerName);
            }
            return;
        }

        // 过滤掉范围不完整的配置并按最小数量排序
        List<QuantityDetailsDO> sortedDetails = quantityConfig.getDetails().stream()
                .filter(d -> d.getMinQuantity() != null && d.getMaxQuantity() != null)
                .sorted(Comparator.comparing(QuantityDetailsDO::getMinQuantity))
                .collect(Collectors.toList());

        // 处理每个订单详情
        for (PurchaseOrderDetailWithMaterialVO distinctDetail : distinctDetails) {
            // Rows are handled one by one; a null quantity takes the default path and ends with an
            // expected tag count of 0.
            BigDecimal orderQuantity = distinctDetail.getOrderQuantity();
            if (orderQuantity == null) {
                log.warn("订单数量为空，使用默认倍数，订单详情=:{}", JSON.toJSONString(distinctDetail));
                setDefaultValues(distinctDetail, soldToParty, customerName);
                continue;
            }
            // 根据订单数量匹配数量配置和倍数
            QuantityDetailsDO matchedDetail = findMatchedConfig(sortedDetails, orderQuantity);
            // 如果找到匹配的配置，根据配置设置默认倍数和期望标签数
            if (matchedDetail != null) {
                // Expected tags are quantity times multiplier, rounded up to a whole number.
                // Example: quantity 25 with multiplier 1.5 gives 37.5, which is stored as 38.
                // intValueExact throws ArithmeticException if the product does not fit in an int.
                distinctDetail.setDefaultMultiple(matchedDetail.getMultiplier());
                distinctDetail.setExpectTagNumber(orderQuantity.multiply(matchedDetail.getMultiplier())
                        .setScale(0, RoundingMode.CEILING).intValueExact());
            } else {
                log.info("未找到匹配的数量配置，orderQuantity=:{}, 使用默认倍数", orderQuantity);
                setDefaultValues(distinctDetail, soldToParty, customerName);
            }
        }
    }

    /**
     * 查找匹配的数量配置
     * <p>
     * 根据订单数量在预排序的配置列表中查找匹配的配置
     *
     * @param sortedDetails 预排序的数量配置列表
     * @param orderQuantity 订单数量
     * @return 匹配的数量配置
     */
    private QuantityDetailsDO findMatchedConfig(List<QuantityDetailsDO> sortedDetails, BigDecimal orderQuantity) {
        if (CollUtil.isEmpty(sortedDetails)) {
            return null;
        }
        // Ranges are open at the bottom and closed at the top, and both bounds are compared as
        // their int values. Example: with ranges (0,100] and (100,500], quantity 100 picks the
        // first, 100.5 the second, and 0 matches neither, so the row falls back to multiple 1.
        // Where ranges overlap, the first one in minimum order wins.
        for (QuantityDetailsDO detail : sortedDetails) {
            // 检查订单数量是否在配置的范围内（大于最小值，小于等于最大值）
            if (orderQuantity.compareTo(BigDecimal.valueOf(detail.getMinQuantity().intValue())) > 0 &&
                    orderQuantity.compareTo(BigDecimal.valueOf(detail.getMaxQuantity().intValue())) <= 0) {
                return detail;
            }
        }
        return null;
    }

    /**
     * 设置默认值
     * <p>
     * 当找不到配置时，使用默认倍数1
     *
     * @param detail       采购单明细
     * @param soldToParty 售达方
     * @param customerName 客户名称
     */
    private void setDefaultValues(PurchaseOrderDetailWithMaterialVO detail, String soldToParty, String customerName) {
        // Example: quantity 12.3 gives multiple 1 and 13 expected tags, because CEILING rounds any
        // fraction up.
        detail.setDefaultMultiple(BigDecimal.ONE);
        if (detail.getOrderQuantity() != null) {
            detail.setExpectTagNumber(detail.getOrderQuantity().setScale(0, RoundingMode.CEILING).intValueExact());
        } else {
            detail.setExpectTagNumber(0);
        }
    }


    /**
     * 表头转换方法
     */
    public static PurchaseOrderHeaderDO convertToHeader(PurchaseOrderDetailDO item) {
        // Null in gives null out. Only fields that belong at header level are copied, so id,
        // create time and processing state are left for the caller to set.
        if (item == null) {
            return null;
        }

        PurchaseOrderHeaderDO header = new PurchaseOrderHeaderDO();

        // 表头字段映射
        header.setPurchaseOrder(item.getPurchaseOrder());                     // 采购订单
        header.setPurchaseOrderType(item.getPurchaseOrderType());             // 采购订单类型
        header.setSalesOrder(item.getSalesOrder());                           // 销售订单
        header.setCreationDate(item.getCreationDate());                       // 创建日期
        header.setLastChangeDateTime(item.getLastChangeDatetime());      // 最后更改日期
        header.setCompanyCode(item.getCompanyCode());                         // 公司代码
        header.setPurchasingOrganization(item.getPurchasingOrganization()); // 采购组织
        header.setPurchasingGroup(item.getPurchasingGroup());                 // 采购组
        header.setSupplier(item.getSupplier());                               // 供应商
        header.setSupplierName(item.getSupplierName());                       // 供应商名称
        header.setInterPurchaseOrderNumber(item.getInterPurchaseOrderNumber());
        header.setSalesName(item.getSalesName());
        header.setCreator(item.getCreator());
        header.setCreatorName(item.getCreatorName());


        return header;
    }

    /**
     * 转换方法：将SAP采购订单行转换为采购订单明细
     */
    public PurchaseOrderDetailDO convertToDetail(SapPurchaseOrderResponse.PurchaseSapOrderItem item) {
        // Null in gives null out, but callers map whole SAP lists, so a null entry would reach
        // later code as a null line.
        if (item == null) {
            return null;
        }

        PurchaseOrderDetailDO detail = new PurchaseOrderDetailDO();

        // 直接赋值采购订单相关字段
        detail.setPurchaseOrder(item.getPurchaseOrder());
        // Normalises the item number, so SAP 00010 becomes 10. A non-numeric item throws
        // NumberFormatException, which parseResponse turns into a failed sync.
        detail.setPurchaseOrderItem(String.valueOf(Integer.parseInt(item.getPurchaseOrderItem())));
        detail.setPurchasingDocumentDeletionCode(item.getPurchasingDocumentDeletionCode());

        // 物料相关
        detail.setMaterial(item.getMaterial());
        detail.setMaterialType(item.getMaterialType());
        detail.setPlant(item.getPlant());

        //采购订单单位
        detail.setPurchaseOrderQuantityUnit(item.getPurchaseOrderQuantityUnit());

        // 字符串转BigDecimal
        if (StringUtils.isNotBlank(item.getOrderQuantity())) {
            // A blank quantity leaves orderQuantity null; a non-numeric one throws
            // NumberFormatException.
            detail.setOrderQuantity(new BigDecimal(item.getOrderQuantity()));
        }

        detail.setPurchaseOrderCategory(item.getPurchaseOrderCategory());
        detail.setAccountAssignmentCategory(item.getAccountAssignmentCategory());
        detail.setSalesOrder(item.getSalesOrder());
        detail.setSalesOrderItem(item.getSalesOrderItem());
        detail.setPurchaseOrderType(item.getPurchaseOrderType());
        detail.setOrderPrintRemark(item.getOrderPrintRemark());
        detail.setInterPurchaseOrderNumber(item.getInterPurchaseOrderNumber());
        if (StringUtils.isNotBlank(item.getInterPurchaseOrderItem())) {
            // Leading zeros are stripped only when a value is present; blank input leaves the
            // field unset.
            detail.setInterPurchaseOrderItem(item.getInterPurchaseOrderItem().replaceFirst("^0+", ""));
        }

        // 有变更时间则使用变更时间，否则使用创建日期当天零点
        if (StringUtils.isNotBlank(item.getChangeTime()) && !StringUtils.equals("00000000000000", item.getChangeTime())) {
            // A change time other than blank or the all-zero string becomes both the creation date
            // and the last change time. parseResponse compares the last change time between syncs.
            detail.setCreationDate(item.getChangeTime());
            detail.setLastChangeDatetime(item.getChangeTime());
        }else{
            // Otherwise the SAP creation timestamp, in milliseconds and possibly wrapped as
            // /Date(...)/, is turned into a date in the server's time zone and padded with 000000,
            // giving midnight in the same 14-digit shape. A blank or unparseable creation date
            // throws IllegalArgumentException.
            Instant instant = Instant.ofEpochMilli(extractTimestamp(item.getCreationDate()));
            String changeTime = instant.atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))+"000000";
            detail.setCreationDate(changeTime);
            detail.setLastChangeDatetime(changeTime);
        }
        detail.setReleaseCode(item.getReleaseCode());

        // 其他字段映射
        detail.setSalesOrganization(item.getSalesOrganization());
        detail.setDistributionChannel(item.getDistributionChannel());
        //售达方
        if(StringUtils.isNotEmpty(item.getSoldToParty())) {
            // Stored without leading zeros, so it compares equal to values from the sales-order
            // lookup and the Excel import.
            detail.setSoldToParty(item.getSoldToParty().replaceFirst("^0+", ""));
        }
        detail.setPurchaseOrderByCustomer(item.getPurchaseOrderByCustomer());

        detail.setCustomerName(item.getCustomerName());


        detail.setCompanyCode(item.getCompanyCode());
        detail.setPurchasingOrganization(item.getPurchasingOrganization());
        detail.setPurchasingGroup(item.getPurchasingGroup());



        //供应商（代码）+供应商（名称）
        detail.setSupplier(item.getSupplier());
        detail.setSupplierName(item.getSupplierName());
        // The creator id and name come from SAP's user fields, not from the logged-in user.
        detail.setCreator(item.getCreatedByUser());
        detail.setCreatorName(item.getPersonFullName());

        return detail;
    }

    /**
     * 从日期字符串中提取时间戳。
     * 该方法处理两种格式：
     * 1. 格式为 "/Date(<timestamp>)/" 的字符串，其中 <timestamp> 是一个数字时间戳。
     * 2. 纯数字格式的字符串，表示时间戳。
     *
     * @param dateStr 日期字符串，支持两种格式：/Date(<timestamp>)/ 或纯数字格式。
     * @return 解析后的时间戳（long 类型）。
     * @throws IllegalArgumentException 如果日期字符串为空或格式不符合要求，则抛出异常。
     */
    private long extractTimestamp(String dateStr) {
        // 检查日期字符串是否为空或null
        if (dateStr == null || dateStr.isEmpty()) {
            throw new IllegalArgumentException("日期字符串不能为空");
        }

        // 如果日期字符串符合 "/Date(<timestamp>)/" 格式，提取其中的时间戳部分
        if (dateStr.startsWith("/Date(") && dateStr.endsWith(")/")) {
            // "/Date(" is six characters, so for /Date(123)/ the substring runs from index 6 to
            // length minus 2 and yields 123. Anything else inside the brackets makes parseLong
            // throw NumberFormatException, which leaves this method as it is.
            String timestampStr = dateStr.substring(6, dateStr.length() - 2);
            return Long.parseLong(timestampStr);
        }

        // 尝试将日期字符串解析为纯数字格式的时间戳
        try {
            // A bare number is read as epoch milliseconds.
            return Long.parseLong(dateStr);
        } catch (NumberFormatException e) {
            // 如果无法解析，抛出异常并提供详细的错误信息
            throw new IllegalArgumentException("无法解析的日期格式: " + dateStr, e);
        }
    }

    /**
     * 解析SAP日期格式（/Date(时间戳)/）
     */
    private LocalDateTime parseSAPDate(String sapDate) {
        // Blank input, or anything that is not plain digits once /Date( and )/ are removed, yields
        // null instead of an exception. Example: /Date(123)/ becomes 123 ms past the epoch, shown
        // in the server's zone.
        if (StringUtils.isBlank(sapDate)) {
            return null;
        }
        try {
            long timestamp = Long.parseLong(sapDate.replace("/Date(", "").replace(")/", ""));
            return Instant.ofEpochMilli(timestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析SAP日期时间格式（含时区信息）
     */
    private LocalDateTime parseSAPDateTimeOffset(String sapDateTime) {
        // Drops the offset by splitting at the first + or -, so /Date(123+0800)/ leaves 123. That
        // is read as epoch milliseconds in the server's zone, so the offset does not shift the
        // result. Any parse failure yields null.
        if (StringUtils.isBlank(sapDateTime)) {
            return null;
        }
        try {
            // 处理格式："/Date(时间戳+时区偏移)/"
            long timestamp = Long.parseLong(
                    sapDateTime.replace("/Date(", "")
                            .replace(")/", "")
                            .split("[+-]")[0] // 去除时区偏移
            );
            return Instant.ofEpochMilli(timestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Runs in one transaction, so the header update and all line inserts, updates and deletes roll
     * back together on any exception. Fields are copied from the request by name, and the
     * submitted line list replaces the stored one for this header.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrderHeader(PurchaseOrderHeaderSaveReqVO updateReqVO) {
        // 校验存在
        validateOrderHeaderExists(updateReqVO.getId());
        // 更新
        PurchaseOrderHeaderDO updateObj = BeanUtils.toBean(updateReqVO, PurchaseOrderHeaderDO.class);
        orderHeaderMapper.updateById(updateObj);

        // 更新采购订单明细
        updateOrderDetailList(updateReqVO.getId(), updateReqVO.getOrderDetails());
    }

    /**
     * Removes the header first and then every line with its header id, inside one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteOrderHeader(Long id) {
        // 校验存在
        validateOrderHeaderExists(id);
        // 删除
        orderHeaderMapper.deleteById(id);

        // 删除采购订单明细
        deleteOrderDetailByHeaderId(id);
    }

    /**
     * Bulk variant with no existence check; the header and line deletes share one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteOrderHeaderListByIds(List<Long> ids) {
        // 删除
        orderHeaderMapper.deleteByIds(ids);
        // 删除采购订单明细
        deleteOrderDetailByHeaderIds(ids);
    }

    private void validateOrderHeaderExists(Long id) {
        if (orderHeaderMapper.selectById(id) == null) {
        }
    }

    @Override
    public PurchaseOrderHeaderDO getOrderHeader(Long id) {
        // Returns null when no header has this id.
        return orderHeaderMapper.selectById(id);
    }

    /**
     * Marks a header as printed by the current user at the server time. An unknown id throws
     * PURCHASEORDER_NOT_EXISTS before any write, and the user id is stored as text.
     */
    @Override
    public void updateCompleteStatus(Long id) {
        log.info("更新打印完成状态开始，参数为：{}", id);
        // 1. 校验存在
        PurchaseOrderHeaderDO header = orderHeaderMapper.selectById(id);
        if (header == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.PURCHASEORDER_NOT_EXISTS);
        }
        // 2. 更新
        Long loginUserId = SecurityFrameworkUtils.getLoginUserId();
        String loginUserNickname = SecurityFrameworkUtils.getLoginUserNickname();
        header.setPrinted(1);
        header.setPrintedById(String.valueOf(loginUserId));
        header.setPrintedByName(loginUserNickname);
        header.setPrintedTime(LocalDateTime.now());
        orderHeaderMapper.updateById(header);
    }

    /**
     * PageHelper.startPage applies only to the next query on this thread, so it must stay directly
     * before the header query; the later sum query therefore runs unpaged. PageInfo reads the
     * totals from the list that query returned.
     */
    @Override
    public PageInfo<PurchaseOrderHeaderDO> getOrderHeaderPage(PurchaseOrderHeaderPageReqVO pageReqVO) {
        // 格式化时间
        formatTime(pageReqVO);
        // 分页查询（导出时 PAGE_SIZE_NONE 不分页）
        if (!PageParam.PAGE_SIZE_NONE.equals(pageReqVO.getPageSize())) {
            PageHelper.startPage(pageReqVO.getPageNo(), pageReqVO.getPageSize());
        }
        List<PurchaseOrderHeaderDO> resultList = orderHeaderMapper.selectHeaderPageByDetailFilter(pageReqVO);
        // 设置表头的采购订单总数
        if (CollUtil.isNotEmpty(resultList)) {
            // 获取表头ID列表
            List<Long> headerIds = resultList.stream()
                    .map(PurchaseOrderHeaderDO::getId)
                    .collect(Collectors.toList());
            
            // 查询这些表头对应的明细表中订单数量总和
            QueryWrapper<PurchaseOrderDetailDO> detailQueryWrapper = new QueryWrapper<>();
            // Sums line quantities per header for the headers on this page only, using raw column
            // names, so renaming those columns breaks this query.
            detailQueryWrapper.in("header_id", headerIds);
            detailQueryWrapper.select("header_id", "SUM(order_quantity) as total_quantity");
            detailQueryWrapper.groupBy("header_id");
            
            List<Map<String, Object>> detailQuantityList = orderDetailMapper.selectMaps(detailQueryWrapper);
            // 转换为Map，方便查找
            Map<Long, Integer> headerQuantityMap = new HashMap<>();
            for (Map<String, Object> item : detailQuantityList) {
                Long headerId = (Long) item.get("header_id");
                Object totalQuantityObj = item.get("total_quantity");
                Integer totalQuantity = 0;
                if (totalQuantityObj != null) {
                    if (totalQuantityObj instanceof BigDecimal) {
                        // Sums are truncated to int, so a total of 12.7 becomes 12.
                        totalQuantity = ((BigDecimal) totalQuantityObj).intValue();
                    } else if (totalQuantityObj instanceof Number) {
                        totalQuantity = ((Number) totalQuantityObj).intValue();
                    }
                }
                headerQuantityMap.put(headerId, totalQuantity);
            }
            
            // 设置到结果中
            for (PurchaseOrderHeaderDO headerDO : resultList) {
                // Headers with no lines get a total of 0.
                Integer totalQuantity = headerQuantityMap.getOrDefault(headerDO.getId(), 0);
                headerDO.setTotalQuantity(totalQuantity);
            }
        }
        return new PageInfo<>(resultList);
    }

    /**
     * Both ends of a range must be given, or that range is left untouched. A start date becomes
     * that day at 00:00:00 and an end date that day at 23:59:59, so the end day is included. The
     * request is changed in place, and a malformed date throws DateTimeParseException.
     */
    private void formatTime(PurchaseOrderHeaderPageReqVO pageReqVO) {
        if (StringUtils.isNotEmpty(pageReqVO.getStartCreateDate()) && StringUtils.isNotEmpty(pageReqVO.getEndCreateDate())) {
            pageReqVO.setStartCreateDate(LocalDate.parse(pageReqVO.getStartCreateDate(), DATE_FORMATTER).atStartOfDay().format(DATE_TIME_FORMATTER));
            pageReqVO.setEndCreateDate(LocalDate.parse(pageReqVO.getEndCreateDate(), DATE_FORMATTER).atTime(23, 59, 59).format(DATE_TIME_FORMATTER));
        }
        if(StringUtils.isNotEmpty(pageReqVO.getStartUpdateDate()) && StringUtils.isNotEmpty(pageReqVO.getEndUpdateDate())){
            pageReqVO.setStartUpdateDate(LocalDate.parse(pageReqVO.getStartUpdateDate(), DATE_FORMATTER).atStartOfDay().format(DATE_TIME_FORMATTER));
            pageReqVO.setEndUpdateDate(LocalDate.parse(pageReqVO.getEndUpdateDate(), DATE_FORMATTER).atTime(23, 59, 59).format(DATE_TIME_FORMATTER));
        }
    }

    @Override
    public void importExcel(MultipartFile file) {
        // Reads the first sheet synchronously into maps keyed by column index. Only orders
        // starting with "dr" are kept. For each order, a header is reused or created, and its
        // lines are updated when already stored or inserted when not.
        try {
            // 使用EasyExcel读取数据
            List<Map<Integer, String>> mapData = EasyExcel.read(file.getInputStream())
                    .sheet()
                    .doReadSync();

            if (mapData == null || mapData.isEmpty()) {
                return;
            }

            // 数据转换
            List<PurchaseOrderDetailDO> importDetails = convertRawDataToDO(mapData);
            if (!CollUtil.isNotEmpty(importDetails)) {
                return;
            }

            // 只过滤出以"dr"开头的表头采购单数据
            List<PurchaseOrderDetailDO> headerDetails = importDetails.stream()
                    .filter(detail -> detail.getPurchaseOrder() != null && detail.getPurchaseOrder().startsWith("dr"))
                    .collect(Collectors.toList());

            // Only rows whose purchase order starts with lower-case "dr" are imported; all others
            // are dropped, and if none remain nothing is written.
            if (CollUtil.isEmpty(headerDetails)) {
                return;
            }

            // 按采购订单分组
            Map<String, List<PurchaseOrderDetailDO>> orderGroups = headerDetails.stream()
                    .collect(Collectors.groupingBy(PurchaseOrderDetailDO::getPurchaseOrder));

            // 1. 批量查询表头数据
            List<String> allPurchaseOrders = headerDetails.stream()
                    .map(PurchaseOrderDetailDO::getPurchaseOrder)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(LinkedHashSet::new))
                    .stream()
                    .collect(Collectors.toList());

            // One query each loads the headers and the lines of all imported orders, instead of
            // one per order. The LinkedHashSet removes repeated order numbers and keeps their
            // first-seen order.
            LambdaQueryWrapper<PurchaseOrderHeaderDO> headerWrapper = new LambdaQueryWrapper<>();
            headerWrapper.in(PurchaseOrderHeaderDO::getPurchaseOrder, allPurchaseOrders);
            List<PurchaseOrderHeaderDO> existingHeaders = orderHeaderMapper.selectList(headerWrapper);

            // 构建表头查询Map（按purchase_order分组）
            Map<String, List<PurchaseOrderHeaderDO>> headerMap = existingHeaders.stream()
                    .collect(Collectors.groupingBy(PurchaseOrderHeaderDO::getPurchaseOrder));

            // 2. 批量查询明细数据
            LambdaQueryWrapper<PurchaseOrderDetailDO> detailWrapper = new LambdaQueryWrapper<>();
            detailWrapper.in(PurchaseOrderDetailDO::getPurchaseOrder, allPurchaseOrders);
            // toMap throws IllegalStateException if two stored lines share order and item, and the
            // catch turns that into PURCHASEORDER_IMPORT_FAILED. Keys look like dr100_10.
            List<PurchaseOrderDetailDO> existingDetails = orderDetailMapper.selectList(detailWrapper);

            // 构建明细查询Map（按purchase_order + '_' + purchase_order_item分组）
            Map<String, PurchaseOrderDetailDO> detailMap = existingDetails.stream()
                    .collect(Collectors.toMap(
                            detail -> detail.getPurchaseOrder() + "_" + detail.getPurchaseOrderItem(),
                            detail -> detail
                    ));

            String loginUserNickname = SecurityFrameworkUtils.getLoginUserNickname();

            // 处理每个采购订单
            for (Map.Entry<String, List<PurchaseOrderDetailDO>> entry : orderGroups.entrySet()) {
                String purchaseOrder = entry.getKey();
                List<PurchaseOrderDetailDO> details = entry.getValue();

                // 表头处理
                Long headerId = 0L;
                // An order with no stored header gets one built by property copy from its first
                // imported row; otherwise the first stored header's id is reused.
                List<PurchaseOrderHeaderDO> existingHeadersList = headerMap.get(purchaseOrder);
                if (CollectionUtils.isEmpty(existingHeadersList)) {
                    PurchaseOrderDetailDO firstDetail = details.get(0);
                    PurchaseOrderHeaderDO header = BeanUtils.toBean(firstDetail, PurchaseOrderHeaderDO.class);
                    header.setCreatorName(loginUserNickname);
                    orderHeaderMapper.insert(header);
                    headerId = header.getId();
                } else {
                    // 已存在则沿用表头ID
                    PurchaseOrderHeaderDO existingHeader = existingHeadersList.get(0);
                    headerId = existingHeader.getId();
                }

                // 明细处理
                List<PurchaseOrderDetailDO> toInsertDetails = new ArrayList<>();
                List<PurchaseOrderDetailDO> toUpdateDetails = new ArrayList<>();

                for (PurchaseOrderDetailDO detail : details) {
                    // Every row is bound to the header id before it is sorted into insert or
                    // update, so an updated row also moves under that header.
                    detail.setHeaderId(headerId);
                    detail.clean();
                    detail.setCreatorName(loginUserNickname);

                    // 检查明细是否已存在
                    String key = detail.getPurchaseOrder() + "_" + detail.getPurchaseOrderItem();
                    // Example: if dr100_10 is stored with id 7, the imported row takes id 7 and
                    // overwrites it, while dr100_20, not stored, is inserted. Two imported rows
                    // with the same stored key both go to the update list, and the later one wins.
                    if (detailMap.containsKey(key)) {
                        // 已存在，进行更新
                        PurchaseOrderDetailDO existingDetail = detailMap.get(key);
                        detail.setId(existingDetail.getId());
                        toUpdateDetails.add(detail);
                    } else {
                        // 不存在，进行插入
                        toInsertDetails.add(detail);
                    }
                }

                // 批量插入新记录
                if (CollUtil.isNotEmpty(toInsertDetails)) {
                    orderDetailMapper.insertBatch(toInsertDetails);
                }

                // 逐条更新已存在记录
                if (CollUtil.isNotEmpty(toUpdateDetails)) {
                    for (PurchaseOrderDetailDO detail : toUpdateDetails) {
                        orderDetailMapper.updateById(detail);
                    }
                }
            }
        } catch (Exception e) {
            log.error("导入失败", e);
            // Any failure, parse or database, is logged and reported as
            // PURCHASEORDER_IMPORT_FAILED, so the caller sees only that code.
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.PURCHASEORDER_IMPORT_FAILED);
        }
    }

    /**
     * 转换原始数据为DO对象
     */
    private List<PurchaseOrderDetailDO> convertRawDataToDO(List<Map<Integer, String>> mapData) {
        // Maps columns 0 to 20 by fixed position, so the sheet's column order must match. A
        // non-numeric quantity becomes 0 instead of failing, an empty one stays null, and every
        // imported row gets the same fixed purchase order type.
        List<PurchaseOrderDetailDO> detailList = new ArrayList<>();

        for (Map<Integer, String> data : mapData) {
            PurchaseOrderDetailDO detailDO = new PurchaseOrderDetailDO();
            detailDO.setPurchaseOrder(getValue(data, 0));
            detailDO.setPurchaseOrderItem(getValue(data, 1));
            detailDO.setPurchasingDocumentDeletionCode(getValue(data, 2));
            detailDO.setMaterial(getValue(data, 3));
            detailDO.setMaterialType(getValue(data, 4));
            detailDO.setPlant(getValue(data, 5));
            detailDO.setPurchaseOrderQuantityUnit(getValue(data, 6));
            if (StringUtils.isNotEmpty(getValue(data, 7))) {
                try {
                    detailDO.setOrderQuantity(new BigDecimal(getValue(data, 7).trim()));
                } catch (Exception e) {
                    detailDO.setOrderQuantity(BigDecimal.ZERO);
                }
            }
            detailDO.setAccountAssignmentCategory(getValue(data, 8));
            detailDO.setSalesOrder(getValue(data, 9));
            detailDO.setSalesOrderItem(getValue(data, 10));
            detailDO.setPurchaseOrderCategory(getValue(data, 11));
            detailDO.setSalesOrganization(getValue(data, 12));
            detailDO.setDistributionChannel(getValue(data, 13));
            if(StringUtils.isNotEmpty(getValue(data, 14))) {
                // Stored without leading zeros, the same way as lines synced from SAP.
                detailDO.setSoldToParty(getValue(data, 14).replaceFirst("^0+", ""));
            }
            detailDO.setPurchaseOrderByCustomer(getValue(data, 15));
            detailDO.setCompanyCode(getValue(data, 16));
            detailDO.setPurchasingOrganization(getValue(data, 17));
            detailDO.setPurchasingGroup(getValue(data, 18));
            detailDO.setSupplier(getValue(data, 19));
            detailDO.setSupplierName(getValue(data, 20));

            detailDO.setPurchaseOrderType("Z002");

            detailList.add(detailDO);
        }
        
        return detailList;
    }

    /**
     * 获取Map中指定索引的值，如果不存在则返回空字符串
     */
    private String getValue(Map<Integer, String> data, int index) {
        // Absent cells read as an empty string rather than null.
        return data.getOrDefault(index, "");
    }


    @Override
    public PageInfo<PurchaseOrderDetailWithMaterialVO> detailsPage(PurchaseOrderHeaderPageReqVO pageReqVO) {
        // startPage binds only to the next query, so the detail query is paged.
        // calculateDefaultMultiples then changes the returned rows in place before they are
        // wrapped.
        PageHelper.startPage(pageReqVO.getPageNo(), pageReqVO.getPageSize());
        List<PurchaseOrderDetailWithMaterialVO> pageList = orderHeaderMapper.detailsPage(pageReqVO);

        // 计算默认倍数和期望标签数
        calculateDefaultMultiples(pageList);

        return new PageInfo<>(pageList);
    }


    // ==================== 子表（采购订单明细） ====================

    @Override
    public List<PurchaseOrderDetailDO> getOrderDetailListByHeaderId(Long headerId) {
        return orderDetailMapper.selectListByHeaderId(headerId);
    }

    /**
     * Binds each line to the header and sets both its create and update time from its
     * creationDate. That value must be a 14-digit yyyyMMddHHmmss string; a null or any other shape
     * throws before the batch insert runs.
     */
    private void createOrderDetailList(Long headerId, List<PurchaseOrderDetailDO> list) {
        list.forEach(o -> {
            o.setHeaderId(headerId);
            o.setCreateTime(LocalDateTime.parse(o.getCreationDate(), FORMATTER));
            o.setUpdateTime(LocalDateTime.parse(o.getCreationDate(), FORMATTER));
        });
        orderDetailMapper.insertBatch(list);
    }

    private void updateOrderDetailList(Long headerId, List<PurchaseOrderDetailDO> list) {
        // The header id is set on each incoming line before the diff, so new lines are inserted
        // under this header.
        list.forEach(o -> o.setHeaderId(headerId).clean());
        // Lines are matched to stored ones by id alone. An incoming line without an id equals no
        // stored id and ends up in the insert list, while stored lines that were not submitted end
        // up deleted.
        List<List<PurchaseOrderDetailDO>> result = com.jt.cloud.framework.common.util.collection.CollectionUtils.diffList(this.getOrderDetailListByHeaderId(headerId), list,
                (oldVal, newVal) -> {
                    boolean same = ObjectUtil.equal(oldVal.getId(), newVal.getId());
                    if (same) {
                        newVal.setId(oldVal.getId()).clean();
                    }
                    return same;
                });
        // 对比新老数据得到的添加、修改、删除列表
        if (CollUtil.isNotEmpty(result.get(0))) {
            orderDetailMapper.insertBatch(result.get(0));
        }
        if (CollUtil.isNotEmpty(result.get(1))) {
            orderDetailMapper.updateBatch(result.get(1));
        }
        if (CollUtil.isNotEmpty(result.get(2))) {
            orderDetailMapper.deleteByIds(com.jt.cloud.framework.common.util.collection.CollectionUtils.convertList(result.get(2), PurchaseOrderDetailDO::getId));
        }
    }

    private void deleteOrderDetailByHeaderId(Long headerId) {
        // Removes every line of one header; deleteOrderHeader calls it inside its transaction.
        orderDetailMapper.deleteByHeaderId(headerId);
    }

    private void deleteOrderDetailByHeaderIds(List<Long> headerIds) {
        // Removes the lines of all given headers; deleteOrderHeaderListByIds calls it inside its
        // transaction.
        orderDetailMapper.deleteByHeaderIds(headerIds);
    }

}
