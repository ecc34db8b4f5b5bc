/*
 * Exposes purchase order tag detail endpoints under /print/purchase/order-tag-details and passes
 * each request to PurchaseOrderTagDetailsService. Create, update and print-status update all
 * accept PurchaseOrderTagDetailsSaveDTO, so one DTO shape serves three operations and the service
 * decides which fields each one reads. Single and paged reads convert data into
 * PurchaseOrderTagDetailsRespVO. The export reuses the page query with the page size replaced and
 * writes an Excel file into the response.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsSaveDTO;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderTagDetailsService;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "管理后台 - 采购订单标签明细")
@RestController
@RequestMapping("/print/purchase/order-tag-details")
@Validated
public class PurchaseOrderTagDetailsController {

    /**
     * The only collaborator, so every endpoint's behaviour beyond request binding lives in this
     * service.
     */
    @Resource
    private PurchaseOrderTagDetailsService orderTagDetailsService;

    @PostMapping("/create")
    @Operation(summary = "创建采购订单标签明细")
    public CommonResult<Boolean> createOrderTagDetails(@RequestBody PurchaseOrderTagDetailsSaveDTO createReqVO) {
        // Unlike the detail controller's create, no new id is returned; callers receive only true.
        orderTagDetailsService.createOrderTagDetails(createReqVO);
        return CommonResult.success(true);
    }

    @PostMapping("/update")
    @Operation(summary = "更新采购订单标签明细")
    public CommonResult<Boolean> updateOrderTagDetails(@RequestBody PurchaseOrderTagDetailsSaveDTO updateReqVO) {
        // Mapped to POST rather than the PUT used for updates in the other two controllers, so
        // clients must call it with POST.
        orderTagDetailsService.updateOrderTagDetails(updateReqVO);
        return CommonResult.success(true);
    }

    @PostMapping("/updatePrintStatus")
    @Operation(summary = "更新打印状态")
    public CommonResult<Boolean> updatePrintStatus(@RequestBody PurchaseOrderTagDetailsSaveDTO updateReqVO) {
        // Same DTO as update but routed to a separate service method, so a client can change print
        // status without sending a full update.
        orderTagDetailsService.updatePrintStatus(updateReqVO);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除采购订单标签明细")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteOrderTagDetails(@RequestParam("id") Long id) {
        // true means only that the service returned without throwing.
        orderTagDetailsService.deleteOrderTagDetails(id);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除采购订单标签明细")
    public CommonResult<Boolean> deleteOrderTagDetailsList(@RequestParam("ids") List<Long> ids) {
        // Spring binds ids from repeated or comma-separated query values, so ids=2,8 arrives as
        // [2, 8].
        orderTagDetailsService.deleteOrderTagDetailsListByIds(ids);
        return CommonResult.success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得采购订单标签明细")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<PurchaseOrderTagDetailsRespVO> getOrderTagDetails(@RequestParam("id") Long id) {
        // Converts the tag detail returned by the service into the response VO before wrapping it.
        return CommonResult.success(BeanUtils.toBean(orderTagDetailsService.getOrderTagDetails(id), PurchaseOrderTagDetailsRespVO.class));
    }

    @PostMapping("/page")
    @Operation(summary = "获得采购订单标签明细分页")
    public CommonResult<PageResult<PurchaseOrderTagDetailsRespVO>> getOrderTagDetailsPage(@RequestBody PurchaseOrderTagDetailsPageReqVO pageReqVO) {
        // Filters and paging come in the POST body; toBean converts the entries of the PageResult
        // into response VOs.
        return CommonResult.success(BeanUtils.toBean(orderTagDetailsService.getOrderTagDetailsPage(pageReqVO), PurchaseOrderTagDetailsRespVO.class));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出采购订单标签明细 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportOrderTagDetailsExcel(@Valid PurchaseOrderTagDetailsPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Replaces the caller's page size with PageParam.PAGE_SIZE_NONE before querying, so the
        // export is not cut to one page and shares the filters of /page.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // The list is raw-typed, so its element type is not checked at compile time;
        // BeanUtils.toBean turns each element into PurchaseOrderTagDetailsRespVO for the sheet.
        List list = orderTagDetailsService.getOrderTagDetailsPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "采购订单标签明细.xls", "数据", PurchaseOrderTagDetailsRespVO.class,
                        BeanUtils.toBean(list, PurchaseOrderTagDetailsRespVO.class));
    }

}
