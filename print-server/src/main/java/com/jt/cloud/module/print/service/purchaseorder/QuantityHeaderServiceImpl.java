/*
 * Manages quantity configurations: a header keyed by customer group and order type, each owning
 * detail rows with min and max quantity ranges. Every add, update and delete also writes an
 * operation log row. Create and update first run check, which demands a non-empty detail list and
 * rejects a second undeleted header with the same group and order type. Details are never edited
 * in place: createQuantityDetailsList deletes the header's current rows and inserts the submitted
 * list afresh. Each write method runs in one transaction, so an interval or duplicate error thrown
 * midway rolls back the header, detail and log writes together.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityHeaderDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityOperationLogDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityDetailsMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityHeaderMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityOperationLogMapper;
import com.jt.cloud.module.print.enums.OperationTypeEnum;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;

import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.framework.common.util.collection.CollectionUtils.convertList;
import static com.jt.cloud.framework.common.util.collection.CollectionUtils.diffList;
import static com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils.getLoginUserId;
import static com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils.getLoginUserNickname;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.QUANTITY_DETAILS_INTERVAL_EXCEPTION;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.QUANTITY_DETAILS_NOT_EXISTS;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.QUANTITY_INFO_EXISTS;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.QUANTITY_INFO_NOT_EXISTS;

@Service
@Validated
public class QuantityHeaderServiceImpl implements QuantityHeaderService {

    @Resource
    private QuantityHeaderMapper quantityHeaderMapper;
    @Resource
    private QuantityDetailsMapper quantityDetailsMapper;
    /**
     * Log rows keep the header id and a copy of the header's fields, so the history remains after
     * the header itself is deleted.
     */
    @Resource
    private QuantityOperationLogMapper quantityOperationLogMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long createQuantityHeader(QuantityHeaderSaveReqVO createReqVO) {
        // Validation runs before any insert, so a rejected request writes nothing.
        check(createReqVO);
        //插入主表
        QuantityHeaderDO quantityHeader = BeanUtils.toBean(createReqVO, QuantityHeaderDO.class);
        // An empty or absent nickname is stored as an empty string, and the same value becomes the
        // creator name of the detail rows.
        String loginUserNickname = StringUtils.isNotEmpty(getLoginUserNickname()) ? getLoginUserNickname() : "";
        quantityHeader.setCreatorName(loginUserNickname);
        // The insert fills the generated id into quantityHeader, and the detail rows and the log
        // below use it as their header id.
        quantityHeaderMapper.insert(quantityHeader);
        // 插入配置表
        createQuantityDetailsList(quantityHeader.getId(), createReqVO.getQuantityDetailss(), loginUserNickname);
        //插入操作日志
        addOperationLog(quantityHeader, OperationTypeEnum.ADD.getCode());
        // 返回
        return quantityHeader.getId();
    }

    /**
     * Builds a log row from a copy of the header's fields; only the ADD and DELETE codes get an
     * operation name here. The id is cleared so the insert generates a new log key instead of
     * reusing the header's id, while headerId keeps the link back to the header.
     */
    private void addOperationLog(QuantityHeaderDO quantityHeaderDO, Integer operationType) {
        QuantityOperationLogDO operationLog = BeanUtils.toBean(quantityHeaderDO, QuantityOperationLogDO.class);
        if (Objects.equals(operationType, OperationTypeEnum.ADD.getCode())) {
            operationLog.setOperationName(OperationTypeEnum.ADD.getName());
        } else if (Objects.equals(operationType, OperationTypeEnum.DELETE.getCode())) {
            operationLog.setOperationName(OperationTypeEnum.DELETE.getName());
        }
        operationLog.setId(null);
        operationLog.setHeaderId(quantityHeaderDO.getId());
        operationLog.setOperationType(operationType);
        operationLog.setCreatorName(getLoginUserNickname());
        quantityOperationLogMapper.insert(operationLog);
    }

    /**
     * Rejects a request with no detail rows, then searches for undeleted headers with the same
     * order type and customer group, where a stored null group compares as an empty string. On
     * update the request's own id is excluded, so saving a header unchanged does not collide with
     * itself; any remaining match throws QUANTITY_INFO_EXISTS. Example: header 7 holds group A and
     * type 1; updating header 7 to A and 1 passes, while creating a new A and 1 fails.
     */
    private void check(QuantityHeaderSaveReqVO headerVO) {
        if (CollectionUtils.isEmpty(headerVO.getQuantityDetailss())) {
            throw exception(QUANTITY_DETAILS_NOT_EXISTS);
        }
        LambdaQueryWrapper<QuantityHeaderDO> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.apply("COALESCE(customer_group, '') = {0}", headerVO.getCustomerGroup())
                .eq(QuantityHeaderDO::getOrderType, headerVO.getOrderType())
                .eq(BaseDO::getDeleted, 0);
        if (ObjectUtil.isNotNull(headerVO.getId())) {
            queryWrapper.ne(QuantityHeaderDO::getId, headerVO.getId());
        }
        List<QuantityHeaderDO> list = quantityHeaderMapper.selectList(queryWrapper);
        if (CollectionUtils.isNotEmpty(list)) {
            throw exception(QUANTITY_INFO_EXISTS);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateQuantityHeader(QuantityHeaderSaveReqVO updateReqVO) {
        // 校验存在
        QuantityHeaderDO before = validateQuantityHeaderExists(updateReqVO.getId());
        // Runs after the existence lookup, which throws QUANTITY_INFO_NOT_EXISTS for an unknown id
        // and keeps the pre-update row as the before-image for the log.
        check(updateReqVO);
        // 更新
        QuantityHeaderDO quantityHeaderDO = BeanUtils.toBean(updateReqVO, QuantityHeaderDO.class);
        String loginUserNickname = StringUtils.isNotEmpty(getLoginUserNickname()) ? getLoginUserNickname() : "";
        // The updater id (stored as text), the updater name and the update time are all set
        // explicitly here.
        quantityHeaderDO.setUpdater(String.valueOf(getLoginUserId()));
        quantityHeaderDO.setUpdaterName(loginUserNickname);
        quantityHeaderDO.setUpdateTime(LocalDateTime.now());
        quantityHeaderMapper.updateById(quantityHeaderDO);
        // The log must be written before the detail rows are replaced, because it reads the old
        // details from the database.
        addUpdateOperationLog(quantityHeaderDO, updateReqVO, before);
        // 更新配置表
        createQuantityDetailsList(updateReqVO.getId(), updateReqVO.getQuantityDetailss(), loginUserNickname);
    }

    /**
     * Records an UPDATE log holding the new header fields and the previous customer group and
     * order type taken from before. It also stores both detail lists as JSON: the old list comes
     * from a query of the header's undeleted rows, and the new list is taken as submitted.
     */
    private void addUpdateOperationLog(QuantityHeaderDO quantityHeaderDO, QuantityHeaderSaveReqVO updateReqVO, QuantityHeaderDO before) {
        QuantityOperationLogDO operationLog = BeanUtils.toBean(quantityHeaderDO, QuantityOperationLogDO.class);
        operationLog.setOperationName(OperationTypeEnum.UPDATE.getName());
        operationLog.setId(null);
        operationLog.setHeaderId(quantityHeaderDO.getId());
        operationLog.setOperationType(OperationTypeEnum.UPDATE.getCode());
        operationLog.setCreatorName(getLoginUserNickname());
        operationLog.setOldCustomerGroup(before.getCustomerGroup());
        operationLog.setOldOrderType(before.getOrderType());
        LambdaQueryWrapper<QuantityDetailsDO> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(QuantityDetailsDO::getHeaderId, updateReqVO.getId());
        queryWrapper.eq(QuantityDetailsDO::getDeleted, 0);
        operationLog.setOldQuantityDetails(JSON.toJSONString(quantityDetailsMapper.selectList(queryWrapper)));
        operationLog.setNewQuantityDetails(JSON.toJSONString(updateReqVO.getQuantityDetailss()));
        quantityOperationLogMapper.insert(operationLog);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteQuantityHeader(Long id) {
        // The header is loaded first, so a missing id throws QUANTITY_INFO_NOT_EXISTS and the log
        // can copy the row's fields before the row is removed.
        QuantityHeaderDO quantityHeader = quantityHeaderMapper.selectById(id);
        // 判断传入的id是否存在
        if (quantityHeader == null) {
            throw exception(QUANTITY_INFO_NOT_EXISTS);
        }
        //插入操作日志
        addOperationLog(quantityHeader, OperationTypeEnum.DELETE.getCode());
        // 删除头表
        quantityHeaderMapper.deleteById(id);
        // 删除配置表
        deleteQuantityDetailsByHeaderId(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteQuantityHeaderListByIds(List<Long> ids) {
        // 插入操作日志
        LambdaQueryWrapper<QuantityHeaderDO> queryWrapper = new LambdaQueryWrapper<>();
        // Only ids that still have a header get a DELETE log; unknown ids are skipped quietly, yet
        // the deletes below are still issued for the whole list.
        queryWrapper.in(QuantityHeaderDO::getId, ids);
        List<QuantityHeaderDO> quantityHeaderDOList = quantityHeaderMapper.selectList(queryWrapper);
        if (CollUtil.isNotEmpty(quantityHeaderDOList)) {
            for (QuantityHeaderDO quantityHeaderDO : quantityHeaderDOList) {
                addOperationLog(quantityHeaderDO, OperationTypeEnum.DELETE.getCode());
            }
        }
        // 删除头表
        quantityHeaderMapper.deleteByIds(ids);
        // 删除配置表
        deleteQuantityDetailsByHeaderIds(ids);
    }

    /**
     * Returns the found header so callers can keep it as a snapshot; throws
     * QUANTITY_INFO_NOT_EXISTS when it is absent.
     */
    private QuantityHeaderDO validateQuantityHeaderExists(Long id) {
        QuantityHeaderDO quantityHeaderDO = quantityHeaderMapper.selectById(id);
        if (quantityHeaderDO == null) {
            throw exception(QUANTITY_INFO_NOT_EXISTS);
        }
        return quantityHeaderDO;
    }

    @Override
    public QuantityHeaderDO getQuantityHeader(Long id) {
        // Returns null when no header has this id.
        return quantityHeaderMapper.selectById(id);
    }

    @Override
    public PageResult<QuantityHeaderDO> getQuantityHeaderPage(QuantityHeaderPageReqVO pageReqVO) {
        return quantityHeaderMapper.selectPage(pageReqVO);
    }

    @Override
    public List<QuantityDetailsDO> getQuantityDetailsListByHeaderId(Long headerId) {
        return quantityDetailsMapper.selectListByHeaderId(headerId);
    }

    /**
     * 校验数量管理配置是否存在区间异常
     *
     * @param list 配置列表
     */
    private void checkIntervalConfig(List<QuantityDetailsDO> list) {
        list.forEach(qddo -> {
            // Each range needs min strictly below max, compared as int values: min 5 and max 10
            // passes, while min 10 and max 10, or min 12 and max 10, throws
            // QUANTITY_DETAILS_INTERVAL_EXCEPTION and fails the whole save.
            if (qddo.getMinQuantity().intValue() >= qddo.getMaxQuantity().intValue()) {
                throw exception(QUANTITY_DETAILS_INTERVAL_EXCEPTION);
            }
        });
    }

    /**
     * 创建数量配置列表
     *
     * @param headerId    头ID
     * @param list        编辑列表
     * @param creatorName 创建人名称
     */
    private void createQuantityDetailsList(Long headerId, List<QuantityDetailsDO> list, String creatorName) {
        // Replaces rather than merges: every undeleted detail row of the header is deleted, then
        // the submitted list is checked and inserted in one batch.
        LambdaQueryWrapper<QuantityDetailsDO> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(QuantityDetailsDO::getHeaderId, headerId);
        queryWrapper.eq(QuantityDetailsDO::getDeleted, 0);
        List<QuantityDetailsDO> quantityDetailsDOS = quantityDetailsMapper.selectList(queryWrapper);
        if (ObjectUtil.isNotEmpty(quantityDetailsDOS)) {
            List<Long> ids = quantityDetailsDOS.stream().map(QuantityDetailsDO::getId).toList();
            quantityDetailsMapper.deleteByIds(ids);
        }
        // This check runs after the delete, but the caller's transaction undoes that delete if any
        // range fails.
        checkIntervalConfig(list);
        // 插入配置表
        list.forEach(qddo -> {
            // Clearing the id makes each submitted row a fresh insert, even when it carries the id
            // of a row deleted just above.
            qddo.setId(null);
            qddo.setHeaderId(headerId);
            qddo.setCreatorName(creatorName);
            qddo.clean();
        });
        quantityDetailsMapper.insertBatch(list);
    }

    /**
     * 更新数量配置列表
     *
     * @param headerId         头ID
     * @param newQuantityDetails 列表
     */
    private void updateQuantityDetailsList(Long headerId, List<QuantityDetailsDO> newQuantityDetails) {
        newQuantityDetails.forEach(qddo -> qddo.setHeaderId(headerId).clean());
        List<List<QuantityDetailsDO>> lists = diffList(quantityDetailsMapper.selectListByHeaderId(headerId), newQuantityDetails,
                (oldVal, newVal) -> {
                    boolean same = ObjectUtil.equal(oldVal.getId(), newVal.getId());
                    if (same) {
                        newVal.setId(oldVal.getId()).clean();
                    }
                    return same;
                }
        );
        if (CollUtil.isNotEmpty(lists.get(0))) {
            quantityDetailsMapper.insertBatch(lists.get(0));
        }
        if (CollUtil.isNotEmpty(lists.get(1))) {
            quantityDetailsMapper.updateBatch(lists.get(1));
        }
        if (CollUtil.isNotEmpty(lists.get(2))) {
            quantityDetailsMapper.deleteByIds(convertList(lists.get(2), QuantityDetailsDO::getId));
        }
    }

    /**
     * 删除数量配置列表
     *
     * @param headerId 头ID
     */
    private void deleteQuantityDetailsByHeaderId(Long headerId) {
        // Called after the header delete within the same transaction, so a header and its details
        // are removed together.
        quantityDetailsMapper.deleteByHeaderId(headerId);
    }

    /**
     * 删除数量配置列表
     *
     * @param headerIds 头ID
     */
    private void deleteQuantityDetailsByHeaderIds(List<Long> headerIds) {
        // The batch form removes the details of every listed header id in one call.
        quantityDetailsMapper.deleteByHeaderIds(headerIds);
    }
}
