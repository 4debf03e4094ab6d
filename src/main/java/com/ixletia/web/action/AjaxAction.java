/*
 * Extends the model-driven CRUD action with helpers that send an object as JSON, HTML or XML on
 * the current servlet response, or write its JSON to a file or the console. Every JSON path ends
 * in JsonWriterUtils.write with an exclusion list and a date pattern, which subclasses can change
 * by overriding getExcludes and getDatePattern. The EasyUI query helpers build a DefaultQueryImpl,
 * copy the page and rows parameters into it, then add conditions from prefixed request parameters
 * through the inherited setAutoSearch.
 */
package com.ixletia.web.action;

import com.ixletia.page.PageQuery;
import com.ixletia.page.impl.query.DefaultQueryImpl;
import com.ixletia.utils.json.JsonWriterUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

/**
 * struts通用Action父类
 * 可以直接继承AjaxAction来快速完成CRUD功能
 * 主要包含Json转换简单的CRUD
 * 功能：struts2简单ajax输出类
 */
public abstract class AjaxAction<T> extends BasePrepareModelAction<T>{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 实体初始化
	 */
	protected abstract void prepareModel() throws Exception;

	/**
	 * 获取缺省Query参数
	 */
	protected PageQuery getEasyUIQuery(){
		DefaultQueryImpl psq = new DefaultQueryImpl(); 
		setEasyUIPageQuery(psq);
		return psq;
	}
	
	/**
	 * 获取缺省Query参数
	 */
	protected PageQuery getEasyUIQuery(String hql){
		DefaultQueryImpl psq = new DefaultQueryImpl(hql); 
		setEasyUIPageQuery(psq);
		return psq;
	}
	
	/**
	 * 设置PageQuery 缺省Query参数
	 */
	protected void setEasyUIPageQuery(PageQuery pq){
		// EasyUI sends the page number and page size as 'page' and 'rows'. An absent or empty
		// parameter leaves the query's own value, and a non-numeric one makes getInt throw
		// NumberFormatException.
		if(isExit("page"))pq.setPageNo(getInt("page"));
		if(isExit("rows"))pq.setPageSize(getInt("rows"));
		// The cast holds for both getEasyUIQuery overloads, which always pass a DefaultQueryImpl.
		setAutoSearch((DefaultQueryImpl)pq);
	}

	/**
	 * ajax输出排除默认字段
	 */
	protected String[] getExcludes() {
		// These are property names found on Hibernate lazy-loading proxies, so leaving them out
		// keeps proxy internals out of the JSON.
		return new String[] { "hibernateLazyInitializer", "handler", "fieldHandler" };
	}
	
	/**
	 * 日期格式化默认样式
	 */
	protected String getDatePattern(){
		return "yyyy-MM-dd";
	}
	
	/**
	 * 针对该Action的Bean进行转换成json输出
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJson(Object object) throws Exception {
		toJson(object, getExcludes());
	}

	/**
	 * 针对该Action的Bean进行转换成json输出
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJson(Object object, String[] excludes) throws Exception {
		HttpServletResponse response = getResponse();
		// The encoding is set before getWriter is called, because the servlet writer fixes its
		// charset when it is obtained. The JSON goes out with a text/html content type.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		JsonWriterUtils.write(object, response.getWriter(), excludes,getDatePattern());
	}
	
	/**
	 * 针对该Action的Bean进行转换成json输出到文件
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJsonTxt(Object object) throws Exception {
		toJsonTxt(object, getExcludes());
	}
	
	/**
	 * 针对该Action的Bean进行转换成json输出到控制台
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJsonConsole(Object object) throws Exception {
		toJsonConsole(object, getExcludes());
	}
	
	/**
	 * 针对该Action的Bean进行转换成json输出到文件
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJsonTxt(Object object, String[] excludes) throws Exception {
		// Writes to test.json in the process working directory and replaces any earlier content.
		// The finally block closes the file even when serialization throws.
		FileWriter out = new FileWriter(new File("test.json"));
		try {
			JsonWriterUtils.write(object, out, excludes, getDatePattern());
		} finally {
			out.close();
		}
	}
	
	/**
	 * 针对该Action的Bean进行转换成json输出到控制台
	 * 
	 * @param object
	 * @throws Exception
	 */
	protected void toJsonConsole(Object object, String[] excludes) throws Exception {
		Writer out = new PrintWriter(System.out);
		JsonWriterUtils.write(object, out, excludes, getDatePattern());
		out.flush();// 不关闭, 以免关闭System.out
	}

	/**
	 * html文本输出
	 */
	protected void toHtml(String text) throws Exception {
		HttpServletResponse response = getResponse();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write(text);
	}
	
	/**
	 * xml文本输出
	 */
	protected void toXml(String text) throws Exception {
		toXml(text,"UTF-8");
	}
	
	/**
	 * xml文本输出
	 */
	protected void toXml(String text,String encoding) throws Exception {
		HttpServletResponse response = getResponse();
		// The same encoding goes into both the response charset and the content-type header, so
		// the two agree, for example text/xml;charset=GBK.
		response.setCharacterEncoding(encoding);
		response.setContentType("text/xml;charset="+encoding);
		response.getWriter().write(text);
	}


}
