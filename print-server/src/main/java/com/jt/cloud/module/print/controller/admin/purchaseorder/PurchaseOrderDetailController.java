/*
 * Exposes HTTP endpoints for purchase order detail rows under /print/purchase/order-detail and
 * hands every call straight to PurchaseOrderDetailService, which does all reading, writing and
 * totalling. Most read endpoints turn service data objects into PurchaseOrderDetailRespVO with
 * BeanUtils.toBean, but the header-id lookup and the capacity page return the service results
 * unchanged. Write endpoints answer true only after the service returns, so any exception it
 * throws is left to the framework's error handling. The two export endpoints put a file into the
 * servlet response instead of returning a JSON body.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.github.pagehelper.PageInfo;
import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.CapacityTotalListVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderDetailService;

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

@Tag(name = "管理后台 - 采购订单明细")
@RestController
@RequestMapping("/print/purchase/order-detail")
@Validated
public class PurchaseOrderDetailController {

    /**
     * The only collaborator; the controller keeps no other fields, so no state is shared between
     * requests here.
     */
    @Resource
    private PurchaseOrderDetailService orderDetailService;

    @PostMapping("/create")
    @Operation(summary = "创建采购订单明细")
    public CommonResult<Long> createOrderDetail(@Valid @RequestBody PurchaseOrderDetailSaveReqVO createReqVO) {
        // The Long sent back is whatever identifier the service returns for the new row; a body
        // that fails @Valid checks is rejected before this line runs.
        return CommonResult.success(orderDetailService.createOrderDetail(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新采购订单明细")
    public CommonResult<Boolean> updateOrderDetail(@Valid @RequestBody PurchaseOrderDetailSaveReqVO updateReqVO) {
        orderDetailService.updateOrderDetail(updateReqVO);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除采购订单明细")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteOrderDetail(@RequestParam("id") Long id) {
        // The true reply shows only that the service returned without throwing; what happens for
        // an id with no row is decided by the service.
        orderDetailService.deleteOrderDetail(id);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除采购订单明细")
    public CommonResult<Boolean> deleteOrderDetailList(@RequestParam("ids") List<Long> ids) {
        // Spring binds ids from repeated or comma-separated query values, so ids=3,5,9 arrives as
        // the list [3, 5, 9].
        orderDetailService.deleteOrderDetailListByIds(ids);
        return CommonResult.success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得采购订单明细")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<PurchaseOrderDetailRespVO> getOrderDetail(@RequestParam("id") Long id) {
        // Converts the service's data object into the response VO shape before wrapping it in
        // CommonResult.
        return CommonResult.success(BeanUtils.toBean(orderDetailService.getOrderDetail(id), PurchaseOrderDetailRespVO.class));
    }

    @GetMapping("/getDetailsByHeaderId")
    @Operation(summary = "通过headerId获得采购订单明细")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<List<PurchaseOrderDetailDO>> getDetailsByHeaderId(@RequestParam("headerId") Long headerId) {
        // Unlike /get, this returns PurchaseOrderDetailDO objects without conversion, so the data
        // object's fields are serialized as they are.
        return CommonResult.success(orderDetailService.getDetailsByHeaderId(headerId));
    }

    @PostMapping("/page")
    @Operation(summary = "获得采购订单明细分页")
    public CommonResult<PageResult<PurchaseOrderDetailRespVO>> getOrderDetailPage(@RequestBody PurchaseOrderDetailPageReqVO pageReqVO) {
        // Filters and paging come in the POST body rather than query parameters; toBean converts
        // the entries of the PageResult into response VOs.
        return CommonResult.success(BeanUtils.toBean(orderDetailService.getOrderDetailPage(pageReqVO), PurchaseOrderDetailRespVO.class));
    }

    @PostMapping("/capacityTotalPage")
    @Operation(summary = "获取产能统计分页")
    public CommonResult<PageInfo<CapacityTotalListVO>> capacityTotalPage(@RequestBody PurchaseOrderDetailPageReqVO pageReqVO)  {
        // Capacity statistics come back as a PageHelper PageInfo, which carries its own page and
        // total fields, so this reply has a different shape from the PageResult used by /page.
        return CommonResult.success(orderDetailService.capacityTotalPage(pageReqVO));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出采购订单明细 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportOrderDetailExcel(@Valid PurchaseOrderDetailPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // Overwrites the caller's page size with PageParam.PAGE_SIZE_NONE before querying, so the
        // export is not cut down to the caller's page size; because this is a GET, the filters
        // bind from query parameters.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // Reuses the same service query as /page, so the export and the page listing apply
        // identical filters.
        List<PurchaseOrderDetailDO> list = orderDetailService.getOrderDetailPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "采购订单明细.xls", "数据", PurchaseOrderDetailRespVO.class,
                        BeanUtils.toBean(list, PurchaseOrderDetailRespVO.class));
    }

    @PostMapping("/exportCapacityTotal")
    @Operation(summary = "导出产能统计")
    public CommonResult<Boolean> exportCapacityTotal(@RequestBody PurchaseOrderDetailPageReqVO queryDTO,
                                                HttpServletResponse response) {
        // The service receives the servlet response and is responsible for writing the capacity
        // export into it.
        orderDetailService.exportCapacityTotal(queryDTO,response);
        return CommonResult.success(true);
    }

    @PostMapping("/getCapacityTotal")
    @Operation(summary = "统计产能的数量")
    public CommonResult<Long> getCapacityTotal(@RequestBody PurchaseOrderDetailPageReqVO pageReqVO) {
        // Takes the same request type as capacityTotalPage, so one filter object can drive both
        // the count and the paged list.
        return CommonResult.success(orderDetailService.getCapacityTotal(pageReqVO));
    }

    @GetMapping("/getCustomerCodeList")
    @Operation(summary = "获取售达方下拉列表")
    public CommonResult<List<String>> getCustomerCodeList(@RequestParam(value = "keyword", required = false) String keyword) {
        // keyword is optional and reaches the service as null when the parameter is omitted.
        return CommonResult.success(orderDetailService.getCustomerCodeList(keyword));
    }
}
