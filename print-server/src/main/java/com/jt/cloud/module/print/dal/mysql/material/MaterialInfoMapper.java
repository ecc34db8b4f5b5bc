/*
 * Provides the paged search over material information records through the paging overload
 * inherited from BaseMapperX.
 */
package com.jt.cloud.module.print.dal.mysql.material;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialInfoDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 物料信息 Mapper
 *
 */
@Mapper
public interface MaterialInfoMapper extends BaseMapperX<MaterialInfoDO> {

    /**
     * Material code, type and unit must match exactly, while name is a fuzzy match and creation
     * time is a range. All present filters are joined with AND, and each page lists rows by
     * descending id.
     */
    default PageResult<MaterialInfoDO> selectPage(MaterialInfoPageReqVO reqVO) {
        return selectPage(reqVO, new LambdaQueryWrapperX<MaterialInfoDO>()
                .eqIfPresent(MaterialInfoDO::getMaterialCode, reqVO.getMaterialCode())
                .likeIfPresent(MaterialInfoDO::getMaterialName, reqVO.getMaterialName())
                .eqIfPresent(MaterialInfoDO::getMaterialType, reqVO.getMaterialType())
                .eqIfPresent(MaterialInfoDO::getUnit, reqVO.getUnit())
                .betweenIfPresent(MaterialInfoDO::getCreateTime, reqVO.getCreateTime())
                .orderByDesc(MaterialInfoDO::getId));
    }

}
