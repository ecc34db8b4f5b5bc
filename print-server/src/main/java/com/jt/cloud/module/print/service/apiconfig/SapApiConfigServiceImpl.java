/*
 * Manages interface configuration records through one mapper: create, update, single and batch
 * delete, lookup, listing, paging and status change. Creation stamps a generated interface key and
 * the logged-in user's nickname as creator, and updates stamp that nickname as updater. Update,
 * single delete and status change first load the record by id and throw the not-exists error when
 * it is absent. Batch deletion also refuses the whole batch when any loaded record is in draft
 * status.
 */
package com.jt.cloud.module.print.service.apiconfig;

import cn.hutool.core.collection.CollUtil;

import com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.apiSetting.SapApiConfigDO;
import com.jt.cloud.module.print.dal.mysql.apiconfig.SapApiConfigMapper;
import com.jt.cloud.module.print.enums.EffectiveStatusEnum;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;
import com.jt.cloud.module.print.utils.RedisSerialGenerator;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * SAP接口配置 Service 实现类
 */
@Service
@Validated
public class SapApiConfigServiceImpl implements SapApiConfigService {

    /**
     * Mapper that backs every read and write in this class.
     */
    @Resource
    private SapApiConfigMapper sapApiConfigMapper;

    /**
     * Issues the unique interface key given to each new record.
     */
    @Resource
    private RedisSerialGenerator redisSerialGenerator;

    @Override
    public Long createSapApiConfig(SapApiConfigSaveReqVO createReqVO) {
        // 插入
        SapApiConfigDO sacdo = BeanUtils.toBean(createReqVO, SapApiConfigDO.class);
        // The key is produced by the generator from a fixed prefix, so any key sent in the request
        // is replaced.
        sacdo.setInterfaceKey(redisSerialGenerator.generateCode("SAP"));
        sacdo.setCreatorName(SecurityFrameworkUtils.getLoginUserNickname());
        // The id is read back from this same object after the insert, so the return value relies
        // on the insert filling it in.
        sapApiConfigMapper.insert(sacdo);
        // 返回
        return sacdo.getId();
    }

    @Override
    public void updateSapApiConfig(SapApiConfigSaveReqVO updateReqVO) {
        // 校验存在
        validateSapApiConfigExists(updateReqVO.getId());
        // 更新
        SapApiConfigDO sacdo = BeanUtils.toBean(updateReqVO, SapApiConfigDO.class);
        sacdo.setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname());
        // The existence check above makes a missing id fail with the not-exists error before any
        // write happens.
        sapApiConfigMapper.updateById(sacdo);
    }

    @Override
    public void deleteSapApiConfig(Long id) {
        // 校验存在
        if (sapApiConfigMapper.selectById(id) == null)
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.SAP_API_CONFIG_NOT_EXISTS);

        // 删除
        sapApiConfigMapper.deleteById(id);
    }

    @Override
    public void deleteSapApiConfigListByIds(List<Long> ids) {
        // A null or empty list is a silent no-op rather than an error.
        if (CollUtil.isEmpty(ids)) {
            return;
        }

        // 校验存在
        List<SapApiConfigDO> sapApiConfigList = sapApiConfigMapper.selectByIds(ids);
        // The error is thrown only when none of the ids match a record; some matching is enough to
        // continue.
        if (CollUtil.isEmpty(sapApiConfigList)) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.SAP_API_CONFIG_NOT_EXISTS);
        }

        // All records are checked before anything is deleted. For ids [1, 2] where 2 is a draft,
        // the exception stops the call and neither record is removed.
        sapApiConfigList.forEach(sacdo -> {
            /*草稿状态的配置不允许删除*/
            if (EffectiveStatusEnum.DRAFT.getCode().equals(sacdo.getStatus()))
                throw ServiceExceptionUtil.exception(ErrorCodeConstants.SAP_API_CONFIG_DRAFT_STATUS_DELETED);
        });

        // 删除
        sapApiConfigMapper.deleteByIds(ids);
    }

    private void validateSapApiConfigExists(Long id) {
        if (sapApiConfigMapper.selectById(id) == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.SAP_API_CONFIG_NOT_EXISTS);
        }
    }

    @Override
    public SapApiConfigDO getSapApiConfig(Long id) {
        // Returns null when the id is absent; unlike the write methods, there is no existence
        // check here.
        return sapApiConfigMapper.selectById(id);
    }

    @Override
    public List<SapApiConfigDO> getList() {
        return sapApiConfigMapper.selectList();
    }

    @Override
    public PageResult<SapApiConfigDO> getSapApiConfigPage(SapApiConfigPageReqVO pageReqVO) {
        return sapApiConfigMapper.selectPage(pageReqVO);
    }

    @Override
    public void alterStatus(SapApiConfigStatusVO reqVO) {
        SapApiConfigDO sacdo = sapApiConfigMapper.selectById(reqVO.getId());
        if (sacdo == null)
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.SAP_API_CONFIG_NOT_EXISTS);
        // When the stored status already equals the requested one, the method returns without
        // writing.
        if (sacdo.getStatus().equals(reqVO.getStatus()))
            return;

        sacdo.setStatus(reqVO.getStatus());
        // The whole loaded record is written back with only its status changed.
        sapApiConfigMapper.updateById(sacdo);
    }

}
