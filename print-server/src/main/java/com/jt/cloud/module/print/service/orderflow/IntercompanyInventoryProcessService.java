package com.jt.cloud.module.print.service.orderflow;

import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyInventoryProcessSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;

import java.util.List;

/**
 * 关联公司换货流程 Service 接口
 *
 */
public interface IntercompanyInventoryProcessService {

    /**
     * 生成销售订单和采购订单
     */
    void createInventoryProcess(IntercompanyInventoryProcessSaveReqVO createReqVO);

    /**
     * 更新关联公司换货流程
     *
     * @param updateReqVO 更新信息
     */
    void updateInventoryProcess(IntercompanyInventoryProcessSaveReqVO updateReqVO);

    /**
     * 删除关联公司换货流程
     *
     * @param id 编号
     */
    void deleteInventoryProcess(Integer id);

    /**
     * 批量删除关联公司换货流程
     *
     * @param ids 编号
     */
    void deleteInventoryProcessListByIds(List<Integer> ids);

    /**
     * 获得关联公司换货流程
     *
     * @param id 编号
     * @return 关联公司换货流程
     */
    IntercompanyInventoryProcessDO getInventoryProcess(Integer id);

}
