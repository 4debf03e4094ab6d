/*
 * Defines one table column inside a TableTag and is evaluated once per row. On the first
 * evaluation it registers a Column in the table head. Whenever the table has a current row it adds
 * a Cell to that row, linked to the head column with the same id and filled from the tag body when
 * there is one. The id defaults to the name, and the class named by convertor is created by
 * reflection and must implement Convertor.
 */
package com.ixletia.web.tag.table;

import com.ixletia.web.tag.table.model.Cell;
import com.ixletia.web.tag.table.model.Column;
import com.ixletia.web.tag.table.model.Row;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;

public class ColumnTag extends BodyTagSupport {
	private static final long serialVersionUID = 2503547094460037342L;

	Logger logger = Logger.getLogger(ColumnTag.class);

	private String id;
	/** 列名 */
	private String name;
	/** 标题 */
	private String title;
	/** 宽度 */
	private String width;
	/** 超链接地址 */
	private String href;
	/** 单元格内容转换Convertor */
	private String convertor;
	/** 可查询 */
	private boolean searchable = false;
	/** 可导出 */
	private boolean exportable = true;
	/**可排序*/
	private boolean sortable = false;
	/** 隐藏列 */
	private boolean hidden = false;
	/**数据类型*/
	private String type = "text";

	private TableTag table;
	
	/**
	 * Convertor instance, created again on each doStartTag and handed to the Column.
	 */
	private Object convertorImpl;

	@Override
	public int doStartTag() throws JspException {
		// The tag must be nested directly in a TableTag; another parent type makes this cast
		// throw.
		table = (TableTag) getParent();
		if (table == null) {
			throw new JspException("ColumnTag找不到TableTag");
		}
		id = id == null ? name : id;
		// 若无数据行,则直接结束
		if (table.getCurrentRow() == null) {
			// Skipping the body still lets doEndTag run, so the header column is registered even
			// for an empty table.
			return SKIP_BODY;
		}
		checkConvertorImpl();
		return super.doStartTag();
	}
	
	public int doEndTag() throws JspException {
		// isFirstRow holds both before any row and on row 1, so each column is added to the head
		// once per render.
		if (table.isFirstRow()) {
			Column column = new Column(id,name, title, width, href, convertor,
					searchable, exportable, sortable, hidden, type,convertorImpl);
			table.getHead().getColumns().add(column);
		}

		if (table.getCurrentRow() != null) {
			Row currentRow = table.getCurrentRow();
			// Finds the head column registered on the first row under this tag's id.
			Column currentColumn = getColumn();
			Cell cell = bodyContent != null ? new Cell(currentRow,
					currentColumn, bodyContent.getString()) : new Cell(
					currentRow, currentColumn);
			currentRow.addCells(cell);
		}
		// Cleared so that the next evaluation falls back to name again when no id is set.
		id = null;
		return super.doEndTag();
	}
	
	/**
	 * Returns the first head column whose id equals this tag's id, or null when none matches.
	 */
	public Column getColumn(){
		for(Column column : table.getHead().getColumns()){
			if(column.getId().equals(id)){
				return column;
			}
		}
		return null;
	}
	
	@SuppressWarnings("all")
	public void checkConvertorImpl() throws JspException {
		if (convertor != null) {
			try {
				Class clazz = Class.forName(convertor);
				convertorImpl = clazz.newInstance();
				if (!(convertorImpl instanceof Convertor)) {
					throw new JspException(convertor + "没有实现Convertor接口");
				}
			} catch (ClassNotFoundException e) {
				throw new JspException("AppleField找不到类" + convertor);
			} catch (InstantiationException e) {
				throw new JspException(convertor + "初始化错误");
			} catch (IllegalAccessException e) {
				throw new JspException(convertor + "非法访问");
			}
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getConvertor() {
		return convertor;
	}

	public void setConvertor(String convertor) {
		this.convertor = convertor;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isExportable() {
		return exportable;
	}

	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}
	
	public Object getConvertorImpl() {
		return convertorImpl;
	}

	public void setConvertorImpl(Object convertorImpl) {
		this.convertorImpl = convertorImpl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
