/*
 * Holds a tenant id per thread, copied into threads created while it is set.
 */
package com.jt.cloud.framework.tenant.core.context;

/**
 * 当前线程的租户编号
 */
public class TenantContextHolder {

    private static final ThreadLocal<Long> TENANT_ID = new InheritableThreadLocal<>();

    public static void setTenantId(Long tenantId) {
        TENANT_ID.set(tenantId);
    }

    public static void clear() {
        // Removes the value so a reused thread does not keep the previous tenant.
        TENANT_ID.remove();
    }

}
