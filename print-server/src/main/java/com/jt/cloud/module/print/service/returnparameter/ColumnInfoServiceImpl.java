/*
 * Loads column metadata for a named table through the mapper, removes the shared bookkeeping
 * columns, and fills in each remaining entry's field name as the camel-case form of its column
 * name. The caller gets back the same list the mapper returned, changed in place.
 */
package com.jt.cloud.module.print.service.returnparameter;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.text.CharSequenceUtil;

import com.jt.cloud.module.print.controller.admin.returnparameter.vo.ColumnInfoVO;
import com.jt.cloud.module.print.dal.mysql.returnparameter.ColumnInfoMapper;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class ColumnInfoServiceImpl implements ColumnInfoService {

    private final ColumnInfoMapper columnInfoMapper;

    /**
     * Columns dropped from every result; matching is an exact, case-sensitive comparison with the
     * column name the mapper returns.
     */
    public static final List<String> BASE_COLUMN_LIST = List.of(
            "id",
            "version",
            "creator",
            "updater",
            "deleted",
            "tenant_id",
            "create_time",
            "update_time"
    );

    @Override
    public List<ColumnInfoVO> getColumnInfoList(String tableName) {
        List<ColumnInfoVO> columnInfoVOList = columnInfoMapper.getColumnInfoList(tableName);
        // The mapper's list is edited in place, so it must be mutable; a null or empty result
        // skips this block and is returned as it came.
        if (CollUtil.isNotEmpty(columnInfoVOList)) {
            columnInfoVOList.removeIf(entity -> BASE_COLUMN_LIST.contains(entity.getColumnName()));
            columnInfoVOList.forEach(entity -> {
                // Example: order_no becomes orderNo, while create_time never reaches this step
                // because it was removed above.
                entity.setFieldName(CharSequenceUtil.toCamelCase(entity.getColumnName()));
            });
        }
        return columnInfoVOList;
    }
}
