/*
 * Base Struts2 action that reaches the current request, response, session, servlet context and
 * Spring beans through ServletActionContext, and turns request parameters into typed values. Text
 * parameters go through getString, which decodes GET query strings itself through EncodeUtils and
 * turns an empty value into null. isExit relies on this, so a parameter sent empty counts as
 * absent. getAutoView maps the request URI to a JSP path by the
 * /subsystem/package/entity/method.ht convention.
 */
package com.ixletia.web.action;

import com.ixletia.utils.date.DateUtils;
import com.ixletia.utils.encode.EncodeUtils;
import com.ixletia.utils.string.StringUtils;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * struts基础Action类
 * 功能：request读取方法简化
 */
public class BaseAction extends ActionSupport{
		
	private static final long serialVersionUID = -2956374605315683430L;

	/**
	 * Starts as an empty string rather than null, so views reading it through the getter never get
	 * null unless a caller sets it.
	 */
	private String errorMessage = "";
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	/**
	 * Request
	 */
	protected Object getRequest(String paramName) {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request.getParameter(paramName);
	}
	
	/**
	 * getRequestParameters
	 */
	protected Object[] getRequestParameters(String paramName) {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request.getParameterValues(paramName);
	}
	
	/**
	 * getRequest
	 */
	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}
	
	/**
	 * setAttribute
	 */
	protected void setAttribute(String name, Object obj){
		getRequest().setAttribute(name, obj);
	}
	
	/**
	 * 判断当前请求是否含相应参数
	 */
	protected boolean isExit(String name){
		// Returns true only when getString gives non-null, so 'x=' reports false, the same as a
		// missing parameter.
		return getString(name) != null;
	}

	/**
	 * getLong
	 */
	protected long getLong(String name) {
		// Reads the raw parameter without getString's GET decoding. A missing value makes
		// parseLong throw NumberFormatException, so callers check isExit first, as setPageQuery
		// does with getInt.
		return Long.parseLong(getRequest().getParameter(name));
	}
	
	/**
	 * getInt
	 */
	protected int getInt(String name) {
		return Integer.parseInt(getRequest().getParameter(name));
	}
	
	/**
	 * getBoolean
	 */
	protected boolean getBoolean(String name){
		// parseBoolean gives false for a missing parameter and for anything other than a
		// case-insensitive 'true'.
		return Boolean.parseBoolean(getRequest().getParameter(name));
	}
	
	/**
	 * getDate
	 */
	protected Date getDate(String name){
		return DateUtils.toDate(getString(name));
	}

	/**
	 * getString方法,自动处理get与post提交的编码
	 */
	protected String getString(String name) {
		String value = null;
		// The method name is compared case-sensitively. For GET, the value is decoded from the raw
		// query string by EncodeUtils; for any other method, the container's getParameter is used.
		String method = getRequest().getMethod();
		if(method.equals("GET")){
			value = getEncodeString(name);
		}else{
			value = getRequest().getParameter(name);
		}
		// An empty string becomes null, so every caller, isExit included, treats a blank parameter
		// as missing.
		if(value != null && value.equals("")){
			value = null;
		}
		return  value;
	}

	/**
	 * 获取编码的参数
	 */
	public String getEncodeString(String name){
		String query = getRequest().getQueryString();
		return EncodeUtils.getUTF8Parameter(query,name);
	}
	
	/**
	 * 获取编码的参数(增加编码参数)
	 */
	public String getEncodeString(String name,String encode){
		String query = getRequest().getQueryString();
		return EncodeUtils.getUTF8Parameter(query, name,encode);
	}
	
	/**
	 * getResponse
	 */
	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}
	
	/**
	 * getSession
	 */
	protected HttpSession getSession() {
		return ServletActionContext.getRequest().getSession();
	}

	/**
	 * getServletContext
	 */
	protected ServletContext getServletContext() {
		return ServletActionContext.getServletContext();
	}

	/**
	 * getBean
	 */
	protected Object getBean(String beanName) {
		// getRequiredWebApplicationContext throws IllegalStateException when no root Spring
		// context is registered in the servlet context, instead of returning null.
		WebApplicationContext wac = WebApplicationContextUtils
				.getRequiredWebApplicationContext(getServletContext());
		return wac.getBean(beanName);
	}

	/**
	 * 获取Action对应的视图 ，必须按照:[/子系统/包名/表对应实体名/实体操作方法名.ht]规则进行编写
	 */
	public String getAutoView() throws Exception {
		HttpServletRequest request=ServletActionContext.getRequest();
		String requestURI = request.getRequestURI();
		String contextPath = request.getContextPath();
		// Removes each '.ht' in the URI, for example /app/sys/pkg/user/edit.ht becomes
		// /app/sys/pkg/user/edit.
		requestURI = requestURI.replace(".ht", "");
		// Strips the context path: with /app the example becomes /sys/pkg/user/edit. For the root
		// context the path is empty, indexOf returns 0 and nothing is removed.
		int cxtIndex=requestURI.indexOf(contextPath);
		if(cxtIndex!=-1){
			requestURI=requestURI.substring(cxtIndex+contextPath.length());
		}
		// Splitting a path that starts with '/' gives an empty first element, so
		// /sys/pkg/user/edit yields five parts and paths[1] is the first real segment.
		String[] paths=requestURI.split("[/]");
		String jspPath="";
		if(paths!=null&&paths.length==5){
			// With five parts, /sys/pkg/user/edit becomes /sys/pkg/userEdit.jsp: the method name
			// is capitalised and joined to the entity name.
			jspPath = "/"+paths[1]+"/"+paths[2]+"/"+paths[3]+StringUtils.makeFirstLetterUpperCase(paths[4])+".jsp";
		}else if(paths!=null&&paths.length==4){
			// With four parts, /pkg/user/edit becomes /pkg/userEdit.jsp.
			jspPath = "/"+paths[1]+"/"+paths[2]+StringUtils.makeFirstLetterUpperCase(paths[3])+".jsp";
		}else if(paths!=null&&paths.length==3){
			jspPath = "/"+paths[1]+"/"+paths[2]+".jsp";
		}else if(paths!=null&&paths.length==2){
			jspPath = "/"+paths[1]+".jsp";
		}else{
			// Any other count, such as six or more segments, raises an exception that names the
			// URI.
			throw new Exception("url:["+requestURI+"] is not in this pattern:[/子系统/包名/表对应实体名/实体操作方法名.ht]");
		}
		return jspPath;
	}
}
