package com.jt.cloud.module.print.service.template;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TemplateConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateConfigDO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 标签模板配置 Service 接口
 *
 */
public interface TagTemplateConfigService {

    /**
     * 创建标签模板配置
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createTagTemplateConfig(@Valid TagTemplateConfigSaveReqVO createReqVO);

    /**
     * 一键保存标签模板配置
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createTagTemplateDetails(@Valid TagTemplateConfigSaveReqVO createReqVO);


    /**
     * 更新标签模板信息
     *
     * @param updateReqVO 更新信息
     * @return TagTemplateConfigDO
     */
    TagTemplateConfigDO updateTagTemplateConfig(@Valid TagTemplateConfigSaveReqVO updateReqVO);

    /**
     * 删除标签模板信息
     *
     * @param id 编号
     * @return TagTemplateConfigDO
     */
    TagTemplateConfigDO deleteTagTemplateConfig(Long id);


    /**
     * 复制标签模板信息
     *
     * @param id 编号
     * @return TagTemplateConfigDO
     */
    TagTemplateConfigDO copyTagTemplate(Long id);

    /**
     * 删除标签模板配置
     *
     * @param ids 编号
     */
    void deleteTagTemplateConfigListByIds(List<Long> ids);

    /**
     * 获得标签模板配置
     *
     * @param id 编号
     * @return 标签模板配置
     */
    TagTemplateConfigDO getTagTemplateConfig(Long id);

    /**
     * 获得标签模板配置分页
     *
     * @param pageReqVO 分页查询
     * @return 标签模板配置分页
     */
    PageResult<TagTemplateConfigDO> getTagTemplateConfigPage(TagTemplateConfigPageReqVO pageReqVO);

    /**
     * Returns the detail rows of every template matching the template code. It returns an empty
     * list when none match, and covers all templates when no code is given.
     */
    List<TagTemplateDetailDO> getDetailList(TagTemplateConfigPageReqVO pageReqVO);


    /**
     * Only effective templates are returned. apiId, dataSource and templateCode each filter only
     * when set.
     */
    List<TagTemplateConfigDO> getConfigList(TagTemplateConfigPageReqVO pageReqVO);

    /**
     * Matches by template code with no status filter; an empty code returns all templates.
     */
    List<TagTemplateConfigDO> getConfigDetail(TagTemplateConfigPageReqVO pageReqVO);

    /**
     * Sets only the status of an existing template; a missing id throws.
     */
    void alterStatus(TemplateConfigStatusVO templateConfigStatusVO);
}
