/*
 * Fills audit fields before MyBatis Plus writes a row. Inserts of BaseDO subclasses get both
 * timestamps from one LocalDateTime.now(), creator and updater from the login user id, and deleted
 * false. Updates set updateTime and updater through the metadata object by property name. In both
 * paths a field that already holds a value is left as it is.
 */
package com.jt.cloud.framework.mybatis.core.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;

import java.time.LocalDateTime;
import java.util.Objects;

import org.apache.ibatis.reflection.MetaObject;

/**
 * 通用字段填充：插入时填创建/更新时间与人，更新时填更新时间与人（已有值不覆盖）
 */
public class DefaultDBFieldHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        // Entities that do not extend BaseDO get nothing filled on insert.
        if (metaObject.getOriginalObject() instanceof BaseDO baseDO) {
            LocalDateTime now = LocalDateTime.now();
            if (baseDO.getCreateTime() == null) {
                baseDO.setCreateTime(now);
            }
            if (baseDO.getUpdateTime() == null) {
                baseDO.setUpdateTime(now);
            }
            // Null outside a logged-in request, e.g. in a scheduled job, so creator and updater
            // then stay null.
            Long userId = SecurityFrameworkUtils.getLoginUserId();
            if (userId != null && baseDO.getCreator() == null) {
                baseDO.setCreator(userId.toString());
            }
            if (userId != null && baseDO.getUpdater() == null) {
                baseDO.setUpdater(userId.toString());
            }
            if (baseDO.getDeleted() == null) {
                // New rows get a non-null logical delete flag, which the @TableLogic query
                // conditions compare against.
                baseDO.setDeleted(false);
            }
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // Only filled when still null, so an entity loaded and saved again keeps its old
        // updateTime unless it is cleared first, e.g. by BaseDO.clean().
        if (getFieldValByName("updateTime", metaObject) == null) {
            setFieldValByName("updateTime", LocalDateTime.now(), metaObject);
        }
        Long userId = SecurityFrameworkUtils.getLoginUserId();
        if (userId != null && Objects.isNull(getFieldValByName("updater", metaObject))) {
            setFieldValByName("updater", userId.toString(), metaObject);
        }
    }

}
