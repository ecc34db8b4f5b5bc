/*
 * Exposes admin HTTP endpoints under /print/purchase/order-tag-records to create, update, delete,
 * fetch, page and export purchase-order tag generation records. Each handler passes its request
 * object straight to the injected PurchaseOrderTagRecordsService and wraps what comes back in
 * CommonResult.success, so all rules and persistence sit behind that service. Read paths convert
 * the service results to PurchaseOrderTagRecordsRespVO with BeanUtils.toBean. The Excel export
 * reuses the page query with its page size replaced.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsSaveReqVO;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderTagRecordsService;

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

import static com.jt.cloud.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 采购订单标签生成记录")
@RestController
@RequestMapping("/print/purchase/order-tag-records")
@Validated
public class PurchaseOrderTagRecordsController {

    @Resource
    private PurchaseOrderTagRecordsService orderTagRecordsService;

    @PostMapping("/create")
    @Operation(summary = "创建采购订单标签生成记录")
    public CommonResult<Long> createOrderTagRecords(@Valid @RequestBody PurchaseOrderTagRecordsSaveReqVO createReqVO) {
        return success(orderTagRecordsService.createOrderTagRecords(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新采购订单标签生成记录")
    public CommonResult<Boolean> updateOrderTagRecords(@Valid @RequestBody PurchaseOrderTagRecordsSaveReqVO updateReqVO) {
        // success(true) is reached only if the service returns without throwing, so a failed
        // update surfaces as the exception and never as false.
        orderTagRecordsService.updateOrderTagRecords(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除采购订单标签生成记录")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteOrderTagRecords(@RequestParam("id") Long id) {
        orderTagRecordsService.deleteOrderTagRecords(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除采购订单标签生成记录")
    public CommonResult<Boolean> deleteOrderTagRecordsList(@RequestParam("ids") List<Long> ids) {
        // Spring binds ids from the query string, so ids=3,5,8 or ids=3&ids=5&ids=8 both give [3,
        // 5, 8], and the whole list goes to the service in one call.
        orderTagRecordsService.deleteOrderTagRecordsListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得采购订单标签生成记录")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<PurchaseOrderTagRecordsRespVO> getOrderTagRecords(@RequestParam("id") Long id) {
        return success(BeanUtils.toBean(orderTagRecordsService.getOrderTagRecords(id), PurchaseOrderTagRecordsRespVO.class));
    }

    @PostMapping("/page")
    @Operation(summary = "获得采购订单标签生成记录分页")
    public CommonResult<PageResult<PurchaseOrderTagRecordsRespVO>> getOrderTagRecordsPage(@RequestBody PurchaseOrderTagRecordsPageReqVO pageReqVO) {
        // The whole page result is converted so that clients receive RespVO rows rather than the
        // service's own type; this body has no @Valid, so its constraints are not checked.
        return success(BeanUtils.toBean(orderTagRecordsService.getOrderTagRecordsPage(pageReqVO), PurchaseOrderTagRecordsRespVO.class));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出采购订单标签生成记录 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportOrderTagRecordsExcel(@Valid PurchaseOrderTagRecordsPageReqVO pageReqVO,
                                           HttpServletResponse response) throws IOException {
        // The client's page size is overwritten with PageParam.PAGE_SIZE_NONE before querying, so
        // that constant governs the export and not any paging values sent in the query string.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // The wildcard list is enough because BeanUtils.toBean copies each element into a RespVO,
        // and ExcelUtils writes the rows straight to the response, which is why the method returns
        // void instead of a CommonResult.
        List<?> list = orderTagRecordsService.getOrderTagRecordsPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "采购订单标签生成记录.xls", "数据", PurchaseOrderTagRecordsRespVO.class,
                        BeanUtils.toBean(list, PurchaseOrderTagRecordsRespVO.class));
    }

}
