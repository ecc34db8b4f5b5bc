/*
 * Plain MyBatis mapper with no inherited CRUD; it returns the column descriptions of the named
 * table.
 */
package com.jt.cloud.module.print.dal.mysql.returnparameter;

import com.jt.cloud.module.print.controller.admin.returnparameter.vo.ColumnInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ColumnInfoMapper {
    /**
     * 获取表参数列表
     */
    List<ColumnInfoVO> getColumnInfoList(String tableName);
}
