/*
 * Pulls sales order lines from SAP through the OData client and stores them as local flow rows. It
 * then moves each row through three more steps: price lookup, intercompany sales order creation
 * and intercompany purchase order creation. createIntercompanyOrderFlow runs these steps in a
 * fixed order, and they pass work to each other only through the table's columns.
 * salesDocInterfaceSuccess and purchaseOrderInterfaceSuccess hold HTTP status codes, where 201
 * means done and 500 means the last attempt failed. SAP calls are grouped by salesDocument, so
 * each call covers one source document. The remaining public methods are plain CRUD and paging
 * over the same mapper.
 */
package com.jt.cloud.module.print.service.orderflow;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowPageReqVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowRespVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyOrderFlowDO;
import com.jt.cloud.module.print.dal.mysql.orderflow.IntercompanyOrderFlowMapper;
import com.jt.cloud.module.print.utils.DateTimeConverterUtil;
import com.jt.cloud.module.print.utils.RedisIdGenerator;
import com.jt.cloud.module.print.utils.SAPODataClient;
import com.jt.cloud.module.print.utils.SapOrderResponse;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 通过销售订单信息生成公司间销售订单Service实现类
 *
 */
@Slf4j
@Service
public class IntercompanyOrderFlowServiceImpl implements IntercompanyOrderFlowService {

    @Resource
    private IntercompanyOrderFlowMapper intercompanyOrderFlowMapper;

    @Resource
    private SAPODataClient sapoDataClient;

    /**
     * Supplies the intercompany sales document number in createSalesOrder, one number per
     * salesDocument group.
     */
    @Resource
    private RedisIdGenerator idGenerator;

    /**
     * Used only by parseAndSaveSapResponse to bind the raw SAP JSON into SapOrderResponse;
     * fastjson handles logging and the price response instead.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Only the fetch step sits in the try block, so a fetch exception is rethrown and stops the
     * later steps. If code is not "0", nothing new is saved, but the price, sales and purchase
     * steps still run over rows left pending by earlier runs.
     */
    @Override
    public void createIntercompanyOrderFlow(IntercompanyOrderFlowSaveReqVO createReqVO) {
        //调用销售订单查询接口创建销售订单及本地采购订单
        SAPODataClient.SimpleQueryBuilder builder = null;
        // With a syncDate, both the creation date range and the last change date range are set to
        // that day's bounds from DateTimeConverterUtil; without one, builder stays null and
        // callSalesOrder receives null.
        if (StringUtils.isNotEmpty(createReqVO.getSyncDate())) {
            builder = new SAPODataClient.SimpleQueryBuilder();
            String startTime = DateTimeConverterUtil.convertToStartTime(createReqVO.getSyncDate());
            String endTime = DateTimeConverterUtil.convertToEndTime(createReqVO.getSyncDate());
            builder.creationDateRange(startTime, endTime).lastChangeDateRange(startTime, endTime);
        }
        try {
            Map<String, Object> map = sapoDataClient.callSalesOrder(builder);
            log.info("查询销售订单result=:{}", JSONObject.toJSONString(map));

            // The code is compared with the String "0" through equals, so only a String "0" counts
            // as success here.
            if (map.get("code") != null && map.get("code").equals("0")) {
                String response = ((String)map.get("response"));
                log.info("查询销售订单response={}", JSONObject.toJSONString(response));
                parseAndSaveSapResponse(response);
            }
        } catch (Exception e) {
            log.error("生成销售订单和采购订单失败:", e);
            throw new RuntimeException(e);
        }

        //查询公司间交易价格
        queryTransactionPrices();

        //生成公司间销售订单接口（OData）
        createSalesOrder();

        //生成公司间采购订单接口（OData）
        createPurchaseOrder();
    }

    /**
     * Selects every row whose sales status is not 201, including rows marked 500 by an earlier
     * failed call, so failed documents are retried on each run.
     */
    private void createSalesOrder() {
        LambdaQueryWrapper<IntercompanyOrderFlowDO> wrapper = new LambdaQueryWrapper<>();
        wrapper.ne(IntercompanyOrderFlowDO::getSalesDocInterfaceSuccess, HttpStatus.CREATED.value());
        List<IntercompanyOrderFlowDO> records = intercompanyOrderFlowMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(records)) {
            // 7. 按 salesDocument 分组
            Map<String, List<IntercompanyOrderFlowDO>> groupedBySalesDocument = records.stream()
                .filter(record -> record.getSalesDocument() != null && !record.getSalesDocument().trim().isEmpty())
                .collect(Collectors.groupingBy(IntercompanyOrderFlowDO::getSalesDocument));

            // Rows with a null or blank salesDocument were dropped by the filter above and never
            // reach SAP.
            log.info("原始数据分组结果：共 {} 组，组别: {}", groupedBySalesDocument.size(), groupedBySalesDocument.keySet());

            // 8. 过滤出合格的分组（即组内所有 conditionRateValue 都有效：非null且非0）
            // 遍历原始分组 Map，筛选出符合条件的组，并构造新的 Map 用于后续处理
            Map<String, List<IntercompanyOrderFlowDO>> filteredGroups = groupedBySalesDocument.entrySet().stream()
                .filter(entry -> {
                    String salesDocument = entry.getKey(); // 当前组的 salesDocument
                    List<IntercompanyOrderFlowDO> groupRecords = entry.getValue(); // 当前组的所有记录

                    // 9. 检查当前组中是否存在不符合条件的记录（即 conditionRateValue 为空或为0）
                    // 如果存在任何一条记录不符合条件，则当前组整体被剔除（返回 false）
                    boolean hasInvalidConditionRateValue = groupRecords.stream()
                        .anyMatch(this::isConditionRateValueEmptyOrNull);

                    if (hasInvalidConditionRateValue) { // 如果存在无效的 conditionRateValue
                        // 10. 输出剔除日志及相关原因（salesDocument、组内记录数等）
                        log.info("剔除组: {}，原因：存在空单价记录，组内记录数: {}", salesDocument, groupRecords.size());
                        return false; // 返回 false，表示该组不满足条件，将被过滤掉
                    }

                    // 11. 如果所有记录都符合条件，则返回 true，表示该组保留
                    return true;
                }) // 12. 应用自定义过滤逻辑
                .collect(Collectors.toMap(
                    Map.Entry::getKey,   // 保持原 key 不变（即 salesDocument）
                    Map.Entry::getValue  // 仅保留符合条件的组（value 为组内所有 IntercompanyOrderFlowDO 记录）
                ));
            log.info("过滤后分组结果：共 {} 组，组别: {}", filteredGroups.size(), filteredGroups.keySet());
            if (CollUtil.isNotEmpty(filteredGroups)) {
                // 13. 调用 createSalesOrder 接口创建销售订单（OData）
                filteredGroups.forEach((salesDocument, groupRecords) -> {
                    // The number is drawn before the call, so all lines of the group share it; on
                    // a non-201 response it is not stored anywhere.
                    String intercompanySalesDocument = idGenerator.generate();
                    ResponseEntity<String> response = sapoDataClient.createSalesOrder(groupRecords, intercompanySalesDocument);
                    log.info("调用sap生成销售订单的response：{}", JSON.toJSONString(response));
                    groupRecords.forEach(
                        iofdo -> {
                            // Only a 201 counts as success; any other status marks every line of
                            // the group 500, which keeps the whole group selectable on the next
                            // run.
                            if (response.getStatusCode() == HttpStatus.CREATED) {
                                iofdo.setSalesDocInterfaceSuccess(HttpStatus.CREATED.value());
                                iofdo.setIntercompanySalesDocument(intercompanySalesDocument);
                                // The intercompany item number is the normalized source item, e.g.
                                // "10", so source and intercompany items line up one to one.
                                iofdo.setIntercompanySalesDocumentItem(iofdo.getSalesDocumentItem());
                                iofdo.setSalesDocInterfaceCallTime(LocalDateTime.now());
                            } else {
                                iofdo.setSalesDocInterfaceSuccess(HttpStatus.INTERNAL_SERVER_ERROR.value());
                            }
                        }
                    );
                    //批量更新调用接口后的结果
                    intercompanyOrderFlowMapper.updateBatch(groupRecords);
                });
            }
        }
    }

    /**
     * Takes rows whose sales order step reached 201 and whose purchase order step has not. No
     * price check is needed, because the sales step only succeeds for fully priced groups.
     */
    private void createPurchaseOrder() {
        LambdaQueryWrapper<IntercompanyOrderFlowDO> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(IntercompanyOrderFlowDO::getSalesDocInterfaceSuccess, HttpStatus.CREATED.value());
        wrapper.ne(IntercompanyOrderFlowDO::getPurchaseOrderInterfaceSuccess, HttpStatus.CREATED.value());
        List<IntercompanyOrderFlowDO> records = intercompanyOrderFlowMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(records)) {
            // 7. 按 salesDocument 分组
            Map<String, List<IntercompanyOrderFlowDO>> groupedBySalesDocument = records.stream()
                .filter(record -> record.getSalesDocument() != null && !record.getSalesDocument().trim().isEmpty())
                .collect(Collectors.groupingBy(IntercompanyOrderFlowDO::getSalesDocument));

            log.info("按groupedBySalesDocumentMap分组结果：共 {} 组，组别: {}", groupedBySalesDocument.size(), groupedBySalesDocument.keySet());
            //遍历结果创建采购订单（OData）
            if (CollUtil.isNotEmpty(groupedBySalesDocument)) {
                // One createPurchaseOrder call per source document; success and failure are
                // recorded per line exactly as in the sales step.
                groupedBySalesDocument.forEach((salesDocument, groupRecords) -> {
                    ResponseEntity<String> response = sapoDataClient.createPurchaseOrder(groupRecords);
                    log.info("调用sap生成采购订单返回的response：{}", JSON.toJSONString(response));
                    groupRecords.forEach(
                        iofdo -> {
                            if (response.getStatusCode() == HttpStatus.CREATED) {
                                iofdo.setPurchaseOrderInterfaceSuccess(HttpStatus.CREATED.value());
                                // The purchase order number and item are copied from the
                                // intercompany sales document fields set in createSalesOrder, so
                                // both documents carry the same number.
                                iofdo.setIntercompanyPurchaseOrder(iofdo.getIntercompanySalesDocument());
                                iofdo.setIntercompanyPurchaseOrderItem(iofdo.getIntercompanySalesDocumentItem());
                                iofdo.setPurchaseOrderInterfaceCallTime(LocalDateTime.now());
                            } else {
                                iofdo.setPurchaseOrderInterfaceSuccess(HttpStatus.INTERNAL_SERVER_ERROR.value());
                            }
                        }
                    );
                    intercompanyOrderFlowMapper.updateBatch(groupRecords);
                });
            }
        }
    }

    /**
     * 判断给定的 IntercompanyOrderFlowDO 对象的 conditionRateValue 字段是否为空或等于 0
     * @param item 公司间订单流向对象，包含 conditionRateValue 字段
     * @return 如果 conditionRateValue 为 null 或等于 0，则返回 true；否则返回 false
     */
    private boolean isConditionRateValueEmptyOrNull(IntercompanyOrderFlowDO item) {

        // 处理null情况：如果 conditionRateValue 字段为 null，则直接返回 true，表示为空或等于 0
        if (item.getConditionRateValue() == null)
            return true;
        // 进行BigDecimal值比较：将 conditionRateValue 字段与 BigDecimal.ZERO（即 0）进行比较
        BigDecimal conditionRateValue = item.getConditionRateValue();
        // compareTo ignores scale, so 0, 0.00 and 0E-2 all count as zero.
        return BigDecimal.ZERO.compareTo(conditionRateValue) == 0;

    }

    /**
     * Fetches prices only for rows that are still unpriced and whose sales order is not yet
     * created. Rows with an empty yy1_fd_zddsx_sdh are never priced here, so their groups stay
     * filtered out of createSalesOrder.
     */
    private void queryTransactionPrices() {
        //定义查询条件
        QueryWrapper<IntercompanyOrderFlowDO> wrapper = new QueryWrapper<>();
        wrapper.isNotNull("yy1_fd_zddsx_sdh").ne("yy1_fd_zddsx_sdh", "");
        wrapper.ne("sales_doc_interface_success", HttpStatus.CREATED.value());
        // Wrapping the OR in and(...) keeps it in parentheses; otherwise "price is null" would
        // match rows regardless of the other two conditions.
        wrapper.and(w -> w.isNull("condition_rate_value").or().eq("condition_rate_value", BigDecimal.ZERO));

        //执行查询
        List<IntercompanyOrderFlowDO> list = intercompanyOrderFlowMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            for (IntercompanyOrderFlowDO iofdo : list) {
                // The try is per row, so a failed call, a missing "d" object or an unparseable
                // number is logged and the loop moves on to the next row.
                try{
                    String response = sapoDataClient.callTransactionPrices(iofdo);
                    log.info("查询公司间交易价格response={}", JSONObject.toJSONString(response));
                    // Expects the OData shape {"d":{"results":[...]}} and uses only the first
                    // result. Both the rate and its unit must be non-empty, otherwise the row is
                    // left unpriced for the next run.
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("d");
                    JSONArray results = jsonObject.getJSONArray("results");
                    if (results != null && !results.isEmpty()) {
                        JSONObject firstResult = results.getJSONObject(0);
                        String conditionRateValueText = firstResult.getString("ConditionRateValue");
                        String conditionRateValueUnitText = firstResult.getString("ConditionRateValueUnit");
                        if (StringUtils.isNotEmpty(conditionRateValueText) && StringUtils.isNotEmpty(conditionRateValueUnitText)) {
                            iofdo.setConditionRateValue(new BigDecimal(conditionRateValueText));
                            iofdo.setConditionRateValueUnit(conditionRateValueUnitText);
                            intercompanyOrderFlowMapper.updateById(iofdo);
                        }
                    }
                } catch (Exception e) {
                    log.error("查询公司间交易价格失败:{},{}", e, JSON.toJSON(iofdo));
                }
            }
        }
    }

    /**
     * Upserts each SAP line keyed on sales_document plus the normalized item number, then leaves
     * pricing and order creation to the later steps.
     */
    public void parseAndSaveSapResponse(String jsonResponse) throws Exception {
        // 解析JSON响应
        SapOrderResponse response = objectMapper.readValue(jsonResponse, SapOrderResponse.class);
        List<SapOrderResponse.SapOrderItem> results = response.getData().getResults();

        if (results == null || results.isEmpty()) {
            System.out.println("SAP接口返回空数据");
            return;
        }
        // 逐条处理数据
        for (SapOrderResponse.SapOrderItem item : results) {
            // Each item has its own try, so one bad item, such as a non-numeric item number, is
            // logged and skipped without affecting the rest.
            try {
                // 查询是否已存在
                QueryWrapper<IntercompanyOrderFlowDO> wrapper = new QueryWrapper<>();
                wrapper.eq("sales_document", item.getSalesDocument());
                // Integer.parseInt followed by String.valueOf strips leading zeros, so SAP's
                // "000010" matches the stored "10"; an empty or non-numeric item throws here and
                // lands in the catch.
                wrapper.eq("sales_document_item", String.valueOf(Integer.parseInt(item.getSalesDocumentItem())));
                IntercompanyOrderFlowDO flowDO = intercompanyOrderFlowMapper.selectOne(wrapper);
                if (flowDO == null) {
                    flowDO = convertToDO(item, new IntercompanyOrderFlowDO());
                    // 插入数据库
                    intercompanyOrderFlowMapper.insert(flowDO);
                } else  {
                    // convertToDO does not touch the status, price or intercompany fields, so
                    // refreshing an existing row keeps its progress through the later steps.
                    flowDO = convertToDO(item, flowDO);
                    // 更新数据库
                    intercompanyOrderFlowMapper.updateById(flowDO);
                }
            } catch (Exception e) {
                log.error("插入数据失败, item:{}", JSONObject.toJSON(item), e);
            }
        }
    }

    // 将SapOrderItem转换为IntercompanyOrderFlowDO
    private IntercompanyOrderFlowDO convertToDO(SapOrderResponse.SapOrderItem item, IntercompanyOrderFlowDO flowDO) {
        // 基础字段映射
        flowDO.setSalesDocument(item.getSalesDocument());
        // Uses the same zero-stripping as the lookup key; an empty item leaves the field as it
        // was.
        if (StringUtils.isNotEmpty(item.getSalesDocumentItem())) {
            flowDO.setSalesDocumentItem(String.valueOf(Integer.parseInt(item.getSalesDocumentItem())));
        }
        flowDO.setSalesDocumentItemText(item.getSalesDocumentItemText());
        flowDO.setSalesOrganization(item.getSalesOrganization());
        flowDO.setSalesDocumentItemCategory(item.getSalesDocumentItemCategory());
        // 日期字段处理
        flowDO.setCreationDate(item.getCreationDate());
        flowDO.setLastChangeDate(item.getLastChangeDate());
        // 产品信息
        flowDO.setProduct(item.getProduct());
        // 数量字段处理
        if (item.getOrderQuantity() != null && !item.getOrderQuantity().isEmpty()) {
            // An unparseable quantity is stored as zero instead of failing the item; a null or
            // empty quantity leaves the existing value unchanged.
            try {
                flowDO.setOrderQuantity(new BigDecimal(item.getOrderQuantity()));
            } catch (NumberFormatException e) {
                flowDO.setOrderQuantity(BigDecimal.ZERO); // 或根据业务需求处理异常情况
            }
        }
        flowDO.setOrderQuantityUnit(item.getOrderQuantityUnit());
        flowDO.setSalesDocumentRjcnReason(item.getSalesDocumentRjcnReason());
        flowDO.setYy1FdZddsxSdh(item.getYy1FdZddsxSdh());
        flowDO.setPlant(item.getPlant());
        // Any non-empty sales organization other than "2200" yields "3110"; an empty one leaves
        // the buyer code unchanged.
        if (StringUtils.isNotEmpty(item.getSalesOrganization())) {
            if (StringUtils.equals(item.getSalesOrganization(), "2200")) {
                flowDO.setIntercompanyBuyerCode("2210");
            } else  {
                flowDO.setIntercompanyBuyerCode("3110");
            }
        }
        // Any non-empty value other than "01" yields "2111"; an empty one leaves the seller code
        // unchanged.
        if (StringUtils.isNotEmpty(item.getYy1FdZddsxSdh())) {
            if (StringUtils.equals(item.getYy1FdZddsxSdh(), "01")) {
                flowDO.setIntercompanySellerCode("2112");
            } else {
                flowDO.setIntercompanySellerCode("2111");
            }
        }
        // 生成时间戳
        flowDO.setSalesDocumentFetchTime(LocalDateTime.now());
        return flowDO;
    }

    @Override
    public void updateIntercompanyOrderFlow(IntercompanyOrderFlowSaveReqVO updateReqVO) {
        // 校验存在
        validateIntercompanyOrderFlowExists(updateReqVO.getId());
        // 更新
        IntercompanyOrderFlowDO updateObj = BeanUtils.toBean(updateReqVO, IntercompanyOrderFlowDO.class);
        // The request is copied into a fresh DO and written by id, so the id in the request
        // selects the row to update.
        intercompanyOrderFlowMapper.updateById(updateObj);
    }

    @Override
    public void deleteIntercompanyOrderFlow(Long id) {
        // 校验存在
        validateIntercompanyOrderFlowExists(id);
        // 删除
        intercompanyOrderFlowMapper.deleteById(id);
    }

    /**
     * Deletes all given ids in one mapper call, without the per-id existence check used by the
     * single delete.
     */
    @Override
    public void deleteIntercompanyOrderFlowListByIds(List<Long> ids) {
        // 删除
        intercompanyOrderFlowMapper.deleteByIds(ids);
    }

    private void validateIntercompanyOrderFlowExists(Long id) {
        if (intercompanyOrderFlowMapper.selectById(id) == null) {
        }
    }

    @Override
    public IntercompanyOrderFlowRespVO getIntercompanyOrderFlow(Long id) {
        return BeanUtils.toBean(intercompanyOrderFlowMapper.selectById(id), IntercompanyOrderFlowRespVO.class);
    }

    @Override
    public PageResult<IntercompanyOrderFlowRespVO> getIntercompanyOrderFlowPage(IntercompanyOrderFlowPageReqVO pageReqVO) {
        PageResult<IntercompanyOrderFlowDO> pageResult = intercompanyOrderFlowMapper.selectPage(pageReqVO);
        List<IntercompanyOrderFlowDO> list = pageResult.getList();
        // An empty page returns PageResult.empty() directly; otherwise the rows are converted and
        // the mapper's total is kept.
        if (CollUtil.isEmpty(list)) {
            return PageResult.empty();
        }
        List<IntercompanyOrderFlowRespVO> respList = BeanUtils.toBean(list, IntercompanyOrderFlowRespVO.class);
        return new PageResult<>(respList, pageResult.getTotal());
    }

}
