/*
 * Exposes admin HTTP endpoints for the records that track intercompany inventory processing:
 * create, update, single and batch delete, and lookup by id. Each handler takes its input from the
 * request body or query parameters, passes it unchanged to the injected service, and wraps the
 * outcome in a CommonResult. The write endpoints answer success(true) once the service call
 * returns, while the lookup returns the stored data object itself.
 */
package com.jt.cloud.module.print.controller.admin.orderflow;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyInventoryProcessSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;
import com.jt.cloud.module.print.service.orderflow.IntercompanyInventoryProcessService;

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

@Tag(name = "管理后台 - 公司间库存处理流程跟踪")
@RestController
@RequestMapping("/print/intercompany-inventory-process")
@Validated
public class IntercompanyInventoryProcessController {

    /**
     * The only collaborator; every endpoint hands its work to it and adds no logic of its own.
     */
    @Resource
    private IntercompanyInventoryProcessService inventoryProcessService;

    @PostMapping("/create")
    @Operation(summary = "创建公司间库存处理流程跟踪")
    public CommonResult<Boolean> createInventoryProcess(@RequestBody IntercompanyInventoryProcessSaveReqVO createReqVO) {
        inventoryProcessService.createInventoryProcess(createReqVO);
        return CommonResult.success(true);
    }

    @PutMapping("/update")
    @Operation(summary = "更新公司间库存处理流程跟踪")
    public CommonResult<Boolean> updateInventoryProcess(@Valid @RequestBody IntercompanyInventoryProcessSaveReqVO updateReqVO) {
        inventoryProcessService.updateInventoryProcess(updateReqVO);
        return CommonResult.success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除公司间库存处理流程跟踪")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteInventoryProcess(@RequestParam("id") Integer id) {
        inventoryProcessService.deleteInventoryProcess(id);
        return CommonResult.success(true);
    }

    /**
     * Spring binds ids from either one comma-separated value or repeated parameters, so ids=3,5,8
     * and ids=3&ids=5&ids=8 both reach the service as the list [3, 5, 8].
     */
    @DeleteMapping("/delete-list")
                @Parameter(name = "ids", description = "编号", required = true)
                @Operation(summary = "批量删除公司间库存处理流程跟踪")
                public CommonResult<Boolean> deleteInventoryProcessList(@RequestParam("ids") List<Integer> ids) {
        inventoryProcessService.deleteInventoryProcessListByIds(ids);
        return CommonResult.success(true);
    }

    /**
     * Returns the persistence data object as fetched, with no conversion to a response VO, so its
     * own fields are serialized into the reply.
     */
    @GetMapping("/get")
    @Operation(summary = "获得公司间库存处理流程跟踪")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<IntercompanyInventoryProcessDO> getInventoryProcess(@RequestParam("id") Integer id) {
        IntercompanyInventoryProcessDO inventoryProcess = inventoryProcessService.getInventoryProcess(id);
        return CommonResult.success(inventoryProcess);
    }

}
