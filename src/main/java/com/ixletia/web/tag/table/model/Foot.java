/*
 * Renders the table footer as a tfoot holding one row, whose single cell spans every column and
 * holds the page navigation and, when export is enabled, the export button.
 */
package com.ixletia.web.tag.table.model;

import com.ixletia.page.PageRenderFactory;
import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.table.TableTag;

/**
 * Table(Table)中Foot的Model对象
 *
 */
public class Foot {
	private TableTag table;

	public Foot(TableTag table) {
		this.table = table;
	}

	/**
	 * 1.若TableTag为空，返回
	 * 2.计算table的Head中Column个数，加上选框显示序号显示项，获得总得Column个数
	 * 3.开始创建主页面中的foot显示块
	 * 4.给设置他的colspan有效占列属性
	 * 5.当用户设置了需要显示页面导航功能，生成Render页面导航码  	
	 * 6.如果设置了报表导出功能，附加导出报表 
	 * 7.导出其HTML代码
	 */
	public String show() {
		if(table==null){
			return "";
		}
		HtmlGenerator html = new HtmlGenerator();
		Element e = html.createElement("tfoot");

		// The cell must span every column, e.g. three head columns plus the sequence and checkbox
		// columns give a colspan of 5.
		int span = table.getHead().getColumns().size();
		span += (table.isShowSeq()) ? 1 : 0;
		span += (table.isCheckbox()) ? 1 : 0;

		Element div = e.innerElement("tr").innerElement("td").property("colspan", span).innerElement("div").clazz("foot");
		if (table.isShowPage()) {
			div.body(new PageRenderFactory(table.getId(), table.getPage()).getPageRender(table.getPageRender()).render());
		}
		// The export button is appended after the page navigation, so it follows the navigation
		// inside the same div.
		if (table.isExportable()) {
			Export export = new Export(table);
			div.body(export.show());
		}
		return html.toString();
	}

}
