/*
 * Checks that the print endpoints start and are guarded: a full-permission token gets a paged
 * result, a missing or unrecognised token gets 401, and a token without permissions gets 403.
 */
package com.jt.cloud.module.print;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 服务启动，/admin-api/print/** 需要令牌；@PreAuthorize 权限不足返回 403
 */
class PrintServerStartTest extends BaseIntegrationTest {

    private static final String PAGE = "/admin-api/print/tag-template-detail/page";

    @Test
    void servedWithStandInToken() throws Exception {
        // A successful response wraps its payload as code 0, with data.list holding the page rows.
        mockMvc.perform(as(ADMIN, get(PAGE)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.list").isArray());
    }

    @Test
    void refusedWithoutOrWithUnknownToken() throws Exception {
        // Both the HTTP status and the code field of the body carry the refusal.
        mockMvc.perform(get(PAGE)).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));
        mockMvc.perform(as("Bearer unknown", get(PAGE))).andExpect(status().isUnauthorized());
    }

    @Test
    void refusedWithoutPermission() throws Exception {
        mockMvc.perform(as(VIEWER, get(PAGE))).andExpect(status().isForbidden()).andExpect(jsonPath("$.code").value(403));
    }

}
