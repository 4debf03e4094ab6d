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
	
	public void addOption(Option opt) {
		boolean flag = false;
		for (Option opt1 : list) {
			if (opt1.getValue() != null && opt1.getValue().equals(opt.getValue())) {
				flag = true;
				break;
			}
		}
		if (!flag)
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
