/*
 * Renders the table header as a thead: optional sequence and checkbox header cells come first,
 * then one th for each column in the list. Sortable columns show the current sort direction, which
 * is read from the table's page order.
 */
package com.ixletia.web.tag.table.model;

import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.table.TableTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Table(Table)中Head的Model对象，用来生成表头代码、以及表头设定等特定功能
 *
 */
public class Head {

	private TableTag table;
	private List<Column> columns = new ArrayList<Column>(0);

	
	  /**
	   * 通过Table获得Head，初始化Head的Model对象
	   * @param table
	   */
	public Head(TableTag table) {
		this.table = table;
	}

	  /**
	   * 
	   * 1.生成表头头标签，创建thead标签
	   * 2.按需添加序号列与复选框列
	   * 3.为每一列生成th，可排序列附带当前排序状态
	   * 
	   * @return
	   */
	public String show() {
		HtmlGenerator html=new HtmlGenerator();
		Element thead=html.createElement("thead");
		// These two cells precede the data columns so that they line up with the sequence and
		// checkbox cells that each Row emits first, in the same order.
		if (table.isShowSeq()){
			thead.innerElement("th").clazz("order");
		}
		
		if(table.isCheckbox()){
			thead.innerElement("th").clazz("checkbox")
			 .innerElement("input").property("type", "checkbox");
		}
		
		for (Column column : columns) {
			Element th=thead.innerElement("th");
			th.id(column.getId()).property("field", column.getId());
			
			if(column.isHidden()){
				th.style("display","none");
			}
			th.style("width", column.getWidth());
			if (column.isSortable()) {
				Element div = th.innerElement("div");
				if(table.getPage()!=null&&table.getPage().getOrder()!=null){
					String order =table.getPage().getOrder();
					if(order!=null){
						// The order string is split on a space, e.g. "name desc" gives the column
						// with id name the class sort-desc; an order with no space adds no class.
						String[] orderParts = order.split(" ");
						if(orderParts.length>1){
							if(column.getId().equals(orderParts[0])){
								div.clazz("sort-"+orderParts[1]);
							}
						}
					}
				}
				// A sortable title becomes a th-sort link followed by a sort-icon span; any other
				// column gets its plain title.
				div.innerElement("a").clazz("th-sort").body(column.getTitle())
				.nextElement("span").clazz("sort-icon").body("&nbsp;");
			}else{
				th.body(column.getTitle());
			}
		}
		return html.toString();
	}

	/**
	 * 返回列数
	 * 
	 * @return
	 */
	public int getFiledCount() {
		return columns.size();
	}

	/**
	 * 获取Head的字列的集合数组
	 * @return
	 */
	public List<Column> getColumns() {
		return columns;
	}

	/**
	 * 设置Head的字列的集合数组
	 * @param columns
	 */
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}
}
