/*
 * Admin REST endpoints under /print/tag-template-config for tag templates and their details. Each
 * handler forwards its bound input (JSON body, query parameters or a single id) to
 * TagTemplateConfigService and wraps the result in a CommonResult success envelope. Handlers whose
 * service call returns nothing reply true, so a failure reaches the client only as an exception
 * thrown by the service. Most mutating handlers are gated by @PreAuthorize permission expressions
 * evaluated on the ss bean, while the read handlers carry none. The export handler streams an
 * Excel file straight into the servlet response.
 */
package com.jt.cloud.module.print.controller.admin.template;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigRespVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateConfigSaveReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TemplateConfigStatusVO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateConfigDO;
import com.jt.cloud.module.print.dal.dataobject.template.TagTemplateDetailDO;
import com.jt.cloud.module.print.service.template.TagTemplateConfigService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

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

@Tag(name = "管理后台 - 标签模板")
@RestController
@RequestMapping("/print/tag-template-config")
@Validated
public class TagTemplateConfigController {

    @Resource
    private TagTemplateConfigService tagTemplateConfigService;

    @PostMapping("/create-config")
    @Operation(summary = "创建标签模板")
    public CommonResult<Long> createTagTemplateConfig(@RequestBody TagTemplateConfigSaveReqVO createReqVO) {
        return success(tagTemplateConfigService.createTagTemplateConfig(createReqVO));
    }
    /**
     * Takes the same TagTemplateConfigSaveReqVO shape as create-config but routes it to
     * createTagTemplateDetails, and checks the update permission rather than a create one; the
     * returned Long comes straight from the service.
     */
    @PostMapping("/create-details")
    @Operation(summary = "创建标签详情")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:update')")
    public CommonResult<Long> createTagTemplateDetails(@RequestBody TagTemplateConfigSaveReqVO createReqVO) {
        return success(tagTemplateConfigService.createTagTemplateDetails(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新标签模板")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:update')")
    public CommonResult<Boolean> updateTagTemplateConfig(@RequestBody TagTemplateConfigSaveReqVO updateReqVO) {
        tagTemplateConfigService.updateTagTemplateConfig(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除标签模板")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:delete')")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteTagTemplateConfig(@RequestParam("id") Long id) {
        tagTemplateConfigService.deleteTagTemplateConfig(id);
        return success(true);
    }
    @GetMapping("/copyTagTemplate")
    @Operation(summary = "复制标签模板")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:create')")
    public CommonResult<Boolean> copyTagTemplate(@RequestParam("id") Long id) {
        tagTemplateConfigService.copyTagTemplate( id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除标签模板")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:delete')")
    public CommonResult<Boolean> deleteTagTemplateConfigList(@RequestParam("ids") List<Long> ids) {
        tagTemplateConfigService.deleteTagTemplateConfigListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得标签模板")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<TagTemplateConfigRespVO> getTagTemplateConfig(@RequestParam("id") Long id) {
        // The service result is copied into TagTemplateConfigRespVO by BeanUtils.toBean, so only
        // properties that the view object declares reach the client.
        return success( BeanUtils.toBean(tagTemplateConfigService.getTagTemplateConfig(id), TagTemplateConfigRespVO.class));
    }

    @PostMapping("/page")
    @Operation(summary = "获得标签模板分页")
    public CommonResult<PageResult<TagTemplateConfigDO>> getTagTemplateConfigPage(@RequestBody TagTemplateConfigPageReqVO pageReqVO) {
        return success(tagTemplateConfigService.getTagTemplateConfigPage(pageReqVO));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出标签模板详情 Excel")
    @ApiAccessLog(operateType = EXPORT)
    public void exportTagTemplateDetailExcel(TagTemplateConfigPageReqVO pageReqVO,
                                             HttpServletResponse response) throws IOException {
        // Setting the page size to PAGE_SIZE_NONE before querying asks the page call for the whole
        // filtered set, so the file holds every matching row rather than only the first page.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        List<TagTemplateConfigDO> list = tagTemplateConfigService.getTagTemplateConfigPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "标签模板详情.xls", "数据", TagTemplateConfigRespVO.class,
                        BeanUtils.toBean(list, TagTemplateConfigRespVO.class));
    }

    /**
     * getDetailList, getConfigList and getConfigDetail share the same summary text and request
     * type; they differ only in the service method called and the element type of the returned
     * list.
     */
    @PostMapping("/getDetailList")
    @Operation(summary = "获得标签模板详情列表")
    public CommonResult<List<TagTemplateDetailDO>> getDetailList(@RequestBody TagTemplateConfigPageReqVO reqVO) {
        return success(tagTemplateConfigService.getDetailList(reqVO));
    }
    @PostMapping("/getConfigList")
    @Operation(summary = "获得标签模板详情列表")
    public CommonResult<List<TagTemplateConfigDO>> getConfigList(@RequestBody TagTemplateConfigPageReqVO reqVO) {
        return success(tagTemplateConfigService.getConfigList(reqVO));
    }
    @PostMapping("/getConfigDetail")
    @Operation(summary = "获得标签模板详情列表")
    public CommonResult<List<TagTemplateConfigDO>> getConfigDetail(@RequestBody TagTemplateConfigPageReqVO reqVO) {
        return success(tagTemplateConfigService.getConfigDetail(reqVO));
    }

    @PostMapping("/alter-status")
    @Operation(summary = "修改标签模板状态")
    @PreAuthorize("@ss.hasPermission('print:tag-template-config:update')")
    public CommonResult<Boolean> alterStatus(@RequestBody TemplateConfigStatusVO reqVO) {
        tagTemplateConfigService.alterStatus(reqVO);
        return success(true);
    }

}
