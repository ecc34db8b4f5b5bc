/*
 * Serves admin create, update, delete, get and paging for purchase order change records, each
 * endpoint delegating to PurchaseOrderChangeRecordsService and wrapping the result in
 * CommonResult. The create and update bodies are marked @Valid. Any constraint failure on the save
 * VO therefore stops the request before the service runs and surfaces as a BindException, which
 * the global handler answers with code 400.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsSaveReqVO;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderChangeRecordsService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;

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

@Tag(name = "管理后台 - 采购订单变更记录")
@RestController
@RequestMapping("/print/purchase/order-change-records")
@Validated
public class PurchaseOrderChangeRecordsController {

    @Resource
    private PurchaseOrderChangeRecordsService orderChangeRecordsService;

    @PostMapping("/create")
    @Operation(summary = "创建采购订单变更记录")
    public CommonResult<Long> createOrderChangeRecords(@Valid @RequestBody PurchaseOrderChangeRecordsSaveReqVO createReqVO) {
        return success(orderChangeRecordsService.createOrderChangeRecords(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "处理采购订单变更记录")
    public CommonResult<Boolean> updateOrderChangeRecords(@Valid @RequestBody PurchaseOrderChangeRecordsSaveReqVO updateReqVO) {
        // This endpoint is labelled as processing a record. It answers true once the service
        // returns without throwing.
        orderChangeRecordsService.updateOrderChangeRecords(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除采购订单变更记录")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteOrderChangeRecords(@RequestParam("id") Long id) {
        orderChangeRecordsService.deleteOrderChangeRecords(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除采购订单变更记录")
    public CommonResult<Boolean> deleteOrderChangeRecordsList(@RequestParam("ids") List<Long> ids) {
        // ids binds from a comma-separated or repeated parameter; for example, ids=7,8 deletes the
        // records with ids 7 and 8 in one call.
        orderChangeRecordsService.deleteOrderChangeRecordsListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得采购订单变更记录")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<PurchaseOrderChangeRecordsRespVO> getOrderChangeRecords(@RequestParam("id") Long id) {
        // The service returns the data object, and toBean converts it to the response VO.
        return success(BeanUtils.toBean(orderChangeRecordsService.getOrderChangeRecords(id), PurchaseOrderChangeRecordsRespVO.class));
    }

    /**
     * Unlike the other reads, paging is a POST that takes its filters as a JSON body, so callers
     * must send JSON rather than query parameters. The returned page is converted into a page of
     * response VOs.
     */
    @PostMapping("/page")
    @Operation(summary = "获得采购订单变更记录分页")
    public CommonResult<PageResult<PurchaseOrderChangeRecordsRespVO>> getOrderChangeRecordsPage(@RequestBody PurchaseOrderChangeRecordsPageReqVO pageReqVO) {
        return success(BeanUtils.toBean(orderChangeRecordsService.getOrderChangeRecordsPage(pageReqVO), PurchaseOrderChangeRecordsRespVO.class));
    }

}
