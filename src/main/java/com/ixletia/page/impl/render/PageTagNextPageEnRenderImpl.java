/*
 * Renders the same summary text and first, previous, next and last writePage links as the default
 * renderer, but wraps them in a div whose class comes from page.getStyleClass().
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;

public class PageTagNextPageEnRenderImpl extends PageTagNumberPageRenderImpl {
	/**
	 * The Page goes to the superclass constructor; this constructor sets no id.
	 */
	public PageTagNextPageEnRenderImpl(Page page){
		super(page);
	}
	public String render() {
		if(page==null){
			return "";
		}
		StringBuffer sb=new StringBuffer();
		int total=page.getTotal();
		int pageNo=page.getPageNo();
		int pageCount=getPageCount();
		
		sb.append("<div class=\""+page.getStyleClass()+"\">");
		sb.append("总数:"+total).append(",当前:"+pageNo+"/"+pageCount+"&nbsp");
		sb.append(this.writePage(1, "首页", "首页"));
		
		int preNo=pageNo<2?1:pageNo-1;//当前页小于2，那么上一页保持首页。
		sb.append(this.writePage(preNo, "上一页", "上一页"));
		
		int nextNo=pageNo==pageCount?pageCount:pageNo+1;
		sb.append(this.writePage(nextNo, "下一页", "下一页"));
		
		sb.append(this.writePage(pageCount, "末页", "末页"));
		
		sb.append("</div>");
		return sb.toString();
	}
}
