/*
 * Provides create, read, update and delete of single rows, plus bulk delete and paging, for label
 * template detail rows through one mapper. Update and single delete first check that the id exists
 * and throw TAG_TEMPLATE_DETAIL_NOT_EXISTS if it does not; bulk delete and the reads do no such
 * check. Request objects are copied into data objects field by field before writing.
 */
package com.jt.cloud.module.print.service.template;

import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;
import com.jt.cloud.module.print.dal.mysql.template.TagTemplateDetailMapper;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 标签模板详细表字段 Service 实现类
 *
 */
@Service
@Validated
public class TagTemplateDetailServiceImpl implements TagTemplateDetailService {

    @Resource
    private TagTemplateDetailMapper tagTemplateDetailMapper;

    @Override
    public Long createTagTemplateDetail(TagTemplateDetailSaveReqVO createReqVO) {
        // 插入
        TagTemplateDetailDO tagTemplateDetail = BeanUtils.toBean(createReqVO, TagTemplateDetailDO.class);
        // The insert fills the generated id into the object, which is then returned.
        tagTemplateDetailMapper.insert(tagTemplateDetail);
        // 返回
        return tagTemplateDetail.getId();
    }

    /**
     * The existence check runs first, so an unknown id raises the detail error code instead of a
     * zero-row update; then every request field is copied and written by id.
     */
    @Override
    public void updateTagTemplateDetail(TagTemplateDetailSaveReqVO updateReqVO) {
        // 校验存在
        validateTagTemplateDetailExists(updateReqVO.getId());
        // 更新
        TagTemplateDetailDO updateObj = BeanUtils.toBean(updateReqVO, TagTemplateDetailDO.class);
        tagTemplateDetailMapper.updateById(updateObj);
    }

    @Override
    public void deleteTagTemplateDetail(Long id) {
        // 校验存在
        validateTagTemplateDetailExists(id);
        // 删除
        tagTemplateDetailMapper.deleteById(id);
    }

    /**
     * Ids are deleted without an existence check, so unknown ids match no rows and raise no error.
     */
    @Override
    public void deleteTagTemplateDetailListByIds(List<Long> ids) {
        // 删除
        tagTemplateDetailMapper.deleteByIds(ids);
    }

    /**
     * Shared by update and single delete; it throws before any write happens.
     */
    private void validateTagTemplateDetailExists(Long id) {
        if (tagTemplateDetailMapper.selectById(id) == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_DETAIL_NOT_EXISTS);
        }
    }

    @Override
    public TagTemplateDetailDO getTagTemplateDetail(Long id) {
        // Returns null for an unknown id rather than throwing.
        return tagTemplateDetailMapper.selectById(id);
    }

    @Override
    public PageResult<TagTemplateDetailDO> getTagTemplateDetailPage(TagTemplateDetailPageReqVO pageReqVO) {
        // Filtering and paging rules come from the mapper's selectPage.
        return tagTemplateDetailMapper.selectPage(pageReqVO);
    }

}
