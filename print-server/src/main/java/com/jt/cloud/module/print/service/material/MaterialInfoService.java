package com.jt.cloud.module.print.service.material;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialInfoDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 基础信息表 Service 接口
 *
 */
public interface MaterialInfoService {

    /**
     * 创建基础信息表
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createMaterialInfo(@Valid MaterialInfoSaveReqVO createReqVO);

    /**
     * 更新基础信息表
     *
     * @param updateReqVO 更新信息
     */
    void updateMaterialInfo(@Valid MaterialInfoSaveReqVO updateReqVO);

    /**
     * 删除基础信息表
     *
     * @param id 编号
     */
    void deleteMaterialInfo(Long id);

    /**
     * 批量删除基础信息表
     *
     * @param ids 编号
     */
    void deleteMaterialInfoListByIds(List<Long> ids);

    /**
     * 获得基础信息表
     *
     * @param id 编号
     * @return 基础信息表
     */
    MaterialInfoDO getMaterialInfo(Long id);

    /**
     * 获得基础信息表分页
     *
     * @param pageReqVO 分页查询
     * @return 基础信息表分页
     */
    PageResult<MaterialInfoDO> getMaterialInfoPage(MaterialInfoPageReqVO pageReqVO);

}
