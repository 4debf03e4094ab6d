/*
 * Builds the export button for one table; clicking it calls the table's client-side onExport
 * action with the argument 1.
 */
package com.ixletia.web.tag.table.model;

import com.ixletia.web.tag.table.TableTag;

/**
 * Table(Table)中Export的Model对象，用来生成主页面的Export报表按钮，Javascript方法的触发
 *
 */
public class Export {
	private TableTag table;

	public Export(TableTag table) {
		this.table = table;
	}

	/**
	 * 生成并显示Export导出报表按钮；
	 * 格式：<div class="image excel" onclick="$('#id').table('onExport',1)"></div>
	 * @return
	 */
	public String show() {

		// The selector is built from the table id, e.g. id grid gives $('#grid').
		return "<div class=\"image excel\" onclick=\"$('#"+table.getId()+"').table('onExport',1)\"></div>";
	}
}
