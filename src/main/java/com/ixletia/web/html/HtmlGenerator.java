/*
 * Holds top-level Elements in creation order plus free text from append. toString outputs that
 * text first, then each element rendered from depth zero. show builds a sample div, table and row
 * with three cells and prints it.
 */
package com.ixletia.web.html;

import java.util.ArrayList;
import java.util.List;

public class HtmlGenerator {
	private List<Element> elements = new ArrayList<Element>(0);
	StringBuilder sb = new StringBuilder();

	public Element createElement(String name) {
		Element e = new Element(name);
		e.setRoot(this);
		elements.add(e);
		return e;
	}

	public void append(String str) {
		sb.append(str);
	}

	public String toString() {
		// The buffer is copied, so sb is unchanged and repeated calls return the same output.
		StringBuilder out = new StringBuilder(sb);
		for (Element e : elements) {
			out.append(e.toString());
		}
		return out.toString();
	}

	public void show() {

		HtmlGenerator html = new HtmlGenerator();

		html.createElement("div").id("ss").name("dd").innerElement("table").id("tt").style("width", 500).innerElement("tr").id("rr").innerElement("td").id("dd1").body("内容1")
				.nextElement("td").id("dd2").body("内容2").nextElement("td").id("dd3").body("内容3");

		System.out.println(html.toString());

	}
}
