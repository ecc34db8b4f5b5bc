/*
 * Create, read, update and delete for material info records over MaterialInfoMapper. Create and
 * update copy the save VO into a MaterialInfoDO through BeanUtils. Update and single delete first
 * look the id up and throw the MATERIAL_INFO_NOT_EXISTS service exception when no row is found, so
 * nothing is written for an unknown id. Batch delete and the reads make no such check.
 */
package com.jt.cloud.module.print.service.material;

import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialInfoDO;
import com.jt.cloud.module.print.dal.mysql.material.MaterialInfoMapper;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 基础信息表 Service 实现类
 *
 */
@Service
@Validated
public class MaterialInfoServiceImpl implements MaterialInfoService {

    @Resource
    private MaterialInfoMapper materialInfoMapper;

    @Override
    public Long createMaterialInfo(MaterialInfoSaveReqVO createReqVO) {
        // 插入
        MaterialInfoDO materialInfo = BeanUtils.toBean(createReqVO, MaterialInfoDO.class);
        // The id returned below is read from materialInfo after this insert, so it depends on the
        // mapper setting the generated key on it.
        materialInfoMapper.insert(materialInfo);
        // 返回
        return materialInfo.getId();
    }

    @Override
    public void updateMaterialInfo(MaterialInfoSaveReqVO updateReqVO) {
        // 校验存在
        validateMaterialInfoExists(updateReqVO.getId());
        // 更新
        MaterialInfoDO updateObj = BeanUtils.toBean(updateReqVO, MaterialInfoDO.class);
        // Reached only after the lookup above found the row. The row is matched by the id taken
        // from updateReqVO.
        materialInfoMapper.updateById(updateObj);
    }

    @Override
    public void deleteMaterialInfo(Long id) {
        // 校验存在
        validateMaterialInfoExists(id);
        // 删除
        materialInfoMapper.deleteById(id);
    }

    /**
     * Unknown ids are not reported here, since no lookup comes before the batch delete, unlike the
     * single delete.
     */
    @Override
        public void deleteMaterialInfoListByIds(List<Long> ids) {
        // 删除
        materialInfoMapper.deleteByIds(ids);
        }


    /**
     * This guard is shared by update and single delete. It does one select by id and throws before
     * any write when nothing is found.
     */
    private void validateMaterialInfoExists(Long id) {
        if (materialInfoMapper.selectById(id) == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.MATERIAL_INFO_NOT_EXISTS);
        }
    }

    @Override
    public MaterialInfoDO getMaterialInfo(Long id) {
        // Returns null for an unknown id instead of throwing as update and delete do.
        return materialInfoMapper.selectById(id);
    }

    @Override
    public PageResult<MaterialInfoDO> getMaterialInfoPage(MaterialInfoPageReqVO pageReqVO) {
        return materialInfoMapper.selectPage(pageReqVO);
    }

}
