package com.jt.cloud.module.print.service.template;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 标签模板详细表字段 Service 接口
 *
 */
public interface TagTemplateDetailService {

    /**
     * 创建标签模板详细表字段
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createTagTemplateDetail(@Valid TagTemplateDetailSaveReqVO createReqVO);

    /**
     * 更新标签模板详细表字段
     *
     * @param updateReqVO 更新信息
     */
    void updateTagTemplateDetail(@Valid TagTemplateDetailSaveReqVO updateReqVO);

    /**
     * 删除标签模板详细表字段
     *
     * @param id 编号
     */
    void deleteTagTemplateDetail(Long id);

    /**
     * 删除标签模板详细表字段
     *
     * @param ids 编号
     */
    void deleteTagTemplateDetailListByIds(List<Long> ids);

    /**
     * 获得标签模板详细表字段
     *
     * @param id 编号
     * @return 标签模板详细表字段
     */
    TagTemplateDetailDO getTagTemplateDetail(Long id);

    /**
     * 获得标签模板详细表字段分页
     *
     * @param pageReqVO 分页查询
     * @return 标签模板详细表字段分页
     */
    PageResult<TagTemplateDetailDO> getTagTemplateDetailPage(TagTemplateDetailPageReqVO pageReqVO);

}
