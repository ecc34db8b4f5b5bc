/*
 * Exposes REST endpoints under /print/material-base-info for material base records: create,
 * update, single and batch delete, lookup, paged query, Excel export, two Excel imports, an import
 * template download and a paged list for outside callers. Handlers hand their input to
 * MaterialBaseInfoService or to the export and Excel helpers, then either wrap the outcome in
 * CommonResult or write a file to the response. The controller keeps no state beyond its three
 * injected collaborators. Only the third-party list endpoint checks anything itself: a client
 * secret and a page-size limit.
 */
package com.jt.cloud.module.print.controller.admin.material;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoExportVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoPageReqVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoRespVO;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;
import com.jt.cloud.module.print.enums.ErrorCodeConstants;
import com.jt.cloud.module.print.service.material.MaterialBaseInfoService;
import com.jt.cloud.module.print.service.material.MaterialExportService;
import com.jt.cloud.module.print.utils.ExcelUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.annotation.security.PermitAll;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import static com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum.EXPORT;
import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.framework.common.pojo.CommonResult.error;
import static com.jt.cloud.framework.common.pojo.CommonResult.success;

/**
 * 物料基本信息 
 */
@Tag(name = "管理后台 - 物料基本信息")
@RestController
@RequestMapping("/print/material-base-info")
@Validated
@Slf4j
public class MaterialBaseInfoController {

	/**
	 * Backs every create, update, delete, lookup, paging, import and third-party query call in
	 * this controller.
	 */
	@Resource
	private MaterialBaseInfoService materialBaseInfoService;
    
	/**
	 * Used only by the Excel export endpoint to turn the filtered list into a file in the
	 * response.
	 */
	@Resource
    private MaterialExportService materialExportService;
	
	/**
	 * Used only to stream the blank import template built from MaterialBaseInfoExportVO.
	 */
	@Resource
	private ExcelUtil excelUtil;
    
    @PostMapping("/create")
    @Operation(summary = "创建物料基本信息")
    public CommonResult<Boolean> createMaterialBaseInfo(@Valid @RequestBody MaterialBaseInfoSaveReqVO createReqVO) {
    	// Whatever the service returns is discarded, so callers get only true and cannot learn the
    	// new record's id from this endpoint.
    	materialBaseInfoService.createMaterialBaseInfo(createReqVO);
        return success(true);
    }
    
    @PutMapping("/update")
    @Operation(summary = "更新物料基本信息")
    public CommonResult<Boolean> updateMaterialBaseInfo(@Valid @RequestBody MaterialBaseInfoSaveReqVO updateReqVO) {
    	// @Valid rejects an invalid body before this line, so the service only sees requests that
    	// passed bean validation.
    	materialBaseInfoService.updateMaterialBaseInfo(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除物料基本信息")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteMaterialBaseInfo(@RequestParam("id") Long id) {
    	materialBaseInfoService.deleteMaterialBaseInfo(id);
        return success(true);
    }
    
    /**
	 * 批量删除物料基本信息
	 * @param ids
	 * @return
	 */
	@DeleteMapping("/delete-list")
	@Parameter(name = "ids", description = "编号", required = true)
	@Operation(summary = "批量删除物料基本信息")
    public CommonResult<Boolean> deleteMaterialBaseInfoList(@RequestParam("ids") List<Long> ids) {
    	// Spring binds ids from either a comma-separated value or repeated parameters, so
    	// ids=1,2,3 reaches the service as a three-element list.
    	materialBaseInfoService.deleteMaterialBaseInfoListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得物料基本信息")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<MaterialBaseInfoDO> getMaterialBaseInfo(@RequestParam("id") Long id) {
        // Returns the data object as is, without converting it to MaterialBaseInfoRespVO as the
        // third-party list does.
        return success(materialBaseInfoService.getMaterialBaseInfo(id));
    }

    @PostMapping("/page")
    @Operation(summary = "获得物料基本信息分页")
    public CommonResult<PageResult<MaterialBaseInfoDO>> getMaterialBaseInfoPage(@Valid @RequestBody MaterialBaseInfoPageReqVO pageReqVO) {
        // Filters arrive as a JSON body on POST, and the page of data objects is returned
        // unconverted.
        return success(materialBaseInfoService.getMaterialBaseInfoPage(pageReqVO));
    }

    @PostMapping("/export-excel")
    @Operation(summary = "导出物料基本信息 Excel")
    @ApiAccessLog(operateType = EXPORT)
    public void exportMaterialBaseInfoExcel(@RequestBody MaterialBaseInfoPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Asks the page query for PageParam.PAGE_SIZE_NONE so the export is not cut to one page of
        // the filter's matches.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // Only the rows are kept; the page total is not needed for the file.
        List<MaterialBaseInfoDO> list = materialBaseInfoService.getMaterialBaseInfoPage(pageReqVO).getList();
        // 导出 Excel
        materialExportService.exportMaterialList(list, response,"物料导出");
    }
    
    @PostMapping("/export-import")
	@Operation(summary = "导入物料基本信息 Excel")
	public CommonResult<String> exportExcel(@RequestParam("file")MultipartFile file) {
		// Any exception from the import, including a bad file, is logged and returned as a
		// CommonResult with code 500 and the exception message, so the HTTP call itself completes
		// normally.
		try {
			String importResult = materialBaseInfoService.simpleImport(file);
			return success(importResult);
		}catch(Exception e) {
			log.error("物料导入失败：",e);
			return error(500, e.getMessage());
		}
	}
    
    @PostMapping("/material-importToB")
	@Operation(summary = "导入物料toB的基本信息")
	public CommonResult<String> importToB(@RequestParam("file")MultipartFile file) {
		try {
			// Same error handling as the simple import: failures come back as code 500 with the
			// exception message instead of propagating.
			String importResult = materialBaseInfoService.importToB(file);
			return success(importResult);
		}catch(Exception e) {
			log.error("导入物料toB的基本信息失败：",e);
			return error(500, e.getMessage());
		}
	}
    
    @PermitAll
    @PostMapping("/getMaterialBaseInfoList")
    @Operation(summary = "获得物料基本信息列表(第三方调用)")
    public CommonResult<PageResult<MaterialBaseInfoRespVO>> getMaterialBaseInfoList(@RequestBody MaterialBaseInfoPageReqVO pageReqVO) {
    	// An empty or non-matching secret falls to the else branch and throws
    	// CLIENT_SECRET_NOT_EXISTS, before any page-size check or query.
    	if(!StringUtils.isEmpty(pageReqVO.getClientSecret()) 
				&& "CLIENT_SECRET_PLACEHOLDER".equals(pageReqVO.getClientSecret()) ) {
    		// A page size of 100 passes and 101 throws PAGE_LENGTH_TOO_LONG, capping how many rows
    		// one outside call can pull.
    		if(pageReqVO.getPageSize() > 100) {
    			throw exception(ErrorCodeConstants.PAGE_LENGTH_TOO_LONG);
    		}
    		// Uses a separate third-party page query and converts each row to
    		// MaterialBaseInfoRespVO, unlike /page which returns data objects.
    		return success(BeanUtils.toBean(materialBaseInfoService.getMaterialBaseInfoPageForThirdParty(pageReqVO), MaterialBaseInfoRespVO.class));
    	}else {
    		throw exception(ErrorCodeConstants.CLIENT_SECRET_NOT_EXISTS);
    	}
        
    }

    @PostMapping("/downloadTemplate")
    @Operation(summary = "导入模板下载")
    public void downloadTemplate(HttpServletResponse response) throws IOException {
        // The template's columns come from MaterialBaseInfoExportVO, and the downloaded file is
        // named 物料导入模板.
        excelUtil.downloadTemplate(response,"物料导入模板",MaterialBaseInfoExportVO.class);
    }

}
