/*
 * Holds the overall row count and one page of rows, in the shape an EasyUI datagrid reads once
 * serialized. rows starts as an empty list.
 */
package com.ixletia.ui.easyui;

import java.util.ArrayList;
import java.util.List;

/**
 * EasyUI datagrid 需要的数据结构: {"total":…,"rows":[…]}
 */
public class DataGrid {

	private int total;

	private List rows = new ArrayList(0);

	public DataGrid() {
	}

	public DataGrid(int total, List rows) {
		this.total = total;
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List getRows() {
		return rows;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}
}
