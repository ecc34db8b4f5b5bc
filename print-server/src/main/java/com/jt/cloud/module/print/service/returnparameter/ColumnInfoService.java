/*
 * Declares the lookup that returns column metadata for one database table, given the table's name.
 */
package com.jt.cloud.module.print.service.returnparameter;

import com.jt.cloud.module.print.controller.admin.returnparameter.vo.ColumnInfoVO;

import java.util.List;

public interface ColumnInfoService {
    List<ColumnInfoVO> getColumnInfoList(String tableName);
}
