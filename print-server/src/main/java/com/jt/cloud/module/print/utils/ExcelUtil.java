/*
 * Streams empty .xlsx templates straight into an HTTP response, with the header row built by
 * EasyExcel from the given head class. Both download methods set the spreadsheet content type and
 * a percent-encoded UTF-8 attachment filename before they open the output stream. The red-header
 * variant registers a workbook handler. After EasyExcel builds the sheet, the handler restyles in
 * bold red 14-point font the header cells whose ExcelProperty text appears in a fixed set. Those
 * column indexes are computed once, from the head class, when the handler is created.
 */
package com.jt.cloud.module.print.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.write.handler.WorkbookWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteWorkbookHolder;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Component;

@Component
public class ExcelUtil {

	public void downloadTemplate(HttpServletResponse response, String fileName, Class<?> headClass) throws IOException {
		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		response.setCharacterEncoding("utf-8");
		// 使用UTF-8编码处理文件名
		String encodedFileName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8)
				.replaceAll("\\+", "%20");
		// URLEncoder encodes spaces as plus signs and the replace turns them into %20, so "a b" is
		// sent as a%20b.xlsx; the filename* form tells the client the bytes are UTF-8.
		response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + encodedFileName);

		// Because the data list is empty, the sheet named 模板 holds only the header row.
		EasyExcel.write(response.getOutputStream(), headClass).sheet("模板").doWrite(List.of());
	}

	/**
	 * Uses the same response setup as downloadTemplate; only the registered handler is different.
	 */
	public void downloadTemplateWithRedHeaders(HttpServletResponse response,
								  String fileName,
								  Class<?> headClass) throws IOException {
		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		response.setCharacterEncoding("utf-8");
		String encodedFileName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8)
				.replaceAll("\\+", "%20");
		response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + encodedFileName);

		// 创建自定义处理器（设置指定列表头红色字体）
		RedHeaderFontWorkbookWriteHandler handler =
				new RedHeaderFontWorkbookWriteHandler(headClass);

		// 注册处理器并写入空列表（生成模板）
		EasyExcel.write(response.getOutputStream(),headClass)
				.sheet("模板")
				.registerWriteHandler(handler)
				.doWrite(List.of());
	}


	/**
	 * 自定义 WorkbookWriteHandler：设置指定字段列表头为红色字体（Excel 内置颜色索引 10）
	 *
	 * 说明：
	 * Excel 自带颜色索引（红色索引为 10），直接使用 Font.setColor(short) 即可设置。
	 */
	private static class RedHeaderFontWorkbookWriteHandler implements WorkbookWriteHandler {

		/**
		 * Matched against the header text in ExcelProperty, not against Java field names, and
		 * headers outside this set keep their default style.
		 */
		private final Set<String> redFieldNames = Set.of(
				"采购订单号", "采购订单行号", "物料编码",
				"采购数量", "科目分配类别", "客户编码"
		);

		private final List<Integer> redColumnIndexes;

		public RedHeaderFontWorkbookWriteHandler(Class<?> headClass) {
			this.redColumnIndexes = getRedColumnIndexes(headClass);
		}

		@Override
		public void afterWorkbookDispose(WriteWorkbookHolder writeWorkbookHolder) {
			// Runs after the workbook is written, so the header row already exists; only the first
			// sheet and its first row are changed.
			Workbook workbook = writeWorkbookHolder.getWorkbook();
			Sheet sheet = workbook.getSheetAt(0);
			Row headerRow = sheet.getRow(0);
			if (headerRow == null) return;

			// 使用 Excel 内置红色索引（短值），兼容任意 Workbook 类型
			// 常用索引：10 = 红
			short redIndex = Font.COLOR_RED;

			// A single font object is shared by every matching column, so the workbook gains one
			// font however many columns match.
			Font redFont = workbook.createFont();
			redFont.setColor(redIndex);

			redFont.setFontName("宋体");
			redFont.setFontHeightInPoints((short) 14);
			redFont.setBold(true);

			for (Integer colIndex : redColumnIndexes) {
				Cell cell = headerRow.getCell(colIndex);
				if (cell != null) {
					CellStyle originalStyle = cell.getCellStyle();
					// A workbook cell style can be used by many cells, so changing it in place
					// would recolor all of them; cloning limits the change to this cell, and cells
					// missing at an index are skipped.
					CellStyle newStyle = workbook.createCellStyle();
					newStyle.cloneStyleFrom(originalStyle);
					newStyle.setFont(redFont);
					cell.setCellStyle(newStyle);
				}
			}
		}

		/**
		 * 根据类上的 @ExcelProperty 注解，找到需要特殊处理的列索引
		 * 优先使用 ExcelProperty 的 index（若配置），否则使用字段在类中的顺序
		 */
		private List<Integer> getRedColumnIndexes(Class<?> headClass) {
			// 只计入会写成列的字段（非静态、未忽略）
			List<Field> fields = Arrays.stream(headClass.getDeclaredFields())
					.filter(f -> !Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(ExcelIgnore.class)
							&& (f.isAnnotationPresent(ExcelProperty.class) || !headClass.isAnnotationPresent(ExcelIgnoreUnannotated.class)))
					.toList();
			List<Integer> indexes = new ArrayList<>();

			for (Field field : fields) {
				ExcelProperty annotation = field.getAnnotation(ExcelProperty.class);
				// Only the first entry of a multi-level header is compared, so a value of {"采购数量",
				// "x"} matches on 采购数量.
				if (annotation != null && redFieldNames.contains(annotation.value()[0])) {
					// 优先使用 ExcelProperty 配置的 index，若无则用字段在类中的位置
					int excelIndex = annotation.index() >= 0 ? annotation.index() : fields.indexOf(field);
					// The fallback position counts only the filtered fields. With fields a
					// (ExcelIgnore), b and c, field c maps to column 1.
					indexes.add(excelIndex);
				}
			}
			return indexes;
		}
	}

}
