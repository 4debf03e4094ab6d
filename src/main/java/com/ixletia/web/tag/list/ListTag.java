/*
 * Renders a data list as an HTML table plus a script that sets up a client-side list plugin on the
 * element. doStartTag resolves the Page and its row iterator, and doInitBody builds the head, body
 * and foot sections. doEndTag prints the table and script, or exports instead. The fields name,
 * it, page and the sections are shared across these calls, so they must run in that order.
 */
package com.ixletia.web.tag.list;

import com.ixletia.page.Page;
import com.ixletia.utils.json.JsonWriterUtils;
import com.ixletia.utils.web.ScriptUtils;
import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.HtmlListTag;
import com.ixletia.web.tag.table.TableTag;
import com.ixletia.web.tag.table.model.Body;
import com.ixletia.web.tag.table.model.Foot;
import com.ixletia.web.tag.table.model.Head;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.JspException;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 与table不同的是，list标签不显示table，通过拼接json的方式，前端调用插件生成列表
 * 
 * <div class="grid" id="example" url="/page/query.json" plugin="list"
 * style="height:400px;">
 * 
 * </div>
 * 
 * <script>
 * $(function () { var a = function () {
 * 
 * $("#example").list('query'); }
 * 
 * document.getElementById('subbt').onclick = a; })
 * 
 * </script>
 */
public class ListTag extends TableTag {

	
	private static final long serialVersionUID = -262702360654741210L;
    
	
	
	private Logger logger = LoggerFactory.getLogger(HtmlListTag.class);

	@SuppressWarnings("unchecked")
	public int doStartTag() throws JspException {
		// Resets the row counter so a reused tag instance starts again from the first row.
		currentRowIndex = 0;
		ListValidator validator = new ListValidator();
		// check never returns null. Bad or missing values yield a fresh Page, so the calls below
		// need no null guard.
		Page page = validator.check(this);
		page.setUrl(url);
		page.setOnPageClick(onPageClick);
		setPage(page);
		// If no name is given, the id is used. doEndTag clears name afterwards, so the next use
		// picks the default again.
		name = name == null ? id : name;
		it = page.getResult().iterator();
		return EVAL_BODY_AGAIN;
	}

	/**
	 * Head, body and foot are rebuilt on each body start and bound to this tag. Only the first
	 * result row is added here.
	 */
	public void doInitBody() {
		head = new Head(this);
		body = new Body(this);
		foot = new Foot(this);

		if (it != null && it.hasNext()) {
			addRow(it.next());
		}
	}

	public int doEndTag() throws JspException {
		try {
			// In export mode nothing is printed to the page, and the rest of the page is skipped.
			if (isDoExport()) {
				export();
				return SKIP_PAGE;

			} else {
				HtmlGenerator html = new HtmlGenerator();
				// The outer div sets the width, and the returned element is the inner table that
				// receives the attributes and rows.
				Element table=html.createElement("div").clazz("apple-table")
						.style("width", width)
						.innerElement("table");
				// The table-grid default is written before the parent builds the attribute string.
				styleClass = styleClass == null ? "table-grid" : styleClass;
				table.property(super.getHtmlProperty())
						.body(head.show() + body.show() + foot.show());
						// The table markup is printed before the script so the element exists when
						// the script refers to it.
						pageContext.getOut().print(html.toString());
						pageContext.getOut().print(createList());
			}

		} catch (IOException e) {
			// The error is logged and EVAL_PAGE is still returned, so the rest of the page
			// renders.
			logger.error("TableTag输出错误", e);
		} finally {
			// This runs on every path, including export and failure.
			name = null;
		}
		
		// 放行模版数据
		return EVAL_PAGE;
	}

	
	//生成查询列表
	public String createList(){
		// The keys url, pi, ps, order, seq, checkbox, singleSelect, onClickRow and onDbClickRow
		// form the options object passed to the client plugin.
		Map m=new HashedMap();
		m.put("url", url);
		// Paging values are sent only when a Page was set. Otherwise the JSON carries no pi, ps or
		// order.
		if(page!=null){
			m.put("pi", page.getPageNo());
			m.put("ps", page.getPageSize());
			m.put("order", page.getOrder());
		}
		m.put("seq", this.showSeq);
		m.put("checkbox", this.checkbox);
		m.put("singleSelect", this.singleSelect);
		m.put("onClickRow", this.onClickRow);
		m.put("onDbClickRow", this.onDbClickRow);
		try {
			String json = JsonWriterUtils.getJsonString(m,null,null);
			// With id "example" this yields a script running $('#example').list({...}) with the
			// JSON options.
			return ScriptUtils.writeScript("$('#" + this.id + "').list("+json+");");
		} catch (IOException e) {
			logger.error("json转换错误");
		}
		// Reached only after a JSON failure, so callers may get null.
		return null;
	}
	
}
