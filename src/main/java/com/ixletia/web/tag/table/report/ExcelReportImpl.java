/*
 * Exports a table tag's data as an .xls workbook with a single sheet. It reads the head columns
 * and body rows of the table and writes the finished workbook to the given stream. Only columns
 * marked exportable produce cells.
 */
package com.ixletia.web.tag.table.report;

import com.ixletia.web.tag.table.TableTag;
import com.ixletia.web.tag.table.model.Cell;
import com.ixletia.web.tag.table.model.Column;
import com.ixletia.web.tag.table.model.Row;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel报表,将Table的可导出列写成xls
 *
 */
public class ExcelReportImpl implements Report {

	private TableTag table;

	private OutputStream out;

	/**
	 * With this constructor table and out stay null, so export needs the two-argument one.
	 */
	public ExcelReportImpl() {
	}

	public ExcelReportImpl(TableTag table, OutputStream out) {
		this.table = table;
		this.out = out;
	}

	/**
	 * 首行为可导出列的标题,其后每行对应Table的一行;单元格有文本时取文本,否则取其值
	 */
	public void export() throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		// Row 0 holds the titles of the exportable columns, and data rows start at 1.
		HSSFRow head = sheet.createRow(0);
		int col = 0;
		for (Column column : table.getHead().getColumns()) {
			if (column.isExportable()) {
				// The cell index advances only for exportable columns, so the skipped columns
				// leave no gaps. For example, if only columns 1 and 3 export, they land in cells 0
				// and 1.
				head.createCell(col++).setCellValue(column.getTitle());
			}
		}
		int rowNum = 1;
		for (Row row : table.getBody().getRows()) {
			HSSFRow line = sheet.createRow(rowNum++);
			col = 0;
			for (Cell cell : row.getCells()) {
				if (cell.getColumn().isExportable()) {
					// The text of a cell, when present, wins over its raw value, so the sheet
					// shows what the page shows.
					line.createCell(col++).setCellValue(cell.getText() != null ? cell.getText() : cell.getValue());
				}
			}
		}
		// The stream is written but not closed; whoever passed it in closes it.
		workbook.write(out);
	}
}
