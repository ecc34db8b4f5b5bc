/*
 * Handles purchase-order detail lines and builds capacity statistics from them. Create, update,
 * delete and fetch-by-id pass through to the detail mapper. The capacity query is shared by the
 * paged list and by the Excel export. The page call applies PageHelper paging to it. The export
 * runs it without paging, fills in display names, and streams the rows to the HTTP response as an
 * xlsx attachment. A customer-code lookup returns the distinct, sorted non-empty sold-to-party
 * values, optionally filtered by a keyword.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.CapacityTotalExportVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.CapacityTotalListVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderDetailMapper;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.PARAM_NOT_EMPTY;

/**
 * 采购订单详情 Service 实现类
 *
 */
@Service
@Slf4j
public class PurchaseOrderDetailServiceImpl implements PurchaseOrderDetailService {

    /**
     * The only data access used by this service; capacity totals and customer codes come from it
     * too.
     */
    @Resource
    private PurchaseOrderDetailMapper orderDetailMapper;

    /**
     * The returned id is read back from the entity after insert.
     */
    @Override
    public Long createOrderDetail(PurchaseOrderDetailSaveReqVO createReqVO) {
        // 插入
        PurchaseOrderDetailDO orderDetail = BeanUtils.toBean(createReqVO, PurchaseOrderDetailDO.class);
        orderDetailMapper.insert(orderDetail);
        // 返回
        return orderDetail.getId();
    }

    @Override
    public void updateOrderDetail(PurchaseOrderDetailSaveReqVO updateReqVO) {
        // 校验存在
        validateOrderDetailExists(updateReqVO.getId());
        // 更新
        PurchaseOrderDetailDO updateObj = BeanUtils.toBean(updateReqVO, PurchaseOrderDetailDO.class);
        orderDetailMapper.updateById(updateObj);
    }

    @Override
    public void deleteOrderDetail(Long id) {
        // 校验存在
        validateOrderDetailExists(id);
        // 删除
        orderDetailMapper.deleteById(id);
    }

    @Override
    public void deleteOrderDetailListByIds(List<Long> ids) {
        // 删除
        orderDetailMapper.deleteByIds(ids);
    }

    private void validateOrderDetailExists(Long id) {
        if (orderDetailMapper.selectById(id) == null) {
        }
    }

    @Override
    public PurchaseOrderDetailDO getOrderDetail(Long id) {
        return orderDetailMapper.selectById(id);
    }

    @Override
    public List<PurchaseOrderDetailDO> getDetailsByHeaderId(Long headerId) {
        // A null header id fails with a parameter error instead of querying every detail row.
        if (ObjectUtil.isNull(headerId)) {
            throw exception(PARAM_NOT_EMPTY);
        }
        LambdaQueryWrapper<PurchaseOrderDetailDO> qw = new LambdaQueryWrapper<>();
        qw.eq(PurchaseOrderDetailDO::getHeaderId, headerId);
        // Only rows whose deleted flag is 0 are returned; an order with no live lines gives an
        // empty list.
        qw.eq(PurchaseOrderDetailDO::getDeleted, 0);
        return orderDetailMapper.selectList(qw);
    }

    @Override
    public PageResult<PurchaseOrderDetailDO> getOrderDetailPage(PurchaseOrderDetailPageReqVO pageReqVO) {
        return orderDetailMapper.selectPage(pageReqVO);
    }

    @Override
    public PageInfo<CapacityTotalListVO> capacityTotalPage(PurchaseOrderDetailPageReqVO pageReqVO) {
        // PageHelper paging applies only to the next query on this thread, so startPage must come
        // directly before the mapper call. The PageInfo built from that list then carries the
        // total count and page data.
        PageHelper.startPage(pageReqVO.getPageNo(), pageReqVO.getPageSize());
        List<CapacityTotalListVO> list = orderDetailMapper.capacityTotalPage(pageReqVO);
        return new PageInfo<>(list);
    }

    @Override
    public void exportCapacityTotal(PurchaseOrderDetailPageReqVO queryDTO, HttpServletResponse response) {
        // 查询所有数据（不分页）
        List<CapacityTotalListVO> list = orderDetailMapper.capacityTotalPage(queryDTO);

        // Headers are set before anything is written, because the workbook goes straight into the
        // response output stream.
        try {
            // 设置响应头
            setExcelResponseHeader(response, "产能统计导出_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));

            // 转换数据格式（将状态编码转换为名称，等等）
            List<CapacityTotalExportVO> exportList = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(list)) {
                list.forEach(vo -> {
                    //采购订单类型 Z002：标准采购订单
                    if (StringUtils.equals("Z002", vo.getPurchaseOrderType())) {
                        // Only type Z002 gets a name here; any other type keeps whatever name the
                        // query returned. The name is set before the conversion below, which
                        // builds the export rows from these objects.
                        vo.setPurchaseOrderTypeName("标准采购订单");
                    }
                });
                // When the query returns nothing, exportList stays an empty list, and the sheet is
                // written with no data rows.
                exportList = BeanUtils.toBean(list, CapacityTotalExportVO.class);
                if (CollectionUtil.isNotEmpty(exportList)) {
                    exportList.forEach(vo -> {
                        // A printed value equal to 1 gives 是; null or any other value gives 否.
                        if (ObjectUtil.equals(vo.getPrinted(), 1)) {
                            vo.setPrintedStatusName("是");
                        } else {
                            vo.setPrintedStatusName("否");
                        }
                    });
                }
            }

            // 写入Excel
            EasyExcel.write(response.getOutputStream(), CapacityTotalExportVO.class)
                    .registerWriteHandler(new LongestMatchColumnWidthStyleStrategy())
                    .sheet("Sheet1")
                    .doWrite(exportList);
        } catch (IOException e) {
            // I/O failures while setting headers or writing the workbook are rethrown unchecked,
            // with the cause kept.
            throw new RuntimeException("导出Excel失败", e);
        }
    }

    /**
     * Uses the same query parameters as the capacity list, but returns one aggregate number from
     * the mapper.
     */
    @Override
    public Long getCapacityTotal(PurchaseOrderDetailPageReqVO pageReqVO) {
        return orderDetailMapper.getCapacityTotal(pageReqVO);
    }

    /**
     * 设置Excel响应头
     */
    private void setExcelResponseHeader(HttpServletResponse response, String fileName) throws IOException {
        // 文件名编码，防止中文乱码
        String encodedFileName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.toString())
                .replaceAll("\\+", "%20");
        // The xlsx content type, together with the attachment disposition below, makes the browser
        // download the stream as a file.
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding(StandardCharsets.UTF_8.toString());
        // URLEncoder turns a space into '+', and the method replaces that with %20 before this
        // line, as the RFC 5987 filename* form expects. For example, "a b" becomes "a+b" and then
        // "a%20b". The file name is 产能统计导出_ followed by a 14-digit timestamp, with .xlsx appended.
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + encodedFileName + ".xlsx");
    }

    @Override
    public List<String> getCustomerCodeList(String keyword) {
        LambdaQueryWrapper<PurchaseOrderDetailDO> qw = new LambdaQueryWrapper<>();
        qw.isNotNull(PurchaseOrderDetailDO::getSoldToParty);
        // Both null and empty sold-to-party values are excluded in SQL.
        qw.ne(PurchaseOrderDetailDO::getSoldToParty, "");
        if (StringUtils.isNotBlank(keyword)) {
            // The keyword is trimmed and matched anywhere in the value. A blank or null keyword
            // adds no filter, so every code is returned.
            qw.like(PurchaseOrderDetailDO::getSoldToParty, keyword.trim());
        }
        // Selecting and grouping on the single column makes each customer code appear once, in
        // ascending order.
        qw.select(PurchaseOrderDetailDO::getSoldToParty);
        qw.groupBy(PurchaseOrderDetailDO::getSoldToParty);
        qw.orderByAsc(PurchaseOrderDetailDO::getSoldToParty);
        List<PurchaseOrderDetailDO> records = orderDetailMapper.selectList(qw);
        // Whitespace-only values pass the SQL not-empty check, so they are filtered out here.
        return records.stream()
                .map(PurchaseOrderDetailDO::getSoldToParty)
                .filter(StringUtils::isNotBlank)
                .toList();
    }
}
