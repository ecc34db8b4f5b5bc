/*
 * Uploads font files through MockMvc as ADMIN and checks the results. A successful upload must
 * appear in the admin list and come back byte for byte from both the public /font/ path and the
 * admin font path. An empty file, a non-font name and a second upload under a name already taken
 * must each get their own refusal code. Each test builds its file name from a random UUID, so its
 * names don't clash with files from other runs.
 */
package com.jt.cloud.module.print.fontfile;

import com.jt.cloud.module.print.BaseIntegrationTest;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 字体文件：上传、列表、按 URL 取回；空文件、错误类型、重名被拒
 */
class FontFileTest extends BaseIntegrationTest {

    private static final String UPLOAD = "/admin-api/print/font-file/upload";

    /**
     * Wraps the bytes as the multipart part named "file", with the same generic content type for
     * .ttf and .otf names.
     */
    private static MockMultipartFile file(String name, byte[] bytes) {
        return new MockMultipartFile("file", name, "application/octet-stream", bytes);
    }

    @Test
    void uploadedFontIsListedAndServed() throws Exception {
        // Hyphens are stripped so the name is letters and digits only. The response's name is
        // expected without the .ttf extension, while the URL and the list's fileName keep it.
        String name = "f" + UUID.randomUUID().toString().replace("-", "");
        byte[] bytes = {1, 2, 3, 4, 5};
        mockMvc.perform(as(ADMIN, multipart(UPLOAD).file(file(name + ".ttf", bytes))))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.name").value(name))
                .andExpect(jsonPath("$.data.url", endsWith("/font/" + name + ".ttf")));
        mockMvc.perform(as(ADMIN, get("/admin-api/print/font-file/list")))
                .andExpect(jsonPath("$.data[*].fileName", hasItem(name + ".ttf")));
        // This request is sent without as(ADMIN), so the /font/ path must serve the stored bytes
        // without a login.
        mockMvc.perform(get("/font/" + name + ".ttf")).andExpect(status().isOk()).andExpect(content().bytes(bytes));
        mockMvc.perform(as(ADMIN, get("/admin-api/print/font/" + name + ".ttf"))).andExpect(content().bytes(bytes));
    }

    @Test
    void badUploadsRefused() throws Exception {
        String name = "f" + UUID.randomUUID().toString().replace("-", "") + ".otf";
        mockMvc.perform(as(ADMIN, multipart(UPLOAD).file(file(name, new byte[0]))))
                .andExpect(jsonPath("$.code").value(1003007001));
        mockMvc.perform(as(ADMIN, multipart(UPLOAD).file(file("readme.txt", new byte[]{1}))))
                .andExpect(jsonPath("$.code").value(1003007002));
        // The first non-empty upload under this name succeeds, which makes the next upload a
        // duplicate. Its message quotes the full name, extension included, inside 【】.
        mockMvc.perform(as(ADMIN, multipart(UPLOAD).file(file(name, new byte[]{1})))).andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(as(ADMIN, multipart(UPLOAD).file(file(name, new byte[]{2}))))
                .andExpect(jsonPath("$.code").value(1003007003))
                .andExpect(jsonPath("$.msg").value("文件已存在:【" + name + "】"));
    }

}
