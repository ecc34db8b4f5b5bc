package com.jt.cloud.module.print.service.orderflow;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowPageReqVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowRespVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowSaveReqVO;

import jakarta.validation.Valid;

import java.util.List;

/**
* 关联公司订单流转 Service 接口
*
*
*/
public interface IntercompanyOrderFlowService {

    /**
     * 创建关联公司订单流转
     *
     * @param createReqVO 创建信息
     */
    void createIntercompanyOrderFlow(@Valid IntercompanyOrderFlowSaveReqVO createReqVO);

    /**
     * 更新关联公司订单流转
     *
     * @param updateReqVO 更新信息
     */
    void updateIntercompanyOrderFlow(@Valid IntercompanyOrderFlowSaveReqVO updateReqVO);

    /**
     * 删除关联公司订单流转
     *
     * @param id 编号
     */
    void deleteIntercompanyOrderFlow(Long id);

    /**
    * 批量删除关联公司订单流转
    *
    * @param ids 编号
    */
    void deleteIntercompanyOrderFlowListByIds(List<Long> ids);

    /**
     * 获得关联公司订单流转
     *
     * @param id 编号
     * @return 关联公司订单流转
     */
    IntercompanyOrderFlowRespVO getIntercompanyOrderFlow(Long id);

    /**
     * 获得关联公司订单流转分页
     *
     * @param pageReqVO 分页查询
     * @return 关联公司订单流转分页
     */
    PageResult<IntercompanyOrderFlowRespVO> getIntercompanyOrderFlowPage(IntercompanyOrderFlowPageReqVO pageReqVO);

}
