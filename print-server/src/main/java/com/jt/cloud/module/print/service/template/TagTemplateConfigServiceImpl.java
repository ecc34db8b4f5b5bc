/*
 * Manages label template configuration rows and their detail rows through two MyBatis-Plus
 * mappers. Create and copy take a new template code from the serial generator; create also checks
 * that code against non-deleted rows before inserting. Updates, deletes and status changes first
 * load the row by id and throw TAG_TEMPLATE_CONFIG_NOT_EXISTS when it is absent. Deleting
 * configurations also deletes every detail row whose tagId matches, inside the same transaction.
 * Read methods build query wrappers from the optional request filters.
 */
package com.jt.cloud.module.print.service.template;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.annotation.PrintOperateLog;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TemplateConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateConfigDO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;
import com.jt.cloud.module.print.dal.mysql.template.TagTemplateConfigMapper;
import com.jt.cloud.module.print.dal.mysql.template.TagTemplateDetailMapper;
import com.jt.cloud.module.print.enums.DesignStatusEnum;
import com.jt.cloud.module.print.enums.EffectiveStatusEnum;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;
import com.jt.cloud.module.print.utils.RedisSerialGenerator;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;

/**
 * 标签模板配置 Service 实现类
 *
 */
@Service
@Validated
@Slf4j
public class TagTemplateConfigServiceImpl implements TagTemplateConfigService {

    @Resource
    private TagTemplateConfigMapper tagTemplateConfigMapper;
    @Resource
    private TagTemplateDetailMapper tagTemplateDetailMapper;
    /**
     * Source of new template codes, used by both create and copy.
     */
    @Resource
    private RedisSerialGenerator redisSerialGenerator;

    /**
     * Runs in one transaction that rolls back on any exception, checked ones included, so a
     * duplicate-code failure leaves no inserted row. The log annotation's bizId takes the returned
     * id.
     */
    @Override
    @PrintOperateLog(type = "标签模板管理",
            subType = "新增模板",
            action = "新增了模板【#{createReqVO.templateName}】",
            bizId = "#result")
    @Transactional(rollbackFor = Exception.class)
    public Long createTagTemplateConfig(TagTemplateConfigSaveReqVO createReqVO) {
        log.info("创建标签模板开始，入参为：{}", JSON.toJSONString(createReqVO));

        // Request fields are copied first; the code and creator name are then set on the copy, and
        // the insert fills in its id.
        TagTemplateConfigDO templateConfig = BeanUtils.toBean(createReqVO, TagTemplateConfigDO.class);
        //自动生成一个不重复的唯一标识
        String templateCode = this.redisSerialGenerator.generateCode();
        //重复性检查
        this.checkTemplateCode(templateCode);
        //设置模板唯一标识
        templateConfig.setTemplateCode(templateCode);
        //设置创建人名称
        templateConfig.setCreatorName(SecurityFrameworkUtils.getLoginUserNickname());
        // 插入


        tagTemplateConfigMapper.insert(templateConfig);

        // 返回
        return templateConfig.getId();
    }

    /**
     * Throws TAG_TEMPLATE_CODE_EXISTS when any row with deleted = 0 already holds the code; a code
     * held only by logically deleted rows passes. It must run before the caller's insert so that
     * the exception stops the new row.
     */
    private void checkTemplateCode(String templateCode) {
        LambdaQueryWrapper<TagTemplateConfigDO> lambda = new LambdaQueryWrapper<>();
        lambda.eq(TagTemplateConfigDO::getTemplateCode, templateCode);
        //忽略删除的模板，模板唯一可以被删除了又重建，类似于逻辑删除了重建
        lambda.eq(TagTemplateConfigDO::getDeleted, 0);
        List<TagTemplateConfigDO> configDOS = tagTemplateConfigMapper.selectList(lambda);
        if (CollectionUtils.isNotEmpty(configDOS)) {
            //模板唯一标识相同，提示用户从来一次
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CODE_EXISTS);
        }
    }

    /**
     * Saves designer output onto an existing template. From the request it takes only id, status,
     * designStatus and contentText; templateName is read only by the log annotation. The updater
     * id, name and time are set here rather than taken from the request.
     */
    @Override
    @PrintOperateLog(type = "标签模板管理",
            subType = "更新模板",
            action = "更新了模板【#{createReqVO.templateName}】",
            bizId = "#result")
    @Transactional(rollbackFor = Exception.class)
    public Long createTagTemplateDetails(TagTemplateConfigSaveReqVO createReqVO) {
        log.info("创建标签模板详情开始，入参为：{}", JSON.toJSONString(createReqVO));

        // 校验存在
        TagTemplateConfigDO tagTemplateConfigDO = tagTemplateConfigMapper.selectById(createReqVO.getId());
        // An unknown id fails here, before any field is changed.
        if (tagTemplateConfigDO == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CONFIG_NOT_EXISTS);
        }

        tagTemplateConfigDO.setStatus(createReqVO.getStatus());
        tagTemplateConfigDO.setDesignStatus(createReqVO.getDesignStatus());
        tagTemplateConfigDO.setContentText(createReqVO.getContentText());
        // The updater column holds the login user id as text; for example, user 42 is stored as
        // "42".
        tagTemplateConfigDO.setUpdater(String.valueOf(SecurityFrameworkUtils.getLoginUserId()));
        tagTemplateConfigDO.setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname());
        tagTemplateConfigDO.setUpdateTime(LocalDateTime.now());
        // 更新
        tagTemplateConfigMapper.updateById(tagTemplateConfigDO);
        return tagTemplateConfigDO.getId();
    }

    /**
     * Copies all request fields onto a new object and writes it by id, then returns the row as
     * loaded before the update. As a result, the log annotation's result.templateName names the
     * template as it was before this change.
     */
    @Override
    @PrintOperateLog(type = "标签模板管理",
            subType = "更新模板",
            action = "更新了模板【#{result.templateName}】",
            bizId = "#result.id")
    @Transactional(rollbackFor = Exception.class)
    public TagTemplateConfigDO updateTagTemplateConfig(TagTemplateConfigSaveReqVO updateReqVO) {
        // 校验存在
        TagTemplateConfigDO config = tagTemplateConfigMapper.selectById(updateReqVO.getId());
        if (config == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CONFIG_NOT_EXISTS);
        }
        // 更新
        TagTemplateConfigDO updateObj = BeanUtils.toBean(updateReqVO, TagTemplateConfigDO.class);
        // The id comes from the loaded row, so the write targets the row that was just checked.
        updateObj.setId(config.getId());
        updateObj.setTemplateName(updateReqVO.getTemplateName());
        updateObj.setUpdater(String.valueOf(SecurityFrameworkUtils.getLoginUserId()));
        updateObj.setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname());
        updateObj.setUpdateTime(LocalDateTime.now());
        tagTemplateConfigMapper.updateById(updateObj);
        return config;
    }

    /**
     * Removes the configuration and then its detail rows in one transaction; if the detail delete
     * throws, the configuration delete is rolled back. The row loaded before deletion is returned
     * for the log annotation.
     */
    @Override
    @PrintOperateLog(type = "标签模板管理",
            subType = "删除模板",
            action = "删除了模板【#{result.templateName}】",
            bizId = "#result.id")
    @Transactional(rollbackFor = Exception.class)
    public TagTemplateConfigDO deleteTagTemplateConfig(Long id) {
        //查询模板信息
        TagTemplateConfigDO config = tagTemplateConfigMapper.selectById(id);
        if (config == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CONFIG_NOT_EXISTS);
        }
        //删除模板信息
        tagTemplateConfigMapper.deleteById(id);
        //清空图层信息
        deleteTagTemplateDetailByTagId(id);
        return config;
    }

    /**
     * 复制标签模板信息
     *
     * @param id 编号
     */
    @Override
    @PrintOperateLog(type = "标签模板管理",
            subType = "复制模板",
            action = "复制了模板【#{result.templateName}】",
            bizId = "#result.id")
    public TagTemplateConfigDO copyTagTemplate(Long id) {
        //查询模板信息
        TagTemplateConfigDO config = tagTemplateConfigMapper.selectById(id);
        // An unknown id stops here, before any code is drawn from the generator.
        if (config == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CONFIG_NOT_EXISTS);
        }
        //复制模板成新模板
        TagTemplateConfigDO insertObj = BeanUtils.toBean(config, TagTemplateConfigDO.class);
        //模板主键置空，重新使用自增
        insertObj.setId(null);
        //自动生成模板唯一标识
        insertObj.setTemplateCode(this.redisSerialGenerator.generateCode());
        //模板默认为禁用状态
        insertObj.setStatus(EffectiveStatusEnum.DRAFT.getCode());
        //设置设计状态
        if (ObjectUtil.equals(config.getDesignStatus(), DesignStatusEnum.DESIGNED.getCode())) {
            // Only a DESIGNED source moves back to DESIGNING; any other design status is copied
            // unchanged.
            insertObj.setDesignStatus(DesignStatusEnum.DESIGNING.getCode());
        }
        // Example: a template named Shipping becomes Shipping(复制), and copying that copy gives
        // Shipping(复制)(复制).
        insertObj.setTemplateName(config.getTemplateName() + "(复制)");
        // The creator fields are reset to the current user, so the copy belongs to whoever made it
        // rather than to the source's creator.
        insertObj.setCreator(String.valueOf(SecurityFrameworkUtils.getLoginUserId()));
        insertObj.setCreatorName(SecurityFrameworkUtils.getLoginUserNickname());
        insertObj.setCreateTime(LocalDateTime.now());
        //更新方关联信息全部置空
        insertObj.setUpdater(null);
        insertObj.setUpdateTime(null);
        insertObj.setUpdaterName(null);
        //插入模板
        tagTemplateConfigMapper.insert(insertObj);
        // The insert fills the generated id into insertObj, and the log annotation reads it as
        // result.id.
        return insertObj;
    }

    /**
     * Deletes the configurations, then every detail row whose tagId is in the same id list, all in
     * one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteTagTemplateConfigListByIds(List<Long> ids) {
        tagTemplateConfigMapper.selectByIds(ids);
        // 删除
        tagTemplateConfigMapper.deleteByIds(ids);
        //清空图层信息
        deleteTagTemplateDetailByTagIds(ids);
    }


    @Override
    public TagTemplateConfigDO getTagTemplateConfig(Long id) {
        // Returns null for an unknown id; unlike the write methods, it throws no exception.
        return tagTemplateConfigMapper.selectById(id);
    }

    @Override
    public PageResult<TagTemplateConfigDO> getTagTemplateConfigPage(TagTemplateConfigPageReqVO pageReqVO) {
        return tagTemplateConfigMapper.selectPage(pageReqVO);
    }

    /**
     * Resolves configurations by template code through getConfigDetail, then loads every detail
     * row attached to them by tagId. With an empty template code no filter applies, so details for
     * all configurations come back. For example, a code matching configurations 5 and 9 yields the
     * detail rows with tagId 5 or 9.
     */
    @Override
    public List<TagTemplateDetailDO> getDetailList(TagTemplateConfigPageReqVO pageReqVO) {
        //按模板唯一标识查询模板
        List<TagTemplateConfigDO> configs = getConfigDetail(pageReqVO);
        // An empty match returns a new empty list without querying the detail table.
        if (CollectionUtils.isEmpty(configs)) {
            return new ArrayList<TagTemplateDetailDO>();
        }
        //查询模板对应的明细
        LambdaQueryWrapper<TagTemplateDetailDO> wrapper = new LambdaQueryWrapper<>();
        wrapper.in(TagTemplateDetailDO::getTagId, com.jt.cloud.framework.common.util.collection.CollectionUtils.convertList(configs, TagTemplateConfigDO::getId));
        return tagTemplateDetailMapper.selectList(wrapper);
    }

    /**
     * Each filter is added only when its value is present, so a request with none of them returns
     * every row whose status is EFFECTIVE. Column names are written as strings and must match the
     * table's columns.
     */
    @Override
    public List<TagTemplateConfigDO> getConfigList(TagTemplateConfigPageReqVO pageReqVO) {
        //查询模板配置数据
        QueryWrapper<TagTemplateConfigDO> wrapper = new QueryWrapper<TagTemplateConfigDO>();
        if (ObjectUtil.isNotNull(pageReqVO.getApiId())) {
            //接口ID
            wrapper.eq("api_id", pageReqVO.getApiId());
        }
        if (StringUtils.isNotEmpty(pageReqVO.getDataSource())) {
            //数据源
            wrapper.eq("data_source", pageReqVO.getDataSource());
        }
        if (StringUtils.isNotEmpty(pageReqVO.getTemplateCode())) {
            //模板唯一标识
            wrapper.eq("template_code", pageReqVO.getTemplateCode());
        }
        //查询启用的标签
        wrapper.eq("status", EffectiveStatusEnum.EFFECTIVE.getCode());
        //查询数据
        return tagTemplateConfigMapper.selectList(wrapper);
    }

    /**
     * Unlike getConfigList, no status filter is applied, so templates in any status are included;
     * an empty template code returns all rows.
     */
    @Override
    public List<TagTemplateConfigDO> getConfigDetail(TagTemplateConfigPageReqVO pageReqVO) {
        //查询模板配置数据
        QueryWrapper<TagTemplateConfigDO> wrapper = new QueryWrapper<TagTemplateConfigDO>();
        if (StringUtils.isNotEmpty(pageReqVO.getTemplateCode())) {
            //模板唯一标识
            wrapper.eq("template_code", pageReqVO.getTemplateCode());
        }
        //查询数据
        return tagTemplateConfigMapper.selectList(wrapper);
    }

    /**
     * Writes the requested status onto the loaded row as given and saves it by id. Unlike
     * createTagTemplateDetails, this sets no updater id, name or time.
     */
    @Override
    public void alterStatus(TemplateConfigStatusVO templateConfigStatusVO) {
        // 校验存在
        TagTemplateConfigDO config = tagTemplateConfigMapper.selectById(templateConfigStatusVO.getId());
        if (config == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.TAG_TEMPLATE_CONFIG_NOT_EXISTS);
        }
        config.setStatus(templateConfigStatusVO.getStatus());
        tagTemplateConfigMapper.updateById(config);
    }

    /**
     * Assigns the given tagId to every item, replacing any tagId already set, then inserts them
     * all in one batch call.
     */
    private void createTagTemplateDetailList(Long tagId, List<TagTemplateDetailDO> list) {
        list.forEach(o -> o.setTagId(tagId).clean());
        tagTemplateDetailMapper.insertBatch(list);
    }

    /**
     * 更新 TagTemplateDetail 相关数据
     *
     * @param tagId 模板编号
     * @param list 字段列表
     */
    private void updateTagTemplateDetailList(Long tagId, List<TagTemplateDetailDO> list) {
        list.forEach(o -> o.setTagId(tagId).clean()); // 设置关联字段的编号
        // 第一步，对比新老数据，获得添加、修改、删除的列表
        QueryWrapper<TagTemplateDetailDO> queryWrapper = new QueryWrapper<TagTemplateDetailDO>();
        queryWrapper.lambda().eq(TagTemplateDetailDO::getTagId, tagId);
        List<TagTemplateDetailDO> oldList = tagTemplateDetailMapper.selectList(queryWrapper);
        // Old and new items are matched by id equality. A match copies the old id onto the new
        // item, and the three resulting lists feed insertBatch, updateBatch and deleteByIds in
        // index order.
        List<List<TagTemplateDetailDO>> diffList = com.jt.cloud.framework.common.util.collection.CollectionUtils.diffList(oldList, list, (oldVal, newVal) -> { // 判断一样的标准
            boolean same = ObjectUtil.equal(oldVal.getId(), newVal.getId());
            if (same) {
                newVal.setId(oldVal.getId()).clean(); // 如果一样，设置 id
            }
            return same;
        });
        // 第二步，批量添加、修改、删除
        if (CollUtil.isNotEmpty(diffList.get(0))) {
            tagTemplateDetailMapper.insertBatch(diffList.get(0));
        }
        if (CollUtil.isNotEmpty(diffList.get(1))) {
            tagTemplateDetailMapper.updateBatch(diffList.get(1));
        }
        if (CollUtil.isNotEmpty(diffList.get(2))) {
            // Deletion uses the ids of the rows in the third list.
            tagTemplateDetailMapper.deleteByIds(com.jt.cloud.framework.common.util.collection.CollectionUtils.convertList(diffList.get(2), TagTemplateDetailDO::getId));
        }
    }

    /**
     * Deletes every detail row of one template; a template with no details deletes nothing and
     * does not fail.
     */
    private void deleteTagTemplateDetailByTagId(Long tagId) {
        LambdaUpdateWrapper<TagTemplateDetailDO> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(TagTemplateDetailDO::getTagId, tagId);
        //根据模板编号删除对应的明细
        tagTemplateDetailMapper.delete(wrapper);
    }

    /**
     * Works like deleteTagTemplateDetailByTagId, but with an IN over all the given template ids.
     */
    private void deleteTagTemplateDetailByTagIds(List<Long> tagIds) {
        LambdaUpdateWrapper<TagTemplateDetailDO> wrapper = new LambdaUpdateWrapper<>();
        wrapper.in(TagTemplateDetailDO::getTagId, tagIds);
        //根据模板编号批量删除对应的明细
        tagTemplateDetailMapper.delete(wrapper);
    }

}
