package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityOperationLogDO;

import java.util.List;

/**
 * Service for quantity operation log entries. Create returns the new entry's id, which is the key
 * for later get, update and delete calls. Batch delete takes a list of such ids.
 */
public interface QuantityOperationLogService {

    /**
     * 创建数量操作日志
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createQuantityOperationLog(QuantityOperationLogSaveReqVO createReqVO);

    /**
     * 更新数量操作日志
     *
     * @param updateReqVO 更新信息
     */
    void updateQuantityOperationLog(QuantityOperationLogSaveReqVO updateReqVO);

    /**
     * 删除数量操作日志
     *
     * @param id 编号
     */
    void deleteQuantityOperationLog(Long id);

    /**
     * 批量删除数量操作日志
     *
     * @param ids 编号
     */
    void deleteQuantityOperationLogListByIds(List<Long> ids);

    /**
     * 获得数量操作日志
     *
     * @param id 编号
     * @return 数量操作日志
     */
    QuantityOperationLogDO getQuantityOperationLog(Long id);

    /**
     * 获得数量操作日志分页
     *
     * @param pageReqVO 分页查询
     * @return 数量操作日志分页
     */
    PageResult<QuantityOperationLogDO> getQuantityOperationLogPage(QuantityOperationLogPageReqVO pageReqVO);

}
