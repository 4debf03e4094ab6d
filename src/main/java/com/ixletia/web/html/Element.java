/*
 * Builds an HTML tree through chained calls. Each Element gathers attributes, inline style,
 * classes and body text. innerElement steps down to a new child, nextElement adds a sibling
 * through the parent, and parent and root step back out. render walks the tree depth-first,
 * indenting each level by one tab.
 */
package com.ixletia.web.html;

import java.util.ArrayList;
import java.util.List;

public class Element {

	private StringBuffer property = new StringBuffer();
	private StringBuffer body = new StringBuffer();
	private StringBuffer style = new StringBuffer();
	private List<String> clazz = new ArrayList<String>(1);
	private String name = "";
	private HtmlGenerator root;
	private List<Element> children = new ArrayList<Element>(0);
	private Element parent;

	public void setRoot(HtmlGenerator root) {
		this.root = root;
	}

	public Element(String name) {
		this.name = name;
	}

	public void setParent(Element parent) {
		this.parent = parent;
	}

	/**
	 * The child inherits this element's root. It is appended after earlier children, so render
	 * follows insertion order.
	 */
	public Element innerElement(String name) {
		Element e = new Element(name);
		e.setParent(this);
		e.setRoot(root);
		children.add(e);
		return e;
	}

	/**
	 * This needs a parent. An element made by HtmlGenerator.createElement has none, so calling it
	 * there throws NullPointerException.
	 */
	public Element nextElement(String name) {
		return this.parent.innerElement(name);
	}

	/**
	 * Each call appends another id attribute. Earlier ones are not replaced.
	 */
	public Element id(String id) {
		property("id", id);
		return this;
	}

	public Element name(String name) {
		property("name", name);
		return this;
	}

	public Element clazz(String clazz) {
		this.clazz.add(clazz);
		return this;
	}

	public Element style(String property, Object value) {
		if (value == null)
			return this;
		// Null values are skipped. Each call appends "property:value;", e.g.
		// style("width", 500) adds "width:500;".
		style.append(property + ":" + value + ";");
		return this;
	}

	public Element body(String body) {
		this.body.append(body);
		return this;
	}

	public String getStyle() {
		if (style.toString().equals(""))
			return "";
		return " style=\"" + style.toString() + "\"";
	}

	/**
	 * Example: clazz("a").clazz("b") gives ' class="a b"', with the trailing space removed.
	 */
	public String getClazz() {
		String str = "";
		for (String s : clazz) {
			str += s + " ";
		}
		if (!str.equals("")) {
			str = str.substring(0, str.length() - 1);
			return " class=\"" + str + "\"";
		}
		return "";
	}

	public Element parent() {
		return this.parent;
	}

	public HtmlGenerator root() {
		return root;
	}

	/**
	 * Null values are skipped. property("id","x") appends ' id="x"'.
	 */
	public Element property(String name, Object value) {
		if (value == null) {
			return this;
		}
		property.append(" " + name + "=\"" + value + "\"");
		return this;
	}

	/**
	 * Appends a bare attribute, such as "disabled".
	 */
	public Element property(String prop) {
		property.append(" " + prop);
		return this;
	}

	public String toString() {
		return render(0);
	}

	/**
	 * Emits the opening tag, then the children at depth i+1, then the body text, then the closing
	 * tag. Body text therefore follows any children. Leaf elements get no newline, so consecutive
	 * leaf siblings share one line.
	 */
	public String render(int i) {
		String html = this.tab(i) + "<" + name + this.property.toString() + this.getStyle() + this.getClazz() + ">" + ln();
		for (Element e : children) {
			html += e.render(i + 1);
		}
		html += this.body.toString() + "</" + name + ">" + ln();
		return html;
	}

	public String ln() {
		if (children.size() > 0) {
			return "\n";
		}
		return "";
	}

	public String tab(int i) {
		String tab = "";
		for (int level = 0; level < i; level++)
			tab += "\t";
		return tab;
	}

}
