/*
 * Renders a data table from a Page of results, evaluating its body once per row so that nested
 * ColumnTags build the head and fill each row. doStartTag gets the Page through TableValidator and
 * opens an iterator over its result; doInitBody creates the searcher, head, body and foot and
 * loads the first row; doAfterBody loads each further row. doEndTag either streams an Excel export
 * and skips the rest of the page, or prints the optional searcher, the table markup and a
 * client-side init script. currentRow, currentRowIndex and head are shared with ColumnTag during
 * body evaluation.
 */
package com.ixletia.web.tag.table;

import com.ixletia.page.Page;
import com.ixletia.utils.json.JsonWriterUtils;
import com.ixletia.utils.web.ScriptUtils;
import com.ixletia.utils.web.ServletUtils;
import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.HtmlTableTag;
import com.ixletia.web.tag.table.model.Body;
import com.ixletia.web.tag.table.model.Foot;
import com.ixletia.web.tag.table.model.Head;
import com.ixletia.web.tag.table.model.Row;
import com.ixletia.web.tag.table.model.Searcher;
import com.ixletia.web.tag.table.report.ExcelReportImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableTag extends HtmlTableTag {
	private static final long serialVersionUID = 3119960350928720018L;

	private Logger logger = LoggerFactory.getLogger(TableTag.class);
	
	/** 数据源地址 */
	protected String url;
	/** 显示分页栏 */
	protected boolean showPage = true;
	/** 显示序号 */
	protected boolean showSeq = true;
	/** 显示查询 */
	protected boolean searchable = true;
	/** 单选 */
	protected boolean singleSelect = true;
	/** 显示checkbox,默认显示 */
	protected boolean checkbox = true;
	/** 点击行事件,默认为null */
	protected String onClickRow;
	/** 双击事件,默认为null */
	protected String onDbClickRow;
	/** 页码样式渲染  */
	protected String pageRender = "Default";
	/** Page对象或其属性名 */
	protected Object value;
	/** 可导出 */
	protected boolean exportable = true;
	/** 翻页点击事件 */
	protected String onPageClick;
	
	protected String dateFormat = "yyyy-MM-dd";
	
	protected Page page;

	protected Searcher searcher; 
	
	protected Head head; 
	
	protected Body body; 
	
	protected Foot foot; 

	/**
	 * Row being filled by the body; it stays null when there are no rows, and ColumnTag then skips
	 * its body.
	 */
	protected Row currentRow;

	/**
	 * Zero before any row, then the one-based index of the current row.
	 */
	protected int currentRowIndex = 0;

	protected Iterator it;

	@Override
	public int doStartTag() throws JspException {
		// Reset because a handler may be reused and isFirstRow depends on this counter.
		currentRowIndex = 0;
		TableValidator validator = new TableValidator();
		// Throws AppleRuntimeException unless the table sits in a form tag; a value that cannot be
		// resolved to a Page yields an empty Page instead.
		Page page = validator.check(this);
		page.setUrl(url);
		page.setOnPageClick(onPageClick);
		setPage(page);
		name = name == null ? id : name;
		it = page.getResult().iterator();
		// Same value as EVAL_BODY_BUFFERED, so doInitBody runs and the body is evaluated at least
		// once even with no rows, letting ColumnTags register the header.
		return EVAL_BODY_AGAIN;
	}
	
	/**
	 * 初始化表格各部分并加载第一行
	 */
	public void doInitBody(){
		searcher = new Searcher(this);
		head = new Head(this);
		body = new Body(this);
		foot = new Foot(this);
		if (it != null && it.hasNext()) {
			addRow(it.next());
		}
	}
	
	/**
	 * 添加下一行
	 */
	public int doAfterBody() {
		if (it != null && it.hasNext()) {
			addRow(it.next());
			return EVAL_BODY_AGAIN;
		} else {
			return SKIP_BODY;
		}
	}

	public int doEndTag() throws JspException  {
		try {
			// Export is chosen by the mere presence of an export request parameter, whatever its
			// value.
			if (isDoExport()) {
				// 若doExport为true 则进行导出操作,导出后不再输出页面其余部分
				export();
				return SKIP_PAGE;
			}
			HtmlGenerator html = new HtmlGenerator();
			if (isSearchable()) {
				html.append(searcher.show());
			}
			Element table = html.createElement("div").clazz("apple-table")
			.style("width",width).innerElement("table");
			styleClass = styleClass == null ? "table-grid" : styleClass;
			table.property(super.getHtmlProperty()).body(head.show() + body.show() + foot.show());
			pageContext.getOut().print(html.toString());
			pageContext.getOut().print(createTable());
		} catch (IOException e) {
			logger.error("TableTag输出错误",e);
		} finally {
			// Cleared in every case so a reused handler falls back to id again.
			name = null;
		}
		return EVAL_PAGE;
	}
	/**
	 * 是否为第一行
	 */
	public boolean isFirstRow(){
		// E.g. with three rows this is true at index 1, when column definitions are collected, and
		// false at 2 and 3.
		return currentRowIndex == 0 || currentRowIndex == 1;
	}
	/**
	 * 是否导出操作
	 */
	public boolean isDoExport(){
		return pageContext.getRequest().getParameter("export") != null;
	}
	/**
	 * 导出方法
	 */
	public void export() throws IOException{
		// reset() discards buffered page output and headers set so far, so the response carries
		// only the spreadsheet, named after the table id, e.g. users.xls.
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		response.addHeader("export", null);
		response.reset();
		OutputStream stream = response.getOutputStream();
		ServletUtils.setFileDownloadHeader(response, id+".xls");
		ExcelReportImpl excel = new ExcelReportImpl(this,stream);
		excel.export();
		stream.flush();
	}
	
	public String createTable(){
		// Options are serialised to JSON and passed to the table plugin called on the element with
		// this tag's id; paging values are added only when a page is set, and a JSON failure is
		// logged and yields null.
		Map m = new HashedMap();
		m.put("url", url);
		if(page != null){
			m.put("pi", page.getPageNo());
			m.put("ps", page.getPageSize());
			m.put("order", page.getOrder());
		}
		m.put("seq", showSeq);
		m.put("checkbox", checkbox);
		m.put("singleSelect", singleSelect);
		m.put("onClickRow", onClickRow);
		m.put("onDbClickRow", onDbClickRow);
		m.put("searchable", searchable);
		try {
			String json = JsonWriterUtils.getJsonString(m,null,null);
			return ScriptUtils.writeScript("$('#"+id+"').table("+json+");");
		} catch (IOException e) {
			logger.error("json转换错误");
			return null;
		}
	}
	
	/**
	 * 添加行
	 */
	public void addRow(Object obj) {
		currentRow = new Row(body);
		currentRow.setVo(obj);
		// Pre-increment makes the first row index 1; the item is also exposed under name so body
		// expressions read the current row.
		body.addRow(++currentRowIndex, currentRow);
		pageContext.setAttribute(name,obj);
	}
	
	/**
	 * Clears per-render state before the container reuses or discards the handler.
	 */
	public void release(){
		url = null;
		value = null;
		onClickRow = null;
		onDbClickRow = null;
		onPageClick = null;
		head = null;
		searcher = null;
		page = null;
		body = null;
		foot = null;
		currentRowIndex = 0;
		currentRow = null;
		super.release();
	}

	public PageContext getPageContext(){
		return pageContext;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isShowPage() {
		return showPage;
	}

	public void setShowPage(boolean showPage) {
		this.showPage = showPage;
	}

	public boolean isShowSeq() {
		return showSeq;
	}

	public void setShowSeq(boolean showSeq) {
		this.showSeq = showSeq;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	public String getOnClickRow() {
		return onClickRow;
	}

	public void setOnClickRow(String onClickRow) {
		this.onClickRow = onClickRow;
	}

	public String getOnDbClickRow() {
		return onDbClickRow;
	}

	public void setOnDbClickRow(String onDbClickRow) {
		this.onDbClickRow = onDbClickRow;
	}

	public void setPageRender(String pageRender) {
		this.pageRender = pageRender;
	}

	public String getPageRender() {
		return pageRender;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isExportable() {
		return exportable;
	}

	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}

	public String getOnPageClick() {
		return onPageClick;
	}

	public void setOnPageClick(String onPageClick) {
		this.onPageClick = onPageClick;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public Searcher getSearcher() {
		return searcher;
	}

	public void setSearcher(Searcher searcher) {
		this.searcher = searcher;
	}

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public Foot getFoot() {
		return foot;
	}

	public void setFoot(Foot foot) {
		this.foot = foot;
	}

	public Row getCurrentRow() {
		return currentRow;
	}

	public void setCurrentRow(Row currentRow) {
		this.currentRow = currentRow;
	}

	public int getCurrentRowIndex() {
		return currentRowIndex;
	}

	public void setCurrentRowIndex(int currentRowIndex) {
		this.currentRowIndex = currentRowIndex;
	}
	
}
