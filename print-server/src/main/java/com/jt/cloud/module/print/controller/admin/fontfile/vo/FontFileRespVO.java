/*
 * Describes one font file for admin responses by display name, access URL and file name; Lombok
 * supplies the accessors and both the empty and the all-field constructors.
 */
package com.jt.cloud.module.print.controller.admin.fontfile.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Schema(description = "管理后台 - 字体文件 Response VO")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FontFileRespVO {

    @Schema(description = "字体名称（不含扩展名）")
    private String name;

    @Schema(description = "访问地址")
    private String url;

    @Schema(description = "文件名")
    private String fileName;

}
