/*
 * One node of a dTree. show renders id, parent id, name and url as the quoted argument list of one
 * add call.
 */
package com.ixletia.web.tag.tree;

/**
 * 树的节点Model,对应dTree的一个add调用
 *
 */
public class Node {

	/** 节点标识 */
	private String id;
	/** 父节点标识 */
	private String pid;
	/** 显示名称 */
	private String name;
	/** 链接地址 */
	private String url;

	public Node(String id, String pid, String name, String url) {
		this.id = id;
		this.pid = pid;
		this.name = name;
		this.url = url;
	}

	/**
	 * 返回dTree中add方法的参数,如 '1','0','name','url'
	 */
	public String show() {
		return quote(id) + "," + quote(pid) + "," + quote(name) + "," + quote(url);
	}

	/**
	 * 以单引号包裹,值中的反斜杠与单引号转义,null输出为空串
	 */
	private static String quote(String value) {
		if (value == null) {
			return "''";
		}
		// Backslashes are escaped before quotes, so the backslash added in front of a quote is not
		// doubled again. For example, it's becomes 'it\'s'.
		return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}
}
