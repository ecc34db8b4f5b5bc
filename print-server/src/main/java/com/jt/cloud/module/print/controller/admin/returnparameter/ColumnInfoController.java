/*
 * Serves one GET endpoint, /print/return-parameter/column-info, which passes a table name to
 * ColumnInfoService and returns the resulting list of ColumnInfoVO column descriptions inside a
 * CommonResult success envelope; the service is supplied through the Lombok-generated constructor.
 */
package com.jt.cloud.module.print.controller.admin.returnparameter;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.print.controller.admin.returnparameter.vo.ColumnInfoVO;
import com.jt.cloud.module.print.service.returnparameter.ColumnInfoService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import static com.jt.cloud.framework.common.pojo.CommonResult.success;

/**
 *  出参表字段管理
 *
 */
@Tag(name = "出参表数据查询")
@RestController
@RequestMapping("/print/return-parameter")
@AllArgsConstructor
public  class ColumnInfoController {

    private final ColumnInfoService  columnInfoService;

    @GetMapping("/column-info")
    @Operation(summary = "查询出参表信息")
    public CommonResult<List<ColumnInfoVO>> getColumnInfoList(String tableName) {
        return success(columnInfoService.getColumnInfoList(tableName));
    }
}
