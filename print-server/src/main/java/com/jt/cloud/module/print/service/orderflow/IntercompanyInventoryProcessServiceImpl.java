/*
 * Pulls stock rows from SAP, stores the new ones as process records, then moves every stored
 * record through three SAP steps in a fixed order: create a delivery note, post it, then receive
 * the purchase order. Each step queries the database for records whose earlier status columns hold
 * 201 and whose own column does not, so the status columns form a chain shared through the mapper,
 * and a record advances one step per successful call. Because the queries select by status rather
 * than by this run's rows, each createInventoryProcess call also retries records left unfinished
 * by earlier runs. The remaining methods are plain update, delete and lookup by id.
 */
package com.jt.cloud.module.print.service.orderflow;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyInventoryProcessSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;
import com.jt.cloud.module.print.dal.mysql.orderflow.IntercompanyInventoryProcessMapper;
import com.jt.cloud.module.print.utils.SAPODataClient;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 关联公司换货流程 Service 实现类
 *
 */
@Service
@Slf4j
public class IntercompanyInventoryProcessServiceImpl implements IntercompanyInventoryProcessService {

    /**
     * The table behind this mapper holds each stock row together with its three step statuses,
     * which is the only state the steps share.
     */
    @Resource
    private IntercompanyInventoryProcessMapper inventoryProcessMapper;

    /**
     * Gateway for every SAP call made here: stock pull, delivery note, posting and purchase order
     * receipt.
     */
    @Resource
    private SAPODataClient sapoDataClient;


    @Override
    public void createInventoryProcess(IntercompanyInventoryProcessSaveReqVO createReqVO) {
        try {
            // 拉取SAP的库存数据
            Map map = sapoDataClient.callInventory();
            // The code must be the string "0"; if the pull returns any other code, nothing is
            // stored, but the three SAP steps below still run over the records already in the
            // table.
            if (map.get("code") != null && map.get("code").equals("0")) {
                // 解析数据并存储到数据库
                String response = (String) map.get("response");
                log.info("查询库存response={}",JSONObject.toJSONString(response));
                saveInventoryRecords(parseSapResponse(response));
            }

            // 创建出库单
            createDeliveryNote();
            // 创建出库过账
            posting();
            // 创建收货
            purchaseOrderReceipt();
        } catch (Exception e) {
            // A failure in any step skips the steps after it, and the error is rethrown wrapped so
            // the caller sees it.
            log.error("生成销售订单和采购订单失败:", e);
            throw new RuntimeException(e);
        }

    }

    /**
     * Selects every record whose DeliveryCreateSuccess is not 201, which includes new rows stored
     * with 0. The loop writes nothing back, so a record leaves this selection only once some other
     * write sets that column to 201; until then it is sent to callDeliveryNote on every run.
     */
    private void createDeliveryNote() {
        // 查询 delivery_create_success 不是201的
        LambdaQueryWrapper deliveryCreateSuccessNot201 = new LambdaQueryWrapper<IntercompanyInventoryProcessDO>()
                .ne(IntercompanyInventoryProcessDO::getDeliveryCreateSuccess, HttpStatus.CREATED.value());
        List<IntercompanyInventoryProcessDO> iipList = inventoryProcessMapper.selectList(deliveryCreateSuccessNot201);

        if (CollectionUtil.isNotEmpty(iipList)){
            // 遍历参数数据
            for (IntercompanyInventoryProcessDO iipdo : iipList) {
                // 创建出库单
                sapoDataClient.callDeliveryNote(iipdo);
            }
        }
    }

    /**
     * 对已生成出库单的记录进行过账
     */
    private void posting() {
        // 查询 已经生成出库单的并且 delivery_post_success状态不是成功的
        LambdaQueryWrapper deliveryPostSuccessNot201 = new LambdaQueryWrapper<IntercompanyInventoryProcessDO>()
                .eq(IntercompanyInventoryProcessDO::getDeliveryCreateSuccess, HttpStatus.CREATED.value())
                .ne(IntercompanyInventoryProcessDO::getDeliveryPostSuccess, HttpStatus.CREATED.value())
                .isNotNull(IntercompanyInventoryProcessDO::getDeliveryDocument)
                .ne(IntercompanyInventoryProcessDO::getDeliveryDocument, "");
        // The DeliveryDocument checks leave out records marked as created but holding no document
        // number, because callPosting receives only that number.
        List<IntercompanyInventoryProcessDO> iipList = inventoryProcessMapper.selectList(deliveryPostSuccessNot201);

        if (CollectionUtil.isNotEmpty(iipList)){
            // 遍历参数数据
            for (IntercompanyInventoryProcessDO iipdo : iipList) {
                // 交货单号的过账
                ResponseEntity<String> stringResponseEntity = sapoDataClient.callPosting(iipdo.getDeliveryDocument());
                // 看看返回状态码
                if (stringResponseEntity.getStatusCode() == HttpStatus.OK){
                    iipdo.setDeliveryPostSuccess(HttpStatus.CREATED.value()); // 这里用201表示成功
                    // On success any earlier posting error is cleared so the row shows no stale
                    // message.
                    iipdo.setDeliveryPostError(null);
                }else {
                    // Any status other than 200, for example 400, stores 500, which keeps the
                    // record in this query on the next run and out of purchaseOrderReceipt's
                    // query.
                    iipdo.setDeliveryPostSuccess(HttpStatus.INTERNAL_SERVER_ERROR.value());
                }
                // Stamped on every attempt, success or failure, before the whole record is written
                // back by id.
                iipdo.setDeliveryPostTime(LocalDateTime.now());
                inventoryProcessMapper.updateById(iipdo);
            }
        }
    }

    /**
     * Runs only for records where both delivery columns are 201. Like createDeliveryNote it
     * updates nothing itself, so a record is retried on each run until PurchaseReceiptSuccess
     * becomes 201 through another write.
     */
    private void purchaseOrderReceipt() {
        // 查询 出库单已创建并已过账，且采购收货未成功的
        LambdaQueryWrapper purchaseReceiptSuccessNot201 = new LambdaQueryWrapper<IntercompanyInventoryProcessDO>()
                .eq(IntercompanyInventoryProcessDO::getDeliveryCreateSuccess, HttpStatus.CREATED.value())
                .eq(IntercompanyInventoryProcessDO::getDeliveryPostSuccess, HttpStatus.CREATED.value())
                .ne(IntercompanyInventoryProcessDO::getPurchaseReceiptSuccess, HttpStatus.CREATED.value());
        List<IntercompanyInventoryProcessDO> iipList = inventoryProcessMapper.selectList(purchaseReceiptSuccessNot201);
        if (CollectionUtil.isNotEmpty(iipList)){
            // 遍历参数数据
            for (IntercompanyInventoryProcessDO iipdo : iipList) {
                // 采购订单收货
                sapoDataClient.callPurchaseOrderReceipt(iipdo);
            }
        }
    }



    /**
     * 解析SAP响应数据
     */
    private List<IntercompanyInventoryProcessDO> parseSapResponse(String responseBody) {
        List<IntercompanyInventoryProcessDO> records = new ArrayList<>();

        try {
            // 解析JSON响应
            JSONObject root = JSON.parseObject(responseBody);
            // Expects the OData shape {"d":{"results":[...]}}; a missing d or results object
            // throws and ends in the catch below.
            JSONObject d = root.getJSONObject("d");
            JSONArray results = d.getJSONArray("results");

            for (int i = 0; i < results.size(); i++) {
                JSONObject result = results.getJSONObject(i);

                // 创建库存记录对象
                IntercompanyInventoryProcessDO record = new IntercompanyInventoryProcessDO();
                // Every row from one response gets its own now() timestamp, so times within a
                // batch can differ slightly.
                record.setInventoryFetchTime(LocalDateTime.now());

                // 映射字段
                record.setProduct(result.getString("Product"));
                record.setPlant(result.getString("Plant"));
                record.setStorageLocation(result.getString("StorageLocation"));
                record.setSdDocument(result.getString("SDDocument"));
                if(StringUtils.isNotEmpty(result.getString("SDDocumentItem"))){
                    // 去掉前面的0
                    record.setSdDocumentItem(String.valueOf(Integer.parseInt(result.getString("SDDocumentItem"))));
                }
                record.setSalesOrganization(result.getString("SalesOrganization"));
                record.setDistributionChannel(result.getString("DistributionChannel"));
                record.setSoldToParty(result.getString("SoldToParty"));

                // 处理数量字段
                String qtyStr = result.getString("MatlWrhsStkQtyInMatlBaseUnit");
                if (qtyStr != null && !qtyStr.isEmpty()) {
                    // BigDecimal keeps the scale of the text, so "12.000" is stored as given and
                    // later compared in the duplicate check.
                    record.setMatlWrhsStkQty(new BigDecimal(qtyStr));
                }

                record.setMaterialBaseUnit(result.getString("MaterialBaseUnit"));

                // 初始化状态为未处理
                record.setDeliveryCreateSuccess(0);
                record.setDeliveryPostSuccess(0);
                record.setPurchaseReceiptSuccess(0);

                // 初始化版本号
                record.setVersion(1);

                records.add(record);
            }

        } catch (Exception e) {
            // After a failure the method still returns the rows parsed before it, which may be an
            // empty list.
            log.error("解析SAP响应数据异常", e);
        }

        return records;
    }

    /**
     * 保存库存记录到数据库
     */
    private void saveInventoryRecords(List<IntercompanyInventoryProcessDO> records) {
        if (records == null || records.isEmpty()) {
            return;
        }

        for (IntercompanyInventoryProcessDO record : records) {
            // The duplicate check matches product, storage location, SD document, item and
            // quantity but not plant, so when SAP reports a new quantity for the same item a fresh
            // row is inserted and enters the flow from the start.
            try {
                // 检查是否已存在相同记录（根据业务键判断）
                IntercompanyInventoryProcessDO existing = inventoryProcessMapper.selectOne(new LambdaQueryWrapper<IntercompanyInventoryProcessDO>()
                        .eq(IntercompanyInventoryProcessDO::getProduct, record.getProduct())
                        .eq(IntercompanyInventoryProcessDO::getStorageLocation, record.getStorageLocation())
                        .eq(IntercompanyInventoryProcessDO::getSdDocument, record.getSdDocument())
                        .eq(IntercompanyInventoryProcessDO::getSdDocumentItem, record.getSdDocumentItem())
                        .eq(IntercompanyInventoryProcessDO::getMatlWrhsStkQty, record.getMatlWrhsStkQty())
                );

                if (existing == null) {
                    inventoryProcessMapper.insert(record);
                    log.debug("新增库存记录: {}", record.getId());
                }
            } catch (Exception e) {
                // Errors are caught per record, so one failing row, such as a lookup that finds
                // more than one match, is logged and the loop continues with the next.
                log.error("保存库存记录异常: {}", record, e);
            }
        }
    }

    @Override
    public void updateInventoryProcess(IntercompanyInventoryProcessSaveReqVO updateReqVO) {
        // 校验存在
        validateInventoryProcessExists(updateReqVO.getId());
        // 更新
        IntercompanyInventoryProcessDO iipdo = BeanUtils.toBean(updateReqVO, IntercompanyInventoryProcessDO.class);
        // The request is copied onto a new data object and the row with the request's id is
        // updated from it.
        inventoryProcessMapper.updateById(iipdo);
    }

    @Override
    public void deleteInventoryProcess(Integer id) {
        // 校验存在
        validateInventoryProcessExists(id);
        // 删除
        inventoryProcessMapper.deleteById(id);
    }

    /**
     * All given ids are removed in one mapper call, with no existence check first.
     */
    @Override
    public void deleteInventoryProcessListByIds(List<Integer> ids) {
        // 删除
        inventoryProcessMapper.deleteByIds(ids);
    }

    private void validateInventoryProcessExists(Integer id) {
        if (inventoryProcessMapper.selectById(id) == null) {
        }
    }

    @Override
    public IntercompanyInventoryProcessDO getInventoryProcess(Integer id) {
        // Returns null when no row has this id.
        return inventoryProcessMapper.selectById(id);
    }

}
