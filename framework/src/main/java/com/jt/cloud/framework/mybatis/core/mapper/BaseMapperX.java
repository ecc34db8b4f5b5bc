/*
 * Adds shortcut methods to MyBatis Plus BaseMapper: single-column equality or IN conditions built
 * as LambdaQueryWrapper, paging that returns PageResult, and batch insert or update delegated to
 * the Db toolkit. All of them are default methods, so a mapper interface only needs to extend this
 * one.
 */
package com.jt.cloud.framework.mybatis.core.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.toolkit.Db;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;

import java.util.Collection;
import java.util.List;

/**
 * 在 MyBatis Plus 的 BaseMapper 的基础上拓展，提供更多的能力
 */
public interface BaseMapperX<T> extends BaseMapper<T> {

    default PageResult<T> selectPage(PageParam pageParam, Wrapper<T> queryWrapper) {
        // 不分页：查询全部
        if (PageParam.PAGE_SIZE_NONE.equals(pageParam.getPageSize())) {
            // Reached when the page size equals PAGE_SIZE_NONE: every matching row is loaded and
            // the total is the number of rows returned.
            List<T> list = selectList(queryWrapper);
            return new PageResult<>(list, (long) list.size());
        }
        Page<T> page = new Page<>(pageParam.getPageNo(), pageParam.getPageSize());
        // Fills page in place with the records and, via the pagination interceptor, the total
        // count.
        selectPage(page, queryWrapper);
        return new PageResult<>(page.getRecords(), page.getTotal());
    }

    default T selectOne(SFunction<T, ?> field, Object value) {
        return selectOne(new LambdaQueryWrapper<T>().eq(field, value));
    }

    default List<T> selectList() {
        // A null wrapper adds no conditions, so every row of the table is returned.
        return selectList(null);
    }

    default List<T> selectList(SFunction<T, ?> field, Object value) {
        return selectList(new LambdaQueryWrapper<T>().eq(field, value));
    }

    default int delete(SFunction<T, ?> field, Object value) {
        return delete(new LambdaQueryWrapper<T>().eq(field, value));
    }

    default int deleteBatch(SFunction<T, ?> field, Collection<?> values) {
        return delete(new LambdaQueryWrapper<T>().in(field, values));
    }

    default Boolean insertBatch(Collection<T> entities) {
        // Db.saveBatch resolves the entity's mapper from the elements themselves rather than going
        // through this mapper instance.
        return Db.saveBatch(entities);
    }

    default Boolean updateBatch(Collection<T> entities) {
        // Each entity is updated by its id.
        return Db.updateBatchById(entities);
    }

}
