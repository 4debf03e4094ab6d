/*
 * Base for pager HTML renderers: subclasses implement render() and draw on the helpers here, all
 * of which read the shared Page for the total, page size, URL, request and optional onPageClick
 * function. The URL helpers rebuild the current address with its encoded parameters, minus pageNo,
 * ready for a new page number; writePage emits javascript links instead.
 */
package com.ixletia.page;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import org.springframework.util.Assert;

/**
 * 定义页签写入器接口，多个页签writepage
 *
 */
public abstract class PageRender {
	protected Page page;
	protected String id;
	
	public String getBaseUrl(){
		String url= page.getUrl()==null?page.getRequest().getRequestURI():page.getUrl();
		Assert.notNull(url,"url不能为空");
		return url;
	}
	
	public String getQueryParams(){
		Enumeration<String> enumeration=page.getRequest().getParameterNames();
		StringBuffer sb=new StringBuffer();
		int i=0;
		while(enumeration.hasMoreElements()){
			String param=enumeration.nextElement();
			//如果参数中带有pageNo，那么不写入paramString，不然叠加后地址栏的param将会越来越复杂。
			if(param.equals("pageNo")){
				continue;
			}
			if((i++)>0){
				sb.append("&");
			}
			String value= page.getRequest().getParameter(param);
			sb.append(encodeQueryComponent(param)).append("=").append(value==null?"":encodeQueryComponent(value));
		}
		return sb.toString();
	}
	
	private static String encodeQueryComponent(String text){
		try{
			return URLEncoder.encode(text,"UTF-8");
		}catch(UnsupportedEncodingException e){
			throw new IllegalStateException(e);
		}
	}
	
	public int getPageCount(){
		int total=page.getTotal();
		int pageSize=page.getPageSize();
		// Rounds up and never returns less than 1: total 25 with size 10 gives 3, and total 0
		// gives 1. pageSize is a divisor, so it must not be zero.
		int pageCount=total%pageSize==0?total/pageSize:total/pageSize+1;
		return pageCount==0?1:pageCount;
	}
	/**
	 * 渲染主要方法
	 * @return
	 */
	public abstract String render();
	
	/**
	 * Example: base /list with params a=1 gives /list?a=1&pageNo=3, no params gives
	 * /list?pageNo=3, and a base that already holds ? is extended with &.
	 */
	protected String getPagedUrl(int pno){
		String url=getBaseUrl();
		String params=getQueryParams();
		if(!params.equals("")){
			url+="?"+params;
		}
		if(url.indexOf("?")!=-1){
			url+="&pageNo="+pno;
		}else{
			url+="?pageNo="+pno;
		}
		return url;
	}
	
	/**
	 * 获取跟分页无关的url
	 * @return
	 */
	protected String getNoPagedUrl(){
		// Always ends in ? or &, so callers can append pageNo=n directly, as the go-to box of the
		// English big-number renderer does.
		String url=getBaseUrl();
		String params=getQueryParams();
		if(!params.equals("")){
			url+="?"+params;
		}
		if(url.indexOf("?")!=-1){
			url+="&";
		}else{
			url+="?";
		}
		return url;
	}
	
	public String writePage(int pi,String title,String body){
		// With onPageClick set, the link calls that function with the page number; otherwise it
		// calls the table plugin's onPageClick on the element whose DOM id this renderer holds.
		if(page.getOnPageClick()!=null){
			return new StringBuilder()
			.append("<a href=\"javascript:")
			.append(page.getOnPageClick())
			.append("(")
			.append(pi)
			.append(")\"")
			.append(" title=")
			.append(title)
			.append(">")
			.append(body)
			.append("</a>&nbsp")
			.toString();
		}
		return new StringBuilder()
		.append(
		"<a href=\"javascript:$('#")//通过页面上id对应元素的table插件翻页
		.append(id)
		.append("').table('onPageClick',")
		.append(pi)
		.append(");\"")
		.append(" title=")
		.append(title)
		.append(">")
		.append(body)
		.append("</a>&nbsp")
		.toString();
	}
}
