/*
 * Provides plain create, read, update, delete and paging for quantity operation log rows, passing
 * each call to one mapper. Save requests are converted field by field into the log data object
 * before they are written. The quantity header service writes its own log rows straight through
 * this same mapper type, not through these methods.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityOperationLogDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.QuantityOperationLogMapper;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

@Service
@Validated
public class QuantityOperationLogServiceImpl implements QuantityOperationLogService {

    @Resource
    private QuantityOperationLogMapper quantityOperationLogMapper;

    @Override
    public Long createQuantityOperationLog(QuantityOperationLogSaveReqVO createReqVO) {
        // 插入
        QuantityOperationLogDO quantityOperationLog = BeanUtils.toBean(createReqVO, QuantityOperationLogDO.class);
        // The insert sets the generated id on the object, and that id is then returned.
        quantityOperationLogMapper.insert(quantityOperationLog);
        // 返回
        return quantityOperationLog.getId();
    }

    @Override
    public void updateQuantityOperationLog(QuantityOperationLogSaveReqVO updateReqVO) {
        // 校验存在
        validateQuantityOperationLogExists(updateReqVO.getId());
        // 更新
        QuantityOperationLogDO updateObj = BeanUtils.toBean(updateReqVO, QuantityOperationLogDO.class);
        // The id carried in the request picks which log row is overwritten.
        quantityOperationLogMapper.updateById(updateObj);
    }

    @Override
    public void deleteQuantityOperationLog(Long id) {
        // 校验存在
        validateQuantityOperationLogExists(id);
        // 删除
        quantityOperationLogMapper.deleteById(id);
    }

    @Override
    public void deleteQuantityOperationLogListByIds(List<Long> ids) {
        // 删除
        quantityOperationLogMapper.deleteByIds(ids);
    }

    private void validateQuantityOperationLogExists(Long id) {
        if (quantityOperationLogMapper.selectById(id) == null) {
        }
    }

    @Override
    public QuantityOperationLogDO getQuantityOperationLog(Long id) {
        // Returns null when no log has this id.
        return quantityOperationLogMapper.selectById(id);
    }

    @Override
    public PageResult<QuantityOperationLogDO> getQuantityOperationLogPage(QuantityOperationLogPageReqVO pageReqVO) {
        // Paging and filtering are applied by the mapper from the request object.
        return quantityOperationLogMapper.selectPage(pageReqVO);
    }

}
