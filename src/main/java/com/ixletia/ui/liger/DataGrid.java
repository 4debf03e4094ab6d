/*
 * Holds the row count and row collection that the liger grid reads; Jackson serializes them under
 * the keys Total and Rows taken from the annotated fields, while the getters and setters are
 * marked to be ignored.
 */
package com.ixletia.ui.liger;

import com.ixletia.page.Page;
import com.ixletia.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/*
 * Title: 数据表格
 * Description: liger UI框架需要用到的结构 
 */
public class DataGrid {

	@JsonProperty("Total")
	private int Total;
	
	/**
	 * Starts as an empty list, so a grid built with the no-argument constructor, as in main,
	 * serializes Rows as an empty array rather than null.
	 */
	@JsonProperty("Rows")
	private Collection Rows = new ArrayList(0);
	
	@JsonIgnore
	public DataGrid(){
		
	}
	@JsonIgnore
	public DataGrid(Page p){
		this.Total = p.getTotal();
		this.Rows = p.getResult();
	}
	@JsonIgnore
	public DataGrid(int total, Collection rows){
		this.Total = total;
		this.Rows = rows;
	}
	
	@JsonIgnore
	public int getTotal() {
		return Total;
	}
	
	@JsonIgnore
	public void setTotal(int total) {
		Total = total;
	}
	
	@JsonIgnore
	public Object getRows() {
		return Rows;
	}
	
	@JsonIgnore
	public void setRows(Collection rows) {
		Rows = rows;
	}
	
	public static void main(String[] args){
		DataGrid dg = new DataGrid();
		dg.setTotal(1);
		String json = JsonUtils.objToJson(dg);
		System.out.println(json);
	}
	
}
