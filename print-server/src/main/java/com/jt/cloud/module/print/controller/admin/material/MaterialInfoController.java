/*
 * Exposes REST endpoints under /print/material-info for material records: create, update, single
 * and batch delete, lookup, paged query and Excel export. Every endpoint is guarded by
 * @PreAuthorize, which evaluates the ss bean's hasPermission check for a print:material-info
 * permission before the method body runs. Handlers delegate to MaterialInfoService and convert
 * data objects to MaterialInfoRespVO with BeanUtils.toBean before returning or exporting them.
 */
package com.jt.cloud.module.print.controller.admin.material;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoRespVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialInfoDO;
import com.jt.cloud.module.print.service.material.MaterialInfoService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum.EXPORT;
import static com.jt.cloud.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 物料信息")
@RestController
@RequestMapping("/print/material-info")
@Validated
public class MaterialInfoController {

    /**
     * Sole collaborator; every endpoint below reads or writes through it.
     */
    @Resource
    private MaterialInfoService materialInfoService;

    @PostMapping("/create")
    @Operation(summary = "创建物料信息")
    @PreAuthorize("@ss.hasPermission('print:material-info:create')")
    public CommonResult<Long> createMaterialInfo(@Valid @RequestBody MaterialInfoSaveReqVO createReqVO) {
        // Unlike the other write endpoints, this returns the service's result, which callers
        // receive as the new record's id.
        return success(materialInfoService.createMaterialInfo(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新物料信息")
    @PreAuthorize("@ss.hasPermission('print:material-info:update')")
    public CommonResult<Boolean> updateMaterialInfo(@Valid @RequestBody MaterialInfoSaveReqVO updateReqVO) {
        // Validation failures from @Valid stop the request before this call, so the service sees
        // only validated input.
        materialInfoService.updateMaterialInfo(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除物料信息")
    @Parameter(name = "id", description = "编号", required = true)
    @PreAuthorize("@ss.hasPermission('print:material-info:delete')")
    public CommonResult<Boolean> deleteMaterialInfo(@RequestParam("id") Long id) {
        // Shares the print:material-info:delete permission with the batch delete below.
        materialInfoService.deleteMaterialInfo(id);
        return success(true);
    }
    
    /**
	 * 删除物料信息列表
	 * @param ids
	 * @return
	 */
	@DeleteMapping("/delete-list")
	@Parameter(name = "ids", description = "编号", required = true)
	@Operation(summary = "批量删除物料信息")
	@PreAuthorize("@ss.hasPermission('print:material-info:delete')")
    public CommonResult<Boolean> deleteMaterialInfoList(@RequestParam("ids") List<Long> ids) {
    	// ids binds from comma-separated or repeated parameters, e.g. ids=4,5 becomes a
    	// two-element list passed as a whole to the service.
    	materialInfoService.deleteMaterialInfoListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得物料信息")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    @PreAuthorize("@ss.hasPermission('print:material-info:query')")
    public CommonResult<MaterialInfoRespVO> getMaterialInfo(@RequestParam("id") Long id) {
        // The data object is mapped to MaterialInfoRespVO, so callers see only the fields that
        // response type declares.
        return success(BeanUtils.toBean(materialInfoService.getMaterialInfo(id), MaterialInfoRespVO.class));
    }

    @GetMapping("/page")
    @Operation(summary = "获得物料信息分页")
    @PreAuthorize("@ss.hasPermission('print:material-info:query')")
    public CommonResult<PageResult<MaterialInfoRespVO>> getMaterialInfoPage(@Valid MaterialInfoPageReqVO pageReqVO) {
        // Filters are bound from query parameters because this is a GET without @RequestBody; the
        // whole page, rows and total, is converted.
        return success(BeanUtils.toBean(materialInfoService.getMaterialInfoPage(pageReqVO), MaterialInfoRespVO.class));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出物料信息 Excel")
    @PreAuthorize("@ss.hasPermission('print:material-info:export')")
    @ApiAccessLog(operateType = EXPORT)
    public void exportMaterialInfoExcel(@Valid MaterialInfoPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Requests the PAGE_SIZE_NONE size so the export is not cut to one page of the filter's
        // matches.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // The same filter object drives both the paged view and this export, so an export matches
        // what the page query would select.
        List<MaterialInfoDO> list = materialInfoService.getMaterialInfoPage(pageReqVO).getList();
        // 导出 Excel
        List<MaterialInfoRespVO> datas = BeanUtils.toBean(list, MaterialInfoRespVO.class);
        // Rows are converted to MaterialInfoRespVO first so the sheet's columns follow that class;
        // the file is 物料信息.xls with sheet 数据.
        ExcelUtils.write(response, "物料信息.xls", "数据", MaterialInfoRespVO.class, datas);
    }

}
