/*
 * Serves admin HTTP endpoints for intercompany purchase and sales order flow records: create,
 * update, single and batch delete, lookup by id, paged query and Excel export. Each handler passes
 * its input to the injected service and wraps the result in a CommonResult, and lookups and pages
 * come back as response VOs built by the service. The export handler reuses the page query with
 * the page size set to PageParam.PAGE_SIZE_NONE. It then streams the rows to the HTTP response as
 * a spreadsheet instead of returning a CommonResult.
 */
package com.jt.cloud.module.print.controller.admin.orderflow;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowPageReqVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowRespVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowSaveReqVO;
import com.jt.cloud.module.print.service.orderflow.IntercompanyOrderFlowService;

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

@Tag(name = "管理后台 - 公司间采购与销售订单流转")
@RestController
@RequestMapping("/print/intercompany-order-flow")
@Validated
public class IntercompanyOrderFlowController {

    /**
     * The single collaborator, which does all persistence and conversion; the handlers only adapt
     * HTTP input and output.
     */
    @Resource
    private IntercompanyOrderFlowService intercompanyOrderFlowService;

    @PostMapping("/create")
    @Operation(summary = "创建公司间采购与销售订单流转")
    public CommonResult<Boolean> createIntercompanyOrderFlow(@RequestBody IntercompanyOrderFlowSaveReqVO createReqVO) {
        intercompanyOrderFlowService.createIntercompanyOrderFlow(createReqVO);
        return CommonResult.success(true);
    }

    /**
     * The body is checked against its bean-validation constraints before
     * updateIntercompanyOrderFlow runs.
     */
    @PutMapping("/update")
    @Operation(summary = "更新公司间采购与销售订单流转")
    public CommonResult<Boolean> updateIntercompanyOrderFlow(@Valid @RequestBody IntercompanyOrderFlowSaveReqVO updateReqVO) {
        intercompanyOrderFlowService.updateIntercompanyOrderFlow(updateReqVO);
        return CommonResult.success(true);
    }

    /**
     * Ids here are Long, unlike in the inventory process endpoints, so a value above
     * Integer.MAX_VALUE such as 3000000000 still binds.
     */
    @DeleteMapping("/delete")
    @Operation(summary = "删除公司间采购与销售订单流转")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteIntercompanyOrderFlow(@RequestParam("id") Long id) {
        intercompanyOrderFlowService.deleteIntercompanyOrderFlow(id);
        return CommonResult.success(true);
    }

    /**
     * Accepts ids=7,9 or ids=7&ids=9 alike; both bind to [7, 9], and the whole list goes to the
     * service in one call.
     */
    @DeleteMapping("/delete-list")
                @Parameter(name = "ids", description = "编号", required = true)
                    @Operation(summary = "批量删除公司间采购与销售订单流转")
                    public CommonResult<Boolean> deleteIntercompanyOrderFlowList(@RequestParam("ids") List<Long> ids) {
        intercompanyOrderFlowService.deleteIntercompanyOrderFlowListByIds(ids);
        return CommonResult.success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得公司间采购与销售订单流转")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<IntercompanyOrderFlowRespVO> getIntercompanyOrderFlow(@RequestParam("id") Long id) {
        IntercompanyOrderFlowRespVO intercompanyOrderFlow = intercompanyOrderFlowService.getIntercompanyOrderFlow(id);
        return CommonResult.success(intercompanyOrderFlow);
    }

    /**
     * Paging and filter fields bind from the query string onto the page request object and are
     * validated before the service runs the query.
     */
    @GetMapping("/page")
    @Operation(summary = "获得公司间采购与销售订单流转分页")
    public CommonResult<PageResult<IntercompanyOrderFlowRespVO>> getIntercompanyOrderFlowPage(@Valid IntercompanyOrderFlowPageReqVO pageReqVO) {
        PageResult<IntercompanyOrderFlowRespVO> pageResult = intercompanyOrderFlowService.getIntercompanyOrderFlowPage(pageReqVO);
        return CommonResult.success(pageResult);
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出公司间采购与销售订单流转 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportIntercompanyOrderFlowExcel(@Valid IntercompanyOrderFlowPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Overwrites whatever page size the caller sent with PageParam.PAGE_SIZE_NONE before
        // reusing the page query, so the export applies the same filters as the paged view.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // Only the row list of the PageResult is kept, because the sheet has no use for the total
        // count.
        List<IntercompanyOrderFlowRespVO> list = intercompanyOrderFlowService.getIntercompanyOrderFlowPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "公司间采购与销售订单流转.xlsx", "数据", IntercompanyOrderFlowRespVO.class,
                        list);
    }

}
