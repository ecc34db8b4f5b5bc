/*
 * Pages through label template configurations for the admin list, turning the request into a
 * MyBatis-Plus lambda query run by the inherited selectPage.
 */
package com.jt.cloud.module.print.dal.mysql.template;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateConfigDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 标签模板配置 Mapper
 */
@Mapper
public interface TagTemplateConfigMapper extends BaseMapperX<TagTemplateConfigDO> {

    /**
     * apiId, design status and status are exact filters. Template code, template name and data
     * source are LIKE matches, so a partial code still finds its templates. Creation time is
     * filtered as a range.
     */
    default PageResult<TagTemplateConfigDO> selectPage(TagTemplateConfigPageReqVO reqVO) {
        // Results come back in descending id order, with higher ids first.
        return selectPage(reqVO, new LambdaQueryWrapperX<TagTemplateConfigDO>()
                .eqIfPresent(TagTemplateConfigDO::getApiId, reqVO.getApiId())
                .likeIfPresent(TagTemplateConfigDO::getTemplateCode, reqVO.getTemplateCode())
                .likeIfPresent(TagTemplateConfigDO::getTemplateName, reqVO.getTemplateName())
                .eqIfPresent(TagTemplateConfigDO::getDesignStatus, reqVO.getDesignStatus())
                .eqIfPresent(TagTemplateConfigDO::getStatus, reqVO.getStatus())
                .likeIfPresent(TagTemplateConfigDO::getDataSource, reqVO.getDataSource())
                .betweenIfPresent(TagTemplateConfigDO::getCreateTime, reqVO.getCreateTime())
                .orderByDesc(TagTemplateConfigDO::getId));
    }

}
