/*
 * Reads one sheet of an .xls (HSSF) workbook into an ExcelSheet. The header row's cell texts
 * become the head list, and each following row becomes a map from header text to a typed cell
 * value. Reading stops at the first row whose first cell is empty. I/O and format errors are
 * rethrown as AppleRuntimeException. The second readExl skips a given number of rows before the
 * header and also unwraps cached formula results.
 */
package com.ixletia.utils.excel;

import com.ixletia.exception.AppleRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.UnsupportedFileFormatException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ExcelUtils {
	
	/**
	 * Stored for missing and blank cells; it is public and not final, so reassigning it changes
	 * what both readers store.
	 */
	public static String CELL_EMPTY = null;
	
	public static ExcelSheet readExl(InputStream in, int sheetNum){
		ExcelSheet exlSheet = new ExcelSheet();
		try {
			POIFSFileSystem fs = new POIFSFileSystem(in);
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			
			HSSFSheet sheet = wb.getSheetAt(sheetNum);
			// getLastRowNum is the zero-based index of the last row, so a sheet with only a header
			// row, or with no rows, fails the total<1 test.
			int total = sheet.getLastRowNum();
			if(total<1){
				throw new AppleRuntimeException("Excel缺少表头");
			}
			
			// Iterate over each row in the sheet
			Iterator<Row> rows = sheet.rowIterator();
			// The row iterator yields only rows that exist, so the header is the first existing
			// row.
			HSSFRow head = (HSSFRow)rows.next();
			Iterator<Cell> cells = head.iterator();
			while (cells.hasNext()) {
				HSSFCell cell = (HSSFCell) cells.next();
				exlSheet.getHead().add(cell.toString());
			}
			
			while (rows.hasNext()) {
				HSSFRow row = (HSSFRow) rows.next();
				Map<String, Object> map = new HashMap<String, Object>();
				//判断首列（字段名库）如果为空,则跳出,作为结束
				if(ExcelUtils.isEmpty(row.getCell(0))) return exlSheet;
				// Cells are read by header position, so cells past the last header are ignored and
				// a missing cell stores CELL_EMPTY.
				for (int i = 0; i < exlSheet.getHead().size(); i++) {
					HSSFCell cell = row.getCell(i);
					if (cell == null) {
						map.put(exlSheet.getHead().get(i), CELL_EMPTY);
					} else {
						switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_STRING:
							// The literal text NULL is stored as a null value.
							if(cell.getStringCellValue().equals("NULL")) {
								map.put(exlSheet.getHead().get(i), null);
							}else{
								map.put(exlSheet.getHead().get(i), cell.getStringCellValue());
							}
							break;
						case HSSFCell.CELL_TYPE_NUMERIC:
							// Date-formatted numbers become java.util.Date values; other numbers
							// become Double, so 42 is stored as 42.0.
							if (HSSFDateUtil.isCellDateFormatted(cell)) {
								map.put(exlSheet.getHead().get(i), cell.getDateCellValue());
							} else {
								map.put(exlSheet.getHead().get(i), cell.getNumericCellValue());
							}
							break;
						case HSSFCell.CELL_TYPE_BOOLEAN:
							map.put(exlSheet.getHead().get(i), cell.getBooleanCellValue());
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							map.put(exlSheet.getHead().get(i), CELL_EMPTY);
							break;
						// In this overload, formula and error cells fall here and are stored as
						// their toString() text.
						default:
							map.put(exlSheet.getHead().get(i), cell.toString());
						}
					}
				}
				exlSheet.getRows().add(map);
			}
		} catch(IOException | UnsupportedFileFormatException ex){
			throw new AppleRuntimeException("无法读取Excel格式,请确认是03版本",ex);
		} 
		return exlSheet;
	}
	
	public static ExcelSheet readExl(InputStream in, int sheetNum, int headRowNum){
		ExcelSheet exlSheet = new ExcelSheet();
		try {
			POIFSFileSystem fs = new POIFSFileSystem(in);
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			
			HSSFSheet sheet = wb.getSheetAt(sheetNum);
			int total = sheet.getLastRowNum();
			if(total<1){
				throw new AppleRuntimeException("Excel缺少表头");
			}
			
			// Iterate over each row in the sheet
			Iterator<Row> rows = sheet.rowIterator();
			// With headRowNum 2, two existing rows are skipped and the third becomes the header;
			// too few rows makes next() throw NoSuchElementException, which this catch does not
			// convert.
			for (int i = 0; i<headRowNum; i++) {
				rows.next();
			}
			HSSFRow head = (HSSFRow)rows.next();
			Iterator<Cell> cells = head.iterator();
			while (cells.hasNext()) {
				HSSFCell cell = (HSSFCell) cells.next();
				exlSheet.getHead().add(cell.toString());
			}
			
			while (rows.hasNext()) {
				HSSFRow row = (HSSFRow) rows.next();
				Map<String, Object> map = new HashMap<String, Object>();
				//判断首列（字段名库）如果为空,则跳出,作为结束
				if(ExcelUtils.isEmpty(row.getCell(0))) return exlSheet;
				for (int i = 0; i < exlSheet.getHead().size(); i++) {
					HSSFCell cell = row.getCell(i);
					if (cell == null) {
						map.put(exlSheet.getHead().get(i), CELL_EMPTY);
					} else {
						switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_STRING:
							if(cell.getStringCellValue().equals("NULL")) {
								map.put(exlSheet.getHead().get(i), null);
							}else{
								map.put(exlSheet.getHead().get(i), cell.getStringCellValue());
							}
							break;
						case HSSFCell.CELL_TYPE_NUMERIC:
							if (HSSFDateUtil.isCellDateFormatted(cell)) {
								map.put(exlSheet.getHead().get(i), cell.getDateCellValue());
							} else {
								map.put(exlSheet.getHead().get(i), cell.getNumericCellValue());
							}
							break;
						case HSSFCell.CELL_TYPE_BOOLEAN:
							map.put(exlSheet.getHead().get(i), cell.getBooleanCellValue());
							break;
						case HSSFCell.CELL_TYPE_FORMULA:
							// Uses the cached result type rather than evaluating the formula:
							// numeric and boolean results are read directly, and any other result
							// type is read as a string.
							if(cell.getCachedFormulaResultType()==HSSFCell.CELL_TYPE_NUMERIC){
								map.put(exlSheet.getHead().get(i), cell.getNumericCellValue());
							}else if(cell.getCachedFormulaResultType()==HSSFCell.CELL_TYPE_BOOLEAN){
								map.put(exlSheet.getHead().get(i), cell.getBooleanCellValue());
							}else{
								map.put(exlSheet.getHead().get(i), cell.getStringCellValue());
							}
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							map.put(exlSheet.getHead().get(i), CELL_EMPTY);
							break;
						default:
							map.put(exlSheet.getHead().get(i), cell.toString());
						}
					}
				}
				
				
				
				exlSheet.getRows().add(map);
			}
		} catch(IOException | UnsupportedFileFormatException ex){
			throw new AppleRuntimeException("无法读取Excel格式,请确认是03版本",ex);
		} 
		return exlSheet;
	}
	
	
	/**
	 * A cell counts as empty when it is null, its text trims to nothing, or it has the blank type.
	 */
	public static boolean isEmpty (Cell cell){
		if(cell == null || cell.toString().trim().equals(""))
			return true;
		if (cell.getCellType() == Cell.CELL_TYPE_BLANK)
			return true;
		return false;
	}
	
	
}
