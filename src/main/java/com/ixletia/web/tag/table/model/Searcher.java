/*
 * Builds the search bar above a table: a div holding a one-row table with a label cell and a
 * second cell containing the column selector, a hidden search-type input, a text input and a
 * search button. Only columns marked searchable are offered in the selector.
 */
package com.ixletia.web.tag.table.model;

import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.table.TableTag;

/**
 * Table(Table)中Searcher的Model对象，主要用来生成主页面的查找栏代码
 *
 */
public class Searcher {
	
	/**
	 * Table Tag标签实例
	 */
	private TableTag table;

	public Searcher(TableTag table) {
		this.table = table;
	}

	/**
	 * 展示Searcher的查询条件，生成标准HTML代码
	 * 1.创建标准<div class="apple-search">标签体
	 * 2.子标签<table class="table-search">标签体
	 * 3.子<td class="table-search-label">查询条件:</td>
	 * 4.子<td></td>，依次包含查询列下拉框、查询类型隐藏域、查询输入框和查询按钮
	 * @return <div class="apple-search">的标签体
	 */
	public	String show(){
		HtmlGenerator html=new HtmlGenerator();
		// nextElement starts the second td after the label cell, and its successive body calls add
		// the select, the hidden input, the text input and the button in that order.
		html.createElement("div").clazz("apple-search")
		.innerElement("table").clazz("table-search")
		.innerElement("tr")
		.innerElement("td").clazz("table-search-label").body("查询条件:")
		.nextElement("td").body(writeSelect()+"&nbsp\n").body(writeType()+"&nbsp\n")
		 .body(writeInput()+"&nbsp\n")
		.body(writeButton());
		return html.toString();
	}
	
	/**
	 * 生成可查询列的下拉框
	 * 生成标准的HTML, <select class="table-search-filter" name="searchFilter"><option value="name" type="type">title</option></select>
	 * @return
	 */
	public String writeSelect(){
		HtmlGenerator html=new HtmlGenerator();
		Element select=html.createElement("select").clazz("table-search-filter").name("searchFilter");
		for(Column column:table.getHead().getColumns()){
			if(column.isSearchable()){
				// Each option stores the column's property name as its value and the column type
				// in a type attribute, so both can be read from the chosen option.
				select.innerElement("option").property("value", column.getName()).property("type", column.getType()).body(column.getTitle());
			}
		}
		return html.toString();
	}
	
	/**
	 * 创建查询类型的隐藏域
	 * @return 生成一个HTML代码标签<input type="hidden" name="searchType">
	 */
	public String writeType(){
		HtmlGenerator html=new HtmlGenerator();
		// The hidden field is emitted with only its name searchType set and no value.
		html.createElement("input").property("type", "hidden").name("searchType");
		return html.toString();
	}
	/**
	 * 设置Searcher条件表达式的包含与非包含的选择，select、option类型标签
	 * @return
	 */
	public String writeExp(){
		HtmlGenerator html=new HtmlGenerator();
		Element select=html.createElement("select").clazz("table-search-exp");
		// The option values 0 and 1 stand for contains and does-not-contain.
		select.innerElement("option").property("value", 0).body("包含")
		.nextElement("option").property("value", 1).body("不包含");
		return html.toString();
	}
	

	
	/**
	 * 生成HTML <input class="table-search-text" name="searchText" type="text" />
	 * @return html String字符串，包含HTML代码input标签
	 */
	public String writeInput(){
		HtmlGenerator html=new HtmlGenerator();
		html.createElement("input").clazz("table-search-text").name("searchText").property("type", "text");
		return html.toString();
	}
	
	/**
	 * 生成查询按钮
	 * <input type="button" class="apple-button" value="查 询" onclick="$('#@Id').table('onSearch');"/>
	 * @return
	 */
	public String writeButton(){
		// The button calls the onSearch action of the table plugin on the element whose id is the
		// table id.
		return "<input type=\"button\" class=\"apple-button\" value=\"查 询\" onclick=\"$('#" + table.getId() + "').table('onSearch');\"/>";
	}

}
