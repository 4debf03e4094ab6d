/*
 * Builds elements with HtmlGenerator's chained calls and compares the whole output: attribute
 * order, nesting indents, and the position of appended raw text.
 */
package com.ixletia.web.html;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlGeneratorTest {

	@Test
	public void elementsNestWithTheirAttributes() {
		HtmlGenerator html = new HtmlGenerator();
		// Style entries with null values are dropped, and repeated clazz calls join with a space.
		// Output order is id, style, class.
		Element table = html.createElement("table").id("t").clazz("a").clazz("b").style("width", 500).style("height", null).style("display", "none");
		// A property with a null value is dropped, a one-argument property has no value, and
		// nextElement adds a sibling td.
		table.innerElement("tr").property("title", null).innerElement("td").body("内容1").nextElement("td").property("nowrap").body("内容2");
		html.createElement("span").name("s");
		// Raw text appended here comes first in the output, ahead of the elements created earlier.
		html.append("<p/>");
		assertEquals("<p/><table id=\"t\" style=\"width:500;display:none;\" class=\"a b\">\n\t<tr>\n\t\t<td>内容1</td>\t\t<td nowrap>内容2</td></tr>\n</table>\n"
				+ "<span name=\"s\"></span>", html.toString());
	}
}
