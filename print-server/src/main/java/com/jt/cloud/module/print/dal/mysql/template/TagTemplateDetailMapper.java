/*
 * Pages through label template detail rows, which can be narrowed to one parent through tagId,
 * using a MyBatis-Plus lambda query run by the inherited selectPage.
 */
package com.jt.cloud.module.print.dal.mysql.template;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 标签模版明细 Mapper
 */
@Mapper
public interface TagTemplateDetailMapper extends BaseMapperX<TagTemplateDetailDO> {

    /**
     * tagId and field code must match exactly, field name is a LIKE match and creation time is a
     * range. Rows on each page are ordered by id descending.
     */
    default PageResult<TagTemplateDetailDO> selectPage(TagTemplateDetailPageReqVO reqVO) {
        return selectPage(reqVO, new LambdaQueryWrapperX<TagTemplateDetailDO>()
                .eqIfPresent(TagTemplateDetailDO::getTagId, reqVO.getTagId())
                .eqIfPresent(TagTemplateDetailDO::getFieldCode, reqVO.getFieldCode())
                .likeIfPresent(TagTemplateDetailDO::getFieldName, reqVO.getFieldName())
                .betweenIfPresent(TagTemplateDetailDO::getCreateTime, reqVO.getCreateTime())
                .orderByDesc(TagTemplateDetailDO::getId));
    }

}
