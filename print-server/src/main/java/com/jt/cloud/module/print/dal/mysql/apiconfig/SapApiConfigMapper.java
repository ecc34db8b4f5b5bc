/*
 * Builds the filtered, paged listing query for SAP API configuration records. It relies on the
 * shared BaseMapperX, which supplies the generic CRUD and the paging overload this method calls.
 */
package com.jt.cloud.module.print.dal.mysql.apiconfig;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.apiconfig.vo.SapApiConfigPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.apiSetting.SapApiConfigDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * SAP API配置 Mapper
 */
@Mapper
public interface SapApiConfigMapper extends BaseMapperX<SapApiConfigDO> {

	/**
	 * Request fields narrow the search through the IfPresent helpers. Name, interface key, base
	 * URL and table name are fuzzy LIKE matches, while method, timeout, retry count, auth, param
	 * and content types, both templates and status need exact values. Create time is a range, and
	 * rows come back in descending id order.
	 */
	default PageResult<SapApiConfigDO> selectPage(SapApiConfigPageReqVO reqVO) {
		return selectPage(reqVO, new LambdaQueryWrapperX<SapApiConfigDO>()
				.likeIfPresent(SapApiConfigDO::getName, reqVO.getName())
				.likeIfPresent(SapApiConfigDO::getInterfaceKey, reqVO.getInterfaceKey())
				.eqIfPresent(SapApiConfigDO::getMethod, reqVO.getMethod())
				.likeIfPresent(SapApiConfigDO::getBaseUrl, reqVO.getBaseUrl())
				.eqIfPresent(SapApiConfigDO::getTimeoutMs, reqVO.getTimeoutMs())
				.eqIfPresent(SapApiConfigDO::getRetryCount, reqVO.getRetryCount())
				.eqIfPresent(SapApiConfigDO::getAuthType, reqVO.getAuthType())
				.eqIfPresent(SapApiConfigDO::getParamType, reqVO.getParamType())
				.eqIfPresent(SapApiConfigDO::getContentType, reqVO.getContentType())
				.likeIfPresent(SapApiConfigDO::getTableName, reqVO.getTableName())
				.eqIfPresent(SapApiConfigDO::getHeaderTemplate, reqVO.getHeaderTemplate())
				.eqIfPresent(SapApiConfigDO::getInputParamTemplate, reqVO.getInputParamTemplate())
				.eqIfPresent(SapApiConfigDO::getStatus, reqVO.getStatus())
				.betweenIfPresent(SapApiConfigDO::getCreateTime, reqVO.getCreateTime())
				.orderByDesc(SapApiConfigDO::getId));
	}
}
