/*
 * Serves admin HTTP endpoints under /print/quantity-header for print-quantity header records and
 * their detail rows. Every handler delegates to the injected QuantityHeaderService and wraps the
 * outcome in CommonResult.success, leaving persistence and rules to the service. The single read
 * and the Excel export convert QuantityHeaderDO to QuantityHeaderRespVO. The page endpoint and the
 * detail lookup return data objects as the service gives them. Details are fetched by passing a
 * header id, which is how the two record types are linked here.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderRespVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityHeaderDO;
import com.jt.cloud.module.print.service.purchaseorder.QuantityHeaderService;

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

@Tag(name = "管理后台 - 打印倍数头")
@RestController
@RequestMapping("/print/quantity-header")
@Validated
public class QuantityHeaderController {

    @Resource
    private QuantityHeaderService quantityHeaderService;

    @PostMapping("/create")
    @Operation(summary = "创建打印倍数头")
    public CommonResult<Long> createQuantityHeader(@Valid @RequestBody QuantityHeaderSaveReqVO createReqVO) {
        return success(quantityHeaderService.createQuantityHeader(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新打印倍数头")
    public CommonResult<Boolean> updateQuantityHeader(@Valid @RequestBody QuantityHeaderSaveReqVO updateReqVO) {
        quantityHeaderService.updateQuantityHeader(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除打印倍数头")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteQuantityHeader(@RequestParam("id") Long id) {
        quantityHeaderService.deleteQuantityHeader(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除打印倍数头")
    public CommonResult<Boolean> deleteQuantityHeaderList(@RequestParam("ids") List<Long> ids) {
        quantityHeaderService.deleteQuantityHeaderListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得打印倍数头")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<QuantityHeaderRespVO> getQuantityHeader(@RequestParam("id") Long id) {
        QuantityHeaderDO quantityHeader = quantityHeaderService.getQuantityHeader(id);
        // The data object is turned into a QuantityHeaderRespVO before returning, so the client
        // sees the response VO's properties rather than the stored object.
        return success(BeanUtils.toBean(quantityHeader, QuantityHeaderRespVO.class));
    }

    @PostMapping("/page")
    @Operation(summary = "获得打印倍数头分页")
    public CommonResult<PageResult<QuantityHeaderDO>> getQuantityHeaderPage(@RequestBody QuantityHeaderPageReqVO pageReqVO) {
        // Unlike getQuantityHeader, this returns the PageResult of QuantityHeaderDO unconverted,
        // so the DO's properties are serialized as they are; the body also lacks @Valid, so its
        // constraints are not checked.
        return success(quantityHeaderService.getQuantityHeaderPage(pageReqVO));
    }

    @GetMapping("/export-excel")
    @Operation(summary = "导出打印倍数头 Excel")
    @ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
    public void exportQuantityHeaderExcel(@Valid QuantityHeaderPageReqVO pageReqVO,
                                          HttpServletResponse response) throws IOException {
        // The caller's page size is replaced with PageParam.PAGE_SIZE_NONE before querying, so
        // paging values in the query string do not shape the export.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // The rows are QuantityHeaderDO here and are mapped to QuantityHeaderRespVO before
        // writing, so the rows match the head class given to ExcelUtils.write.
        List<QuantityHeaderDO> list = quantityHeaderService.getQuantityHeaderPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "打印倍数头.xls", "数据", QuantityHeaderRespVO.class,
                        BeanUtils.toBean(list, QuantityHeaderRespVO.class));
    }

    @GetMapping("/quantity-details/list-by-header-id")
    @Operation(summary = "获得打印倍数子列表")
    @Parameter(name = "headerId", description = "表print_quantity_header的id")
    public CommonResult<List<QuantityDetailsDO>> getQuantityDetailsListByHeaderId(@RequestParam("headerId") Long headerId) {
        // headerId is still required even though @Parameter omits required, because @RequestParam
        // defaults to required, so a request without it fails binding before the service runs; the
        // child rows are returned as QuantityDetailsDO without conversion.
        return success(quantityHeaderService.getQuantityDetailsListByHeaderId(headerId));
    }

}
