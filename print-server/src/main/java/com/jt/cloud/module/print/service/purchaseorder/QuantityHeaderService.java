package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityHeaderDO;

import java.util.List;

/**
 * Service for quantity headers and their detail rows. Details are only read here, through their
 * header id. There is no separate create or delete for them in this interface. Create returns the
 * header id used by the other calls.
 */
public interface QuantityHeaderService {

    /**
     * 创建数量管理
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createQuantityHeader(QuantityHeaderSaveReqVO createReqVO);

    /**
     * 更新数量管理
     *
     * @param updateReqVO 更新信息
     */
    void updateQuantityHeader(QuantityHeaderSaveReqVO updateReqVO);

    /**
     * 删除数量管理
     *
     * @param id 编号
     */
    void deleteQuantityHeader(Long id);

    /**
     * 批量删除数量管理
     *
     * @param ids 编号
     */
    void deleteQuantityHeaderListByIds(List<Long> ids);

    /**
     * 获得数量管理
     *
     * @param id 编号
     * @return 数量管理
     */
    QuantityHeaderDO getQuantityHeader(Long id);

    /**
     * 获得数量管理分页
     *
     * @param pageReqVO 分页查询
     * @return 数量管理分页
     */
    PageResult<QuantityHeaderDO> getQuantityHeaderPage(QuantityHeaderPageReqVO pageReqVO);

    /**
     * 获得数量管理配置列表
     *
     * @param headerId 头编号
     * @return 数量管理配置列表
     */
    List<QuantityDetailsDO> getQuantityDetailsListByHeaderId(Long headerId);
}
