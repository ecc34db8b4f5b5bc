/*
 * Exposes HTTP endpoints under /print/tag-template-detail to create, update, delete (singly or in
 * bulk), read, page and export tag template detail records. Each handler is gated by the
 * permission string in its @PreAuthorize expression. It hands the request to the injected
 * TagTemplateDetailService and wraps the outcome in CommonResult through success. The read paths
 * convert stored records to TagTemplateDetailRespVO with BeanUtils.toBean. Paging and export share
 * the same TagTemplateDetailPageReqVO filter and service call; export only changes the page size
 * and writes the rows as an Excel file instead of returning JSON.
 */
package com.jt.cloud.module.print.controller.admin.template;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailRespVO;
import com.jt.cloud.module.print.controller.admin.template.vo.TagTemplateDetailSaveReqVO;
import com.jt.cloud.module.print.service.template.TagTemplateDetailService;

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

import static com.jt.cloud.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 标签模板详情")
@RestController
@RequestMapping("/print/tag-template-detail")
@Validated
public class TagTemplateDetailController {

	@Resource
	private TagTemplateDetailService tagTemplateDetailService;

	@PostMapping("/create")
	@Operation(summary = "创建标签模板详情")
	@PreAuthorize("@ss.hasPermission('print:tag-template-detail:create')")
	public CommonResult<Long> createTagTemplateDetail(@Valid @RequestBody TagTemplateDetailSaveReqVO createReqVO) {
		// The body is checked by @Valid before this runs, so a failing field is rejected without
		// reaching the service; the Long the service returns is passed straight back as the
		// response data.
		return success(tagTemplateDetailService.createTagTemplateDetail(createReqVO));
	}

	@PutMapping("/update")
	@Operation(summary = "更新标签模板详情")
	@PreAuthorize("@ss.hasPermission('print:tag-template-detail:update')")
	public CommonResult<Boolean> updateTagTemplateDetail(@Valid @RequestBody TagTemplateDetailSaveReqVO updateReqVO) {
		tagTemplateDetailService.updateTagTemplateDetail(updateReqVO);
		// true is returned whenever the service call returns normally; a failure surfaces as an
		// exception from the service rather than as a false result.
		return success(true);
	}

	@DeleteMapping("/delete")
	@Operation(summary = "删除标签模板详情")
	@Parameter(name = "id", description = "编号", required = true)
	@PreAuthorize("@ss.hasPermission('print:tag-template-detail:delete')")
	public CommonResult<Boolean> deleteTagTemplateDetail(@RequestParam("id") Long id) {
		tagTemplateDetailService.deleteTagTemplateDetail(id);
		return success(true);
	}

	
	@DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除标签模板详情")
 	@PreAuthorize("@ss.hasPermission('print:tag-template-detail:delete')")
    public CommonResult<Boolean> deleteTagTemplateDetailList(@RequestParam("ids") List<Long> ids) {
        // Spring binds ids from repeated or comma-separated query values, so ids=1,2,3 arrives as
        // [1, 2, 3] and goes to the service in a single call.
        tagTemplateDetailService.deleteTagTemplateDetailListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得标签模板详情")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    @PreAuthorize("@ss.hasPermission('print:tag-template-detail:query')")
    public CommonResult<TagTemplateDetailRespVO> getTagTemplateDetail(@RequestParam("id") Long id) {
        var tagTemplateDetail = tagTemplateDetailService.getTagTemplateDetail(id);
        return success(BeanUtils.toBean(tagTemplateDetail, TagTemplateDetailRespVO.class));
    }

    @GetMapping("/page")
    @Operation(summary = "获得标签模板详情分页")
    @PreAuthorize("@ss.hasPermission('print:tag-template-detail:query')")
    public CommonResult<PageResult<TagTemplateDetailRespVO>> getTagTemplateDetailPage(@Valid TagTemplateDetailPageReqVO pageReqVO) {
        var pageResult = tagTemplateDetailService.getTagTemplateDetailPage(pageReqVO);
        // The whole PageResult is converted, so the page wrapper is kept while each record becomes
        // a TagTemplateDetailRespVO, matching the declared return type.
        return success(BeanUtils.toBean(pageResult, TagTemplateDetailRespVO.class));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出标签模板详情 Excel")
    @PreAuthorize("@ss.hasPermission('print:tag-template-detail:export')")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportTagTemplateDetailExcel(@Valid TagTemplateDetailPageReqVO pageReqVO,
                                             HttpServletResponse response) throws IOException {
        // The bound request object is changed in place: its page size is overwritten with
        // PageParam.PAGE_SIZE_NONE before the shared paging query runs. The export therefore
        // follows the same filters as /page but ignores the caller's page size.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        var list = tagTemplateDetailService.getTagTemplateDetailPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "标签模板详情.xls", "数据", TagTemplateDetailRespVO.class,
                        BeanUtils.toBean(list, TagTemplateDetailRespVO.class));
    }

}
