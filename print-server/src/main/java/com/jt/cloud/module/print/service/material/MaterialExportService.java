/*
 * Streams a list of material base-info records to the HTTP response as an .xlsx download. The
 * records are converted to MaterialBaseInfoExportVO, and EasyExcel uses that class as the column
 * model. The response headers are set before anything is written to the output stream, because
 * headers cannot change once the response is committed. The column width strategy sizes each
 * column to its longest content. The two-argument overload supplies a default name and passes it
 * on to the three-argument one, which appends a formatted timestamp.
 */
package com.jt.cloud.module.print.service.material;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.material.vo.MaterialBaseInfoExportVO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 物料基本信息导出服务
 */
@Component
public class MaterialExportService {

    /**
     * 导出物料基本信息列表
     *
     * @param materialList 物料列表
     * @param response HTTP响应对象
     * @param fileName 导出文件名
     * @throws IOException IO异常
     */
    public void exportMaterialList(List<MaterialBaseInfoDO> materialList,
                                   HttpServletResponse response,
                                   String fileName) throws IOException {
        // 设置响应头
        setExcelResponseHeader(response, fileName + "_" +
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));

        // 转换数据
        List<MaterialBaseInfoExportVO> exportList = BeanUtils.toBean(materialList, MaterialBaseInfoExportVO.class);

        // 使用 EasyExcel 导出
        EasyExcel.write(response.getOutputStream(), MaterialBaseInfoExportVO.class)
                .registerWriteHandler(new LongestMatchColumnWidthStyleStrategy()) // 列宽自适应
                .sheet("物料基本信息")
                .doWrite(exportList);
    }

    /**
     * 设置 Excel 响应头
     *
     * @param response HTTP响应对象
     * @param fileName 文件名
     * @throws IOException IO异常
     */
    private void setExcelResponseHeader(HttpServletResponse response, String fileName) throws IOException {
        // 设置下载文件名
        String encodedFileName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.toString())
                .replaceAll("\\+", "%20");
        // 设置响应类型
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // UTF-8 here matches the utf-8'' prefix of the filename header set next. That name was
        // percent-encoded with each '+' replaced by %20, because URLEncoder turns spaces into '+',
        // and that '+' would otherwise stay in the saved name. For example, "a b" becomes "a%20b".
        response.setCharacterEncoding(StandardCharsets.UTF_8.toString());
        // 设置文件名（解决中文乱码）
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + encodedFileName + ".xlsx");
    }

    /**
     * 直接导出物料列表（便捷方法）
     *
     * @param materialList 物料列表
     * @param response HTTP响应对象
     * @throws IOException IO异常
     */
    public void exportMaterialList(List<MaterialBaseInfoDO> materialList,
                                   HttpServletResponse response) throws IOException {
        // The final name carries two timestamps, giving a form like the default prefix followed by
        // _<millis>_<yyyyMMddHHmmss>.xlsx. The millisecond value comes from here, and the
        // formatted one is added by the other overload.
        exportMaterialList(materialList, response, "物料基本信息导出_" + System.currentTimeMillis());
    }

}
