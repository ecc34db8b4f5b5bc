package com.jt.cloud.module.print.service.material;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;

import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 物料基本信息 Service 接口
 *
 */
public interface MaterialBaseInfoService {

    /**
     * 创建物料基本信息
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    String createMaterialBaseInfo(@Valid MaterialBaseInfoSaveReqVO createReqVO);

    /**
     * 更新物料基本信息
     *
     * @param updateReqVO 更新信息
     */
    MaterialBaseInfoDO updateMaterialBaseInfo(@Valid MaterialBaseInfoSaveReqVO updateReqVO);

    /**
     * 删除物料基本信息
     *
     * @param id 编号
     */
    void deleteMaterialBaseInfo(Long id);

    /**
     * 批量删除物料基本信息
     *
     * @param ids 编号
     */
    void deleteMaterialBaseInfoListByIds(List<Long> ids);

    /**
     * 获得物料基本信息
     *
     * @param id 编号
     * @return 物料基本信息
     */
    MaterialBaseInfoDO getMaterialBaseInfo(Long id);

    /**
     * 获得物料基本信息分页
     *
     * @param pageReqVO 分页查询
     * @return 物料基本信息分页
     */
    PageResult<MaterialBaseInfoDO> getMaterialBaseInfoPage(MaterialBaseInfoPageReqVO pageReqVO);

    /**
     * 获得物料基本信息分页
     *
     * @param pageReqVO 分页查询
     * @return 物料基本信息分页
     */
    PageResult<MaterialBaseInfoDO> getMaterialBaseInfoPageForThirdParty(MaterialBaseInfoPageReqVO pageReqVO);

    /**
     * Updates existing materials from a sheet whose first row is skipped and whose columns are
     * read by fixed position. Returns an empty string when every row succeeds; otherwise it
     * returns a summary of the failures.
     */
    String simpleImport(MultipartFile file) throws IOException;

    /**
     * 导入B端物料基础信息
     */
    String importToB(MultipartFile file) throws IOException;
}
