/*
 * Two XXL-JOB handlers, registered by name, run the intercompany flows under a fixed tenant: one
 * builds intercompany purchase and sales orders from customer sales orders, and the other builds
 * outbound documents and purchase-order receipts from intercompany inventory. Each handler sets
 * the tenant, reads the scheduler's job parameter, passes a new request object to its service, and
 * clears the tenant in finally. Failures are logged and reported to the scheduler instead of being
 * thrown.
 */
package com.jt.cloud.module.print.xxljob;

import com.jt.cloud.framework.tenant.core.context.TenantContextHolder;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyInventoryProcessSaveReqVO;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowSaveReqVO;
import com.jt.cloud.module.print.service.orderflow.IntercompanyInventoryProcessService;
import com.jt.cloud.module.print.service.orderflow.IntercompanyOrderFlowService;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import jakarta.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 自动创建公司间采购与销售订单自动任务
 *
 */
@Component
@Slf4j
public class IntercompanyAutoJob {

    @Resource
    private IntercompanyOrderFlowService intercompanyOrderFlowService;

    @Resource
    private IntercompanyInventoryProcessService intercompanyInventoryProcessService;

    /**
     * 基于客户销售订单自动创建公司间采购与销售订单
     */
    @XxlJob(value = "intercompanyOrderFlowJob")
    public void intercompanyOrderFlowJob() throws Exception {
        try {
            // The tenant is set before the service call so tenant-scoped work runs under tenant 1.
            // The finally block clears it because scheduler threads are reused and would otherwise
            // carry it into later work.
            TenantContextHolder.setTenantId(1L);
            String jobParam = XxlJobHelper.getJobParam();
            log.info("基于客户销售订单自动创建公司间采购与销售订单开始，参数: {}", jobParam);
            IntercompanyOrderFlowSaveReqVO reqVO = new IntercompanyOrderFlowSaveReqVO();
            // A null or empty parameter leaves syncDate unset. Any other value is copied as the
            // raw string, without parsing.
            if (StringUtils.isNotEmpty(jobParam)) {
                reqVO.setSyncDate(jobParam);
            }
            intercompanyOrderFlowService.createIntercompanyOrderFlow(reqVO);
            log.info("基于客户销售订单自动创建公司间采购与销售订单结束");
        } catch (Exception e) {
            log.error("基于客户销售订单自动创建公司间采购与销售订单失败:", e);
            // This marks the run as failed in the scheduler. Because the exception is caught, the
            // method itself returns normally.
            XxlJobHelper.handleFail(e.getMessage());
        } finally {
            TenantContextHolder.clear();
        }
    }

    /**
     * 基于公司间库存自动创建出库单并且过账与采购订单收货
     */
    @XxlJob(value = "intercompanyInventoryJob")
    public void intercompanyInventoryJob() throws Exception{
        try {
            TenantContextHolder.setTenantId(1L);
            String jobParam = XxlJobHelper.getJobParam();
            log.info("基于公司间库存自动创建出库单并且过账与采购订单收货开始，参数: {}", jobParam);
            // Unlike the order-flow job, this job only logs the parameter. The request is sent
            // with no fields set.
            IntercompanyInventoryProcessSaveReqVO reqVO = new IntercompanyInventoryProcessSaveReqVO();
            intercompanyInventoryProcessService.createInventoryProcess(reqVO);
            log.info("基于公司间库存自动创建出库单并且过账与采购订单收货结束");
        } catch (Exception e) {
            log.error("基于公司间库存自动创建出库单并且过账与采购订单收货失败:", e);
            XxlJobHelper.handleFail(e.getMessage());
        } finally {
            TenantContextHolder.clear();
        }
    }
}
