/*
 * Serves purchase order header endpoints under /print/purchase/order-header: create, update,
 * delete, lookup, paging, completion status, Excel export, Excel import and template download.
 * Every endpoint except downloadTemplate forwards to PurchaseOrderHeaderService; downloadTemplate
 * goes to the injected ExcelUtil instead. Header pages and detail-with-material pages come back as
 * PageHelper PageInfo objects straight from the service, while the single-header lookup and the
 * export convert data objects into PurchaseOrderHeaderRespVO. The import template is built from
 * PurchaseOrderDetailImportVO, a detail-level class, so its columns come from that class rather
 * than from any header type.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.github.pagehelper.PageInfo;
import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailImportVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailWithMaterialVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderHeaderDO;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderHeaderService;
import com.jt.cloud.module.print.utils.ExcelUtil;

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
import org.springframework.web.multipart.MultipartFile;

@Tag(name = "管理后台 - 采购订单头表")
@RestController
@RequestMapping("/print/purchase/order-header")
@Validated
public class PurchaseOrderHeaderController {

    /**
     * Handles every operation except template generation.
     */
    @Resource
    private PurchaseOrderHeaderService orderHeaderService;

    /**
     * The module's own Excel helper, used only for the import template; exports use the
     * framework's ExcelUtils instead.
     */
    @Resource
    private ExcelUtil excelUtil;

    @PostMapping("/create")
    @Operation(summary = "创建采购订单头表")
    public CommonResult<Boolean> createOrderHeader(@RequestBody PurchaseOrderHeaderSaveReqVO createReqVO) {
        // Without @Valid, constraints declared on PurchaseOrderHeaderSaveReqVO are not checked at
        // this layer, so any checking happens in the service; the reply carries no new id, only
        // true.
        orderHeaderService.createOrderHeader(createReqVO);
        return CommonResult.success(true);
    }

    @PutMapping("/update")
    @Operation(summary = "更新采购订单头表")
    public CommonResult<Boolean> updateOrderHeader(@RequestBody PurchaseOrderHeaderSaveReqVO updateReqVO) {
        // Shares the save VO with create and likewise skips bean validation before reaching the
        // service.
        orderHeaderService.updateOrderHeader(updateReqVO);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除采购订单头表")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteOrderHeader(@RequestParam("id") Long id) {
        orderHeaderService.deleteOrderHeader(id);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除采购订单头表")
    public CommonResult<Boolean> deleteOrderHeaderList(@RequestParam("ids") List<Long> ids) {
        // Spring binds ids from repeated or comma-separated query values, so ids=4,7 arrives as
        // [4, 7].
        orderHeaderService.deleteOrderHeaderListByIds(ids);
        return CommonResult.success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得采购订单头表")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<PurchaseOrderHeaderRespVO> getOrderHeader(@RequestParam("id") Long id) {
        // Converts the header data object into the response VO before wrapping it.
        return CommonResult.success(BeanUtils.toBean(orderHeaderService.getOrderHeader(id), PurchaseOrderHeaderRespVO.class));
    }

    @GetMapping("/updateCompleteStatus")
    @Operation(summary = "更新打印完成状态")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<Boolean> updateCompleteStatus(@RequestParam("id") Long id) {
        // Only the id is sent; which completion status gets stored is decided entirely by the
        // service.
        orderHeaderService.updateCompleteStatus(id);
        return CommonResult.success(true);
    }


    @PostMapping("/page")
    @Operation(summary = "获得采购订单头表分页")
    public CommonResult<PageInfo<PurchaseOrderHeaderDO>> getOrderHeaderPage(@RequestBody PurchaseOrderHeaderPageReqVO pageReqVO) {

        // Returns header data objects inside PageInfo without converting them to
        // PurchaseOrderHeaderRespVO, unlike /get and the export.
        return CommonResult.success(orderHeaderService.getOrderHeaderPage(pageReqVO));
    }

    @PostMapping("/detailsPage")
    @Operation(summary = "获得采购订单明细分页")
    public CommonResult<PageInfo<PurchaseOrderDetailWithMaterialVO>> detailsPage(@RequestBody PurchaseOrderHeaderPageReqVO pageReqVO) {

        // Takes the header page request yet returns PurchaseOrderDetailWithMaterialVO rows, so
        // header-level filters drive a page of detail-level results.
        return CommonResult.success(orderHeaderService.detailsPage(pageReqVO));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出采购订单头表 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportOrderHeaderExcel(@Valid PurchaseOrderHeaderPageReqVO pageReqVO,
                                       HttpServletResponse response) throws IOException {
        // Replaces the caller's page size with PageParam.PAGE_SIZE_NONE before querying, so the
        // file is not limited to one page; filters bind from query parameters because this is a
        // GET.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // getList takes the rows out of the PageInfo produced by the same query /page uses.
        List<PurchaseOrderHeaderDO> list = orderHeaderService.getOrderHeaderPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "采购订单头表.xls", "数据", PurchaseOrderHeaderRespVO.class,
                        BeanUtils.toBean(list, PurchaseOrderHeaderRespVO.class));
    }

    /**
     * 导入采购订单数据Excel
     */
    @Operation(summary = "导入采购订单")
    @PostMapping("/import")
    public CommonResult<Boolean> importExcel(@RequestParam("file") MultipartFile file) {
        // The multipart field must be named file; true is returned only after the service has
        // finished processing the upload without throwing.
        orderHeaderService.importExcel(file);
        return CommonResult.success(true);
    }

    /**
     * Mapped to POST and writes straight to the response; the template is generated from
     * PurchaseOrderDetailImportVO, so changing that class changes the downloadable file.
     */
    @PostMapping("/downloadTemplate")
    @Operation(summary = "导入模板下载")
    public void downloadTemplate(HttpServletResponse response) throws IOException {
        // 动态生成导入模板
        excelUtil.downloadTemplateWithRedHeaders(
                response,
                "采购订单导入模板",
                PurchaseOrderDetailImportVO.class
        );
    }

    /**
     * 获取采购订单明细数据
     */
    @GetMapping("/order-detail/list-by-header-id")
    @Operation(summary = "获得采购订单明细列表")
    public CommonResult<List<PurchaseOrderDetailDO>> getOrderDetailListByHeaderId(@RequestParam("headerId") Long headerId) {
        // Sits under the header path but returns raw detail data objects for one header id,
        // without conversion.
        return CommonResult.success(orderHeaderService.getOrderDetailListByHeaderId(headerId));
    }

}
