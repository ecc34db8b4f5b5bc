/*
 * Two XXL-JOB handlers sync material master data and purchase orders, each under tenant 1. Both
 * follow one pattern: set the tenant, copy a non-empty job parameter into the request's syncDate,
 * call the service's create method, and clear the tenant in finally. Errors are logged and
 * reported to the scheduler rather than propagated to the caller.
 */
package com.jt.cloud.module.print.xxljob;

import com.jt.cloud.framework.tenant.core.context.TenantContextHolder;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoSaveReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderSaveReqVO;
import com.jt.cloud.module.print.service.material.MaterialBaseInfoService;
import com.jt.cloud.module.print.service.purchaseorder.PurchaseOrderHeaderService;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import jakarta.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 采购订单同步任务
 *
 */
@Component
@Slf4j
public class PurchaseOrderJob {

  @Resource
  private MaterialBaseInfoService materialBaseInfoService;

  @Resource
  private PurchaseOrderHeaderService purchaseOrderHeaderService;

  /**
   * 同步物料信息
   */
  @XxlJob(value = "syncMaterialInfoJob")
  public void syncMaterialInfoJob() throws Exception {
    try {
      // The tenant is set first so the service call is tenant-scoped. The clear in finally keeps a
      // reused scheduler thread from carrying it forward.
      TenantContextHolder.setTenantId(1L);
      String jobParam = XxlJobHelper.getJobParam();
      log.info("同步物料信息开始，参数: {}", jobParam);
      MaterialBaseInfoSaveReqVO reqVO = new MaterialBaseInfoSaveReqVO();
      // A null or empty parameter leaves syncDate unset. Otherwise the raw string is passed
      // through unchecked.
      if (StringUtils.isNotEmpty(jobParam)) {
        reqVO.setSyncDate(jobParam);
      }
      materialBaseInfoService.createMaterialBaseInfo(reqVO);
      log.info("同步物料信息结束");
    } catch (Exception e) {
      log.error("同步物料信息失败:", e);
      // Only the message reaches the scheduler's failure record. The full stack trace goes to the
      // application log on the line above.
      XxlJobHelper.handleFail(e.getMessage());
    } finally {
      TenantContextHolder.clear();
    }
  }

  /**
   * 同步采购订单信息
   */
  @XxlJob(value = "syncPurchaseOrderInfoJob")
  public void syncPurchaseOrderInfoJob() throws Exception{
    try {
      TenantContextHolder.setTenantId(1L);
      String jobParam = XxlJobHelper.getJobParam();
      log.info("同步采购订单信息开始，参数: {}", jobParam);
      PurchaseOrderHeaderSaveReqVO reqVO = new PurchaseOrderHeaderSaveReqVO();
      // Same rule as the material job: for example, an empty parameter in the scheduler sends a
      // request with no syncDate.
      if (StringUtils.isNotEmpty(jobParam)) {
        reqVO.setSyncDate(jobParam);
      }
      purchaseOrderHeaderService.createOrderHeader(reqVO);
      log.info("同步采购订单信息结束");
    } catch (Exception e) {
      log.error("同步采购订单信息失败:", e);
      XxlJobHelper.handleFail(e.getMessage());
    } finally {
      TenantContextHolder.clear();
    }
  }
}
