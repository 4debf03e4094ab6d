/*
 * Holds the result of reading a spreadsheet: the header names in order, and one map per row from
 * header name to cell value. Both lists start empty and are filled through their getters.
 */
package com.ixletia.utils.excel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Excel读取结果：表头及每行(表头→值)
 */
public class ExcelSheet {

	private List<String> head = new ArrayList<String>();

	private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	public List<String> getHead() {
		return head;
	}

	public List<Map<String, Object>> getRows() {
		return rows;
	}
}
