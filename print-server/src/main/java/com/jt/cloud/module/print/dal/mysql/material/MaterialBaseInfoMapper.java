/*
 * Builds the paged search over material master records. Many optional field filters are joined
 * with AND, and two independent time conditions follow: a createTime range taken from the request,
 * and a day-based window that matches rows created or updated within it. The day window is built
 * inside a nested group, so its OR stays in parentheses and cannot loosen the other filters.
 */
package com.jt.cloud.module.print.dal.mysql.material;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Mapper;

/**
 * 物料基本信息 Mapper
 */
@Mapper
public interface MaterialBaseInfoMapper extends BaseMapperX<MaterialBaseInfoDO> {

    /**
     * Customer material number is filtered twice, by LIKE on a single value and by IN on a list,
     * so when both are supplied a row must satisfy both. The top and pants groups match barcode
     * and SKU exactly but names fuzzily.
     */
    default PageResult<MaterialBaseInfoDO> selectPage(MaterialBaseInfoPageReqVO reqVO) {
        // All conditions narrow the same result, so the createTime range and the
        // created-or-updated day window can both apply at once. Ordering by descending id is added
        // last.
        return selectPage(reqVO, new LambdaQueryWrapperX<MaterialBaseInfoDO>()
                // 基本信息查询
                .likeIfPresent(MaterialBaseInfoDO::getMaterialNo, reqVO.getMaterialNo())
                .likeIfPresent(MaterialBaseInfoDO::getMaterialName, reqVO.getMaterialName())
                .likeIfPresent(MaterialBaseInfoDO::getSapMaterialLongDesc, reqVO.getSapMaterialLongDesc())
                .likeIfPresent(MaterialBaseInfoDO::getCustomerMaterialNo, reqVO.getCustomerMaterialNo())
                .inIfPresent(MaterialBaseInfoDO::getCustomerMaterialNo, reqVO.getCustomerMaterialNoList())
                .likeIfPresent(MaterialBaseInfoDO::getInternalStyleNo, reqVO.getInternalStyleNo())
                .likeIfPresent(MaterialBaseInfoDO::getSapCustomerCode, reqVO.getSapCustomerCode())
                .likeIfPresent(MaterialBaseInfoDO::getStyleNo, reqVO.getStyleNo())
                .likeIfPresent(MaterialBaseInfoDO::getBarcode, reqVO.getBarcode())
                .likeIfPresent(MaterialBaseInfoDO::getName, reqVO.getName())
                .eqIfPresent(MaterialBaseInfoDO::getSapMaterialType, reqVO.getSapMaterialType())
                .eqIfPresent(MaterialBaseInfoDO::getColor, reqVO.getColor())
                .eqIfPresent(MaterialBaseInfoDO::getSize, reqVO.getSize())
                .likeIfPresent(MaterialBaseInfoDO::getSpecificationModel, reqVO.getSpecificationModel())
                .eqIfPresent(MaterialBaseInfoDO::getComposition, reqVO.getComposition())
                .eqIfPresent(MaterialBaseInfoDO::getPrice, reqVO.getPrice())
                .eqIfPresent(MaterialBaseInfoDO::getPoNo, reqVO.getPoNo())
                .eqIfPresent(MaterialBaseInfoDO::getBrand, reqVO.getBrand())
                .likeIfPresent(MaterialBaseInfoDO::getProductName, reqVO.getProductName())
                .eqIfPresent(MaterialBaseInfoDO::getSeries, reqVO.getSeries())
                .eqIfPresent(MaterialBaseInfoDO::getPlanTrackingNo, reqVO.getPlanTrackingNo())
                .eqIfPresent(MaterialBaseInfoDO::getProductionModel, reqVO.getProductionModel())
                .eqIfPresent(MaterialBaseInfoDO::getOrigin, reqVO.getOrigin())

                // 款号信息查询
                .likeIfPresent(MaterialBaseInfoDO::getStyleName, reqVO.getStyleName())
                .eqIfPresent(MaterialBaseInfoDO::getCustomerCompanyRegNo, reqVO.getCustomerCompanyRegNo())
                
                // 上装信息查询
                .eqIfPresent(MaterialBaseInfoDO::getTopBarcode, reqVO.getTopBarcode())
                .likeIfPresent(MaterialBaseInfoDO::getTopName, reqVO.getTopName())
                .eqIfPresent(MaterialBaseInfoDO::getTopSku, reqVO.getTopSku())
                
                // 下装信息查询
                .eqIfPresent(MaterialBaseInfoDO::getPantsBarcode, reqVO.getPantsBarcode())
                .likeIfPresent(MaterialBaseInfoDO::getPantsName, reqVO.getPantsName())
                .eqIfPresent(MaterialBaseInfoDO::getPantsSku, reqVO.getPantsSku())
                
                // 其他字段查询
                .eqIfPresent(MaterialBaseInfoDO::getCustomField1, reqVO.getCustomField1())
                .eqIfPresent(MaterialBaseInfoDO::getDeleted, reqVO.getDeleted())
                
                // 创建时间范围查询
                .betweenIfPresent(MaterialBaseInfoDO::getCreateTime, reqVO.getCreateTime())
                // 日期范围查询（支持创建时间或更新时间的日期区间筛选）
                .and(StringUtils.isNotBlank(reqVO.getQueryStartDate()) && 
                     StringUtils.isNotBlank(reqVO.getQueryEndDate()),
                    wrapper -> {
                        // 支持两种日期字段：创建时间或更新时间
                        // 使用or()来实现：(create_time BETWEEN startDate AND endDate) OR (update_time BETWEEN startDate AND endDate)
                        try {
                            // 将日期字符串转换为 LocalDateTime
                            // 开始日期：从 00:00:00 开始
                            LocalDate startLocalDate = LocalDate.parse(reqVO.getQueryStartDate());
                            // The query dates must be ISO yyyy-MM-dd strings. The nested group is
                            // built only when both start and end are non-blank, so supplying just
                            // one applies no day filter at all. The start bound is midnight of the
                            // start day.
                            LocalDateTime startDateTime = startLocalDate.atStartOfDay();
                            
                            // 结束日期：到当天的最后时刻
                            LocalDate endLocalDate = LocalDate.parse(reqVO.getQueryEndDate());
                            // LocalTime.MAX puts the end bound at the last nanosecond of the end
                            // day, so rows touched late that day still match. For example, equal
                            // start and end dates give midnight through 23:59:59.999999999 of that
                            // one day.
                            LocalDateTime endDateTime = endLocalDate.atTime(LocalTime.MAX);
                            
                            // 使用 MyBatis Plus 的链式 API 来构建 or() 条件
                            wrapper.between(MaterialBaseInfoDO::getCreateTime, startDateTime, endDateTime)
                                   .or()
                                   .between(MaterialBaseInfoDO::getUpdateTime, startDateTime, endDateTime);
                        } catch (Exception e) {
                            // Any exception from parsing, such as DateTimeParseException for a
                            // malformed or impossible date, is rethrown unchecked with the cause
                            // attached. A bad date therefore aborts the whole page query instead
                            // of being ignored.
                            throw new RuntimeException("查询日期格式错误", e);
                        }
                    })
                .orderByDesc(MaterialBaseInfoDO::getId));
    }

}
