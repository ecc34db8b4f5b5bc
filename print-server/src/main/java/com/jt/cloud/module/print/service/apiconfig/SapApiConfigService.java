package com.jt.cloud.module.print.service.apiconfig;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.apiSetting.SapApiConfigDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * SAP接口配置 Service 接口
 */
public interface SapApiConfigService {

    /**
     * 创建SAP接口配置
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createSapApiConfig(@Valid SapApiConfigSaveReqVO createReqVO);

    /**
     * 更新SAP接口配置
     *
     * @param updateReqVO 更新信息
     */
    void updateSapApiConfig(@Valid SapApiConfigSaveReqVO updateReqVO);

    /**
     * 删除SAP接口配置
     *
     * @param id 编号
     */
    void deleteSapApiConfig(Long id);

    /**
     * 批量删除SAP接口配置列表
     *
     * @param ids id列表
     */
    void deleteSapApiConfigListByIds(List<Long> ids);

    /**
     * 获得SAP接口配置
     *
     * @param id 编号
     * @return SAP接口配置
     */
    SapApiConfigDO getSapApiConfig(Long id);

    /**
     * 获得SAP接口配置列表
     * @return SAP接口配置列表
     */
    List<SapApiConfigDO> getList();

    /**
     * 获得SAP接口配置分页
     *
     * @param pageReqVO 分页查询
     * @return SAP接口配置分页
     */
    PageResult<SapApiConfigDO> getSapApiConfigPage(SapApiConfigPageReqVO pageReqVO);

    /**
     * 修改状态
     *
     * @param reqVO 参数对象
     */
    void alterStatus(SapApiConfigStatusVO reqVO);

}
