/*
 * Provides admin create, update, delete, get and paging over third-party call log records. Each
 * endpoint passes its input to LogThirdPartyCallService. Reads turn the returned data objects into
 * LogThirdPartyCallRespVO through BeanUtils.toBean before wrapping them. Writes answer with either
 * the new id or true.
 */
package com.jt.cloud.module.print.controller.admin.log;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallPageReqVO;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallRespVO;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallSaveReqVO;
import com.jt.cloud.module.print.service.log.LogThirdPartyCallService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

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

@Tag(name = "管理后台 - 调用第三方系统接口日志")
@RestController
@RequestMapping("/print/log-third-party-call")
@Validated
public class LogThirdPartyCallController {

    @Resource
    private LogThirdPartyCallService logThirdPartyCallService;

    @PostMapping("/create")
    @Operation(summary = "创建调用第三方系统接口日志")
    public CommonResult<Long> createLogThirdPartyCall(@RequestBody LogThirdPartyCallSaveReqVO createReqVO) {
        // Returns the id that the service assigns to the new record.
        return success(logThirdPartyCallService.createLogThirdPartyCall(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新调用第三方系统接口日志")
    public CommonResult<Boolean> updateLogThirdPartyCall(@RequestBody LogThirdPartyCallSaveReqVO updateReqVO) {
        // Create and update share one save VO. true is returned once the service call comes back,
        // and a failure reaches the caller only as a thrown exception.
        logThirdPartyCallService.updateLogThirdPartyCall(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除调用第三方系统接口日志")
    @Parameter(name = "id", description = "编号", required = true)
    public CommonResult<Boolean> deleteLogThirdPartyCall(@RequestParam("id") Long id) {
        logThirdPartyCallService.deleteLogThirdPartyCall(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Operation(summary = "批量删除调用第三方系统接口日志")
    @Parameter(name = "ids", description = "编号", required = true)
    public CommonResult<Boolean> deleteLogThirdPartyCallList(@RequestParam("ids") List<Long> ids) {
        // ids binds from a comma-separated or repeated request parameter; for example, ids=1,2,3
        // becomes the list [1, 2, 3].
        logThirdPartyCallService.deleteLogThirdPartyCallListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得调用第三方系统接口日志")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<LogThirdPartyCallRespVO> getLogThirdPartyCall(@RequestParam("id") Long id) {
        // The service returns the stored data object, and toBean converts it to the response VO
        // before it is wrapped in CommonResult.
        return success(BeanUtils.toBean(logThirdPartyCallService.getLogThirdPartyCall(id), LogThirdPartyCallRespVO.class));
    }

    @GetMapping("/page")
    @Operation(summary = "获得调用第三方系统接口日志分页")
    public CommonResult<PageResult<LogThirdPartyCallRespVO>> getLogThirdPartyCallPage(LogThirdPartyCallPageReqVO pageReqVO) {
        return success(BeanUtils.toBean(logThirdPartyCallService.getLogThirdPartyCallPage(pageReqVO), LogThirdPartyCallRespVO.class));
    }

}
