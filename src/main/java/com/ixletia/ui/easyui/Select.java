/*
 * One item of an EasyUI combobox: an id, its text and whether it is selected.
 */
package com.ixletia.ui.easyui;

/**
 * EasyUI combobox 的一项数据: id, text, selected
 */
public class Select {

	private Object id;

	private String text;

	private boolean selected;

	public Select(Object id, String text) {
		this.id = id;
		this.text = text;
	}

	public Object getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * 与id相同的Select或与id本身相等
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality is decided by the id alone, so a Select also equals a bare id value; for
		// example, a list search for 5 finds new Select(5, ...). hashCode hashes that same id to
		// stay consistent.
		if (obj instanceof Select) {
			obj = ((Select) obj).id;
		}
		return id == null ? obj == null : id.equals(obj);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
