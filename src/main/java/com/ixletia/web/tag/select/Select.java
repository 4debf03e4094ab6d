/*
 * Collects Option objects for one select element and renders them inside a select tag that carries
 * the owning tag's HTML attributes.
 */
package com.ixletia.web.tag.select;

import com.ixletia.web.tag.HtmlSelectTag;

import java.util.ArrayList;
import java.util.List;

public class Select {
	private HtmlSelectTag select;
	private List<Option> list = new ArrayList<Option>();
	
	public Select(HtmlSelectTag select){
		this.select = select;
	}
	
	/**
	 * Keeps the first option for each resolved value and drops later ones; an earlier option whose
	 * value is null never counts as a duplicate.
	 */
	public void addOption(Option opt) {
		boolean exists = false;
		for (Option added : list) {
			if (added.getValue() != null && added.getValue().equals(opt.getValue())) {
				exists = true;
				break;
			}
		}
		if (!exists)
			list.add(opt);
	}
	
	public String show() {
		StringBuffer sb = new StringBuffer();
		sb.append("<select"+select.getHtmlProperty()+">\n");
		for (Option opt : list) {
			sb.append(opt.show());
		}
		sb.append("</select>");
		return sb.toString();
	}
}
