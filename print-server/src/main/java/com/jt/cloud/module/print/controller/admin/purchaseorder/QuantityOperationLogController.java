/*
 * Provides admin HTTP endpoints under /print/quantity-operation-log to create, update, delete,
 * fetch and page operation-log records for print quantities. Each handler passes its input to the
 * injected QuantityOperationLogService and wraps the result in CommonResult.success. The class
 * holds no state or logic beyond request binding and validation. Only the single-record read
 * converts the data object to QuantityOperationLogRespVO; the page read returns data objects
 * directly.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityOperationLogDO;
import com.jt.cloud.module.print.service.purchaseorder.QuantityOperationLogService;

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

@Tag(name = "管理后台 - 打印倍数操作日志")
@RestController
@RequestMapping("/print/quantity-operation-log")
@Validated
public class QuantityOperationLogController {

    @Resource
    private QuantityOperationLogService quantityOperationLogService;

    @PostMapping("/create")
    @Operation(summary = "创建打印倍数操作日志")
    public CommonResult<Long> createQuantityOperationLog(@Valid @RequestBody QuantityOperationLogSaveReqVO createReqVO) {
        // @Valid rejects a body whose QuantityOperationLogSaveReqVO constraints fail before the
        // service sees it; the Long the service returns is passed back to the caller unchanged.
        return success(quantityOperationLogService.createQuantityOperationLog(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新打印倍数操作日志")
    public CommonResult<Boolean> updateQuantityOperationLog(@Valid @RequestBody QuantityOperationLogSaveReqVO updateReqVO) {
        quantityOperationLogService.updateQuantityOperationLog(updateReqVO);
        // true is returned only after the service returns normally, and a thrown exception skips
        // it.
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除打印倍数操作日志")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteQuantityOperationLog(@RequestParam("id") Long id) {
        quantityOperationLogService.deleteQuantityOperationLog(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除打印倍数操作日志")
    public CommonResult<Boolean> deleteQuantityOperationLogList(@RequestParam("ids") List<Long> ids) {
        // ids may arrive as ids=4,7 or as ids=4&ids=7; either way Spring binds [4, 7] and the
        // service receives the whole list in one call.
        quantityOperationLogService.deleteQuantityOperationLogListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得打印倍数操作日志")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<QuantityOperationLogRespVO> getQuantityOperationLog(@RequestParam("id") Long id) {
        QuantityOperationLogDO quantityOperationLog = quantityOperationLogService.getQuantityOperationLog(id);
        // The stored object is converted to QuantityOperationLogRespVO, so the client sees the
        // response VO's properties rather than the data object.
        return success(BeanUtils.toBean(quantityOperationLog, QuantityOperationLogRespVO.class));
    }

    @PostMapping("/page")
    @Operation(summary = "获得打印倍数操作日志分页")
    public CommonResult<PageResult<QuantityOperationLogDO>> getQuantityOperationLogPage(@RequestBody QuantityOperationLogPageReqVO pageReqVO) {
        // This returns the PageResult of QuantityOperationLogDO without conversion, unlike the
        // single read, and the body has no @Valid, so its constraints are not checked.
        return success(quantityOperationLogService.getQuantityOperationLogPage(pageReqVO));
    }


}
