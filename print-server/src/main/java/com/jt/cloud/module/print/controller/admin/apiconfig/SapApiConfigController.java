/*
 * REST endpoints under /print/sap-api-config for managing SAP interface configuration records.
 * Each handler delegates to SapApiConfigService and wraps the outcome in CommonResult via success.
 * Mutations return true once the service call returns, so failures surface only as exceptions
 * thrown by the service. Reads convert SapApiConfigDO to SapApiConfigRespVO with BeanUtils.toBean,
 * except the page endpoint, which returns the DOs as they are. Export reuses the page query and
 * writes the rows as an Excel file.
 */
package com.jt.cloud.module.print.controller.admin.apiconfig;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigRespVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.apiSetting.SapApiConfigDO;
import com.jt.cloud.module.print.service.apiconfig.SapApiConfigService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;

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

@Tag(name = "管理后台 - SAP接口配置")
@RestController
@RequestMapping("/print/sap-api-config")
@Validated
public class SapApiConfigController {

    /**
     * Sole collaborator; every endpoint passes its input straight to this service.
     */
    @Resource
    private SapApiConfigService sapApiConfigService;

    @PostMapping("/create")
    @Operation(summary = "创建SAP接口配置")
    public CommonResult<Long> createSapApiConfig(@RequestBody SapApiConfigSaveReqVO createReqVO) {
        // The returned Long is whatever id the service reports for the new record.
        return success(sapApiConfigService.createSapApiConfig(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新SAP接口配置")
    public CommonResult<Boolean> updateSapApiConfig(@RequestBody SapApiConfigSaveReqVO updateReqVO) {
        // Create and update share SapApiConfigSaveReqVO; the record to update is identified by the
        // request body, not by the URL.
        sapApiConfigService.updateSapApiConfig(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除SAP接口配置")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteSapApiConfig(@RequestParam("id") Long id) {
        sapApiConfigService.deleteSapApiConfig(id);
        return success(true);
    }

     /**
      * ids binds from repeated or comma-separated query values, e.g. ?ids=1,2,3 gives [1, 2, 3].
      */
     @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除SAP接口配置")
            public CommonResult<Boolean> deleteSapApiConfigList(@RequestParam("ids") List<Long> ids) {
        sapApiConfigService.deleteSapApiConfigListByIds(ids);
        return success(true);
        }

    @GetMapping("/get")
    @Operation(summary = "获得SAP接口配置")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<SapApiConfigRespVO> getSapApiConfig(@RequestParam("id") Long id) {
        SapApiConfigDO sapApiConfig = sapApiConfigService.getSapApiConfig(id);
        return success(BeanUtils.toBean(sapApiConfig, SapApiConfigRespVO.class));
    }

    @GetMapping("/getList")
    @Operation(summary = "查询数据源下拉列表")
    public CommonResult<List<SapApiConfigRespVO>> getList() {
        // Takes no filter or paging input and returns every item the service list yields, each
        // converted to SapApiConfigRespVO.
        return success(BeanUtils.toBean(sapApiConfigService.getList(), SapApiConfigRespVO.class));
    }

    @GetMapping("/page")
    @Operation(summary = "获得SAP接口配置分页")
    public CommonResult<PageResult<SapApiConfigDO>> getSapApiConfigPage(SapApiConfigPageReqVO pageReqVO) {
        PageResult<SapApiConfigDO> pageResult = sapApiConfigService.getSapApiConfigPage(pageReqVO);
        return success(pageResult);
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出SAP接口配置 Excel")
    @ApiAccessLog(operateType = EXPORT)
    public void exportSapApiConfigExcel(@Valid SapApiConfigPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Mutates the bound request object, overwriting any page size the client sent with
        // PageParam.PAGE_SIZE_NONE before the same page query is reused.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // Only the rows of the page result are kept; its total count is discarded.
        List<SapApiConfigDO> list = sapApiConfigService.getSapApiConfigPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "SAP接口配置.xls", "数据", SapApiConfigRespVO.class,
                        BeanUtils.toBean(list, SapApiConfigRespVO.class));
    }

    /**
     * Takes a JSON body rather than query parameters; the service decides what the status change
     * does.
     */
    @PostMapping("/alter-status")
    @Operation(summary = "修改SAP接口配置状态")
    public CommonResult<Boolean> alterStatus(@RequestBody SapApiConfigStatusVO reqVO){
        sapApiConfigService.alterStatus(reqVO);
        return success(true);
    }
}
