/*
 * Read-only holder for the settings of one table column as set by its column tag. The constructor
 * takes them all in a fixed order and there are no setters, so a column does not change after it
 * is built.
 */
package com.ixletia.web.tag.table.model;

/**
 * Table(Table)中Column的Model对象，保存ColumnTag设定的列属性
 *
 */
public class Column {
	/**
	 * Element id of the column, separate from name, which picks the bean property.
	 */
	private String id;
	/** 列名,对应JavaBean属性 */
	private String name;
	/** 标题 */
	private String title;
	/** 宽度 */
	private String width;
	/** 超链接地址 */
	private String href;
	/** 单元格内容转换Convertor类名 */
	private String convertor;
	/** 可查询 */
	private boolean searchable;
	/** 可导出 */
	private boolean exportable;
	/** 可排序 */
	private boolean sortable;
	/** 隐藏列 */
	private boolean hidden;
	/** 数据类型 */
	private String type;
	/** Convertor实例 */
	private Object convertorImpl;

	/**
	 * Arguments follow the field order. The two booleans that pick report and table output,
	 * exportable and hidden, sit side by side, so a swapped pair compiles without error.
	 */
	public Column(String id, String name, String title, String width, String href, String convertor,
			boolean searchable, boolean exportable, boolean sortable, boolean hidden, String type,
			Object convertorImpl) {
		this.id = id;
		this.name = name;
		this.title = title;
		this.width = width;
		this.href = href;
		this.convertor = convertor;
		this.searchable = searchable;
		this.exportable = exportable;
		this.sortable = sortable;
		this.hidden = hidden;
		this.type = type;
		this.convertorImpl = convertorImpl;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getWidth() {
		return width;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public boolean isExportable() {
		return exportable;
	}

	public boolean isSortable() {
		return sortable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getType() {
		return type;
	}

	public Object getConvertorImpl() {
		return convertorImpl;
	}
}
