/*
 * Node of EasyUI tree data with an id, text, a checked flag and children. getChildren returns the
 * list field itself, which starts empty, so a tree is built by adding nodes to that returned list.
 */
package com.ixletia.ui.easyui;

import java.util.ArrayList;
import java.util.List;

/**
 * EasyUI tree 的节点数据: id, text, checked, children
 */
public class TreeNode {

	private Object id;

	private String text;

	private boolean checked;

	private List<TreeNode> children = new ArrayList<TreeNode>();

	public TreeNode(Object id, String text) {
		this.id = id;
		this.text = text;
	}

	public Object getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<TreeNode> getChildren() {
		return children;
	}
}
