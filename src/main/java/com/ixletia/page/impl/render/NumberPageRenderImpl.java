/*
 * Renders page links in fixed blocks of pageSize numbers, with the current page in bold and,
 * through writePage, jump links to the first page, the neighbouring blocks and the last block.
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;
import com.ixletia.page.PageRender;

public class NumberPageRenderImpl extends PageRender {
	public NumberPageRenderImpl(String id){
		this.id=id;
	}
	public NumberPageRenderImpl(String id,Page page){
		this.page=page;
		this.id=id;
	}
	public String render() {
		if(page==null){
			return "";
		}
		StringBuffer sb=new StringBuffer();
		int total=page.getTotal();
		int pageNo=page.getPageNo();
		int pageSize=page.getPageSize();
		int pageCount=getPageCount();
		
		sb.append("<div class=\"text\">");
		sb.append("总数:"+total).append(",当前:"+pageNo+"/"+pageCount+"&nbsp");
		
		// First and last numbers of the block that holds pageNo: size 10 and page 13 give 11 to
		// 20.
		int start=pageNo-((pageNo-1)%pageSize);
		int end=pageNo-((pageNo-1)%pageSize)+pageSize-1;
		
		// Only blocks after the first get the first-page and previous-block links.
		if(start>pageSize){
			sb.append(writePage(1,"首页","<font face=webdings>9</font>"));
			//包括title在内，每一次减pageSize
			sb.append(writePage(start-pageSize,"前"+pageSize+"页","<font face=webdings>7</font>"));
		}
		
		int last=start+pageSize-1;
		last=last>pageCount?pageCount:last;
		for(int i=start;i<last+1;i++){
			if(i==pageNo){
				sb.append("<strong>"+i+"</strong>&nbsp");
			}else{
				sb.append(writePage(i,"第"+i+"页",i+""));
			}
		}
		
		if(end<pageCount){
			// Start of the final block: pageCount 35 with size 10 gives 31.
			int lastPageNo=pageCount-((pageCount-1)%pageSize);
			sb.append(writePage(end+1,"后"+pageSize+"页","<font face=webdings>8</font>"));
			sb.append(writePage(lastPageNo,"末页","<font face=webdings>:</font>"));
		}
		
		sb.append("</div>");
		return sb.toString();
	}
}
