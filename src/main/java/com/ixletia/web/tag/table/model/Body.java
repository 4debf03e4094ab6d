package com.ixletia.web.tag.table.model;

import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.table.TableTag;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Table(Table)中Body的Model对象，用在内容的取值，生成，隐藏显示等特定功能
 *
 */
public class Body {
	Logger logger = Logger.getLogger(Body.class);
	/**
	 * Body中的所有行的List集合
	 */
	private List<Row> rows = new ArrayList<Row>(0);
	/**
	 * Table Tag引用，方便此类中调用Table的各种方法，和各对象之间的关系映射，取值
	 */
	private TableTag table;

	/**
	 * 初始化，设置Body中的Table引用
	 * @param table 
	 */
	public Body(TableTag table) {
		this.table = table;
	}

	/**
	 * 向Body中的Rows List中添加行Row
	 * @param rowIndex 行号
	 * @param row Row对象
	 */
	public void addRow(int rowIndex, Row row) {
		row.setRowIndex(rowIndex);
		rows.add(row);
	}
  
	/**
	 * 生成<tbody>标签，依次填入各行的HTML
	 * @return HTML的代码字符串
	 */
	public String show() {
		HtmlGenerator html=new HtmlGenerator();
		Element tbody=html.createElement("tbody");
		for (Row row : rows) {
			tbody.body(row.show());
		}
		return html.toString();
	}

	/**
	 * 返回Body中Row的List
	 * @return
	 */
	public List<Row> getRows() {
		return rows;
	}

	/**
	 * 设置Body中的Row行集合
	 * @param rows
	 */
	public void setRows(List<Row> rows) {
		this.rows = rows;
	}

	/**
	 * 返回Body的Tag标签实例
	 * @return
	 */
	public TableTag getTable() {
		return table;
	}

	/**
	 * 设置Body的Tag标签实例
	 * @param table
	 */
	public void setTable(TableTag table) {
		this.table = table;
	}

	

}
