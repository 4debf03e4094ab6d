/*
 * Renders one body row as a tr: a class that alternates with the row index, an optional sequence
 * cell and checkbox cell, then each Cell's own markup in list order. Table settings are read
 * through the owning Body, so body must be set before show is called.
 */
package com.ixletia.web.tag.table.model;

import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Table(Table)中Row的Model对象，用在内容的各行生成等特定功能
 */
public class Row {
	
	/**
	 * Row行号
	 */
	private int rowIndex;

	/**
	 * Row所在的Body对象的引用
	 */
	private Body body;
	/**
	 * Row中对应Table中的所有Cell对象的List
	 */
	private List<Cell> cells = new ArrayList<Cell>(0);
	/**
	 * Row对应的数据库表映射的具体生成的JavaBean对象
	 */
	private Object vo;

	
	/**
	 * 通过Row所在的Body获得Row，初始化Row的Model对象
	 * 
	 * @param body
	 */
	public Row(Body body) {
		this.body = body;
	}

	/**
	 * 显示Row的所包含的所有Cell视图值，背景行单双异色
	 * 1.创建<tr>视图标签，按行号奇偶设置class为odd或even
	 * 2.当设置了显示序号功能时，添加一个显示当前行号的<td>
	 * 3.同上，显示复选框
	 * 4.遍历本行中的所有Cell，并将其生成HTML代码
	 * @return 标准HTML代码块，以<tr></tr>标签形式，包含Row的rowIndex和Cell标识
	 */
	public String show() {
		HtmlGenerator html=new HtmlGenerator();
		Element tr=html.createElement("tr");
		// Even indices get odd and odd indices get even, e.g. index 0 gets odd; the class depends
		// only on the rowIndex set by Body.addRow.
		if(rowIndex%2==0){
			tr.clazz("odd");
		}else{
			tr.clazz("even");
		}
		if(body.getTable().isShowSeq()){
			// The sequence cell shows rowIndex itself, not the index plus one.
			tr.innerElement("td").clazz("seq").body(String.valueOf(rowIndex));
		}

		if(body.getTable().isCheckbox()){
			tr.innerElement("td").innerElement("input").property("type", "checkbox");
		}
		
		for (Cell c : cells) {
			tr.body(c.show());
		}
		return html.toString();
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public List<Cell> getCells() {
		return cells;
	}

	/**
	 * 向Row的Cell List中添加Cell对象
	 * @param cell
	 */
	public void addCells(Cell cell) {
		this.cells.add(cell);
	}

	public Object getVo() {
		return vo;
	}

	public void setVo(Object vo) {
		this.vo = vo;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	

}
