/*
 * Renders an English pager: Previous and Next links around a sliding window of numbered links,
 * then a Total:pageCount label and a go-to box. Numbered links go through writeNumber to either
 * onPageClick or a full URL from getPagedUrl, while the go-to button builds its URL from
 * getNoPagedUrl. Previous is plain text on page 1, and Next is plain text on the last page.
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;
import com.ixletia.page.PageRender;

import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

public class BigNumberEnPageRenderImpl extends PageRender {
	public BigNumberEnPageRenderImpl(String id){
		
	}
	public BigNumberEnPageRenderImpl(Page page){
		this.page=page;
	}
	public String render() {
		if(page==null){
			return "";
		}
		StringBuffer sb=new StringBuffer();
		int pageNo=page.getPageNo();
		int pageNums=page.getPageNums();
		
		int pageCount=getPageCount();
		
		/**
		<div class='pagination-right'>
			<div class='pagination'>
			<a class='noChangePage'>Previous</a>
			<a class='current'>1</a>
			<a>2</a>
			<a>3</a>
			<a>4</a>
			<a>5</a>
			<a>6</a>
			<a>7</a>
			<a>8</a>
			<span class='pageBreak'>...</span>
			<a>69</a>
			<a class='nextPage'>Next</a>
			</div>
			<div class='gotoPages'>
				<span>Total:80</span><span>Go to<input  type='text' class='pageNumber' /><input type='submit' class='goPages' value='OK' /></span>
			</div>
		</div>
		*/
		
		sb.append("<div class=\""+page.getStyleClass()+"\">");
		
		sb.append("<div class=\"pagination\">");
		if(pageNo==1){
			sb.append("<span class=\"noChangePage\">Previous</span>");
		}else{
			sb.append(writeNumber(pageNo-1, "prevs", "Previous"));
		}
		
		// True only when there are more pages than pageNums. Example with pageNums 10 and
		// pageCount 20: page 5 (below 7) shows 1 to 10; page 12 shows 1 ... 9 to 15 ...; page 19
		// shows 1 ... 16 to 20 with no trailing break.
		if(pageCount>=pageNums&&pageCount!=pageNums){
			if(pageNo<(pageNums-3)){
				for(int i=1;i<pageNums+1;i++){
					sb.append(writeNumber(i, null, String.valueOf(i)));
				}
			}else{
				sb.append(writeNumber(1, null, String.valueOf(1)));
				sb.append("<span class=\"pageBreak\">...</span>");
				for(int i=pageNo-3;i<pageNo;i++){
					sb.append(writeNumber(i, null, String.valueOf(i)));
				}
				int end=pageCount;
				if(pageCount<(pageNo+3+1)){
					end=pageCount;
					for(int i=pageNo;i<end+1;i++){
						sb.append(writeNumber(i, null, String.valueOf(i)));
					}
				}else{
					end=pageNo+3;
					for(int i=pageNo;i<end+1;i++){
						sb.append(writeNumber(i, null, String.valueOf(i)));
					}
					sb.append("<span class=\"pageBreak\">...</span>");
				}
			}
		}else{
			// There are at most pageNums pages, so all of them are listed.
			for(int i=1,end=pageCount;i<end+1;i++){
				sb.append(writeNumber(i, null, String.valueOf(i)));
			}
		}
		
		if(pageNo==pageCount){
			sb.append("<span class=\"noChangePage\">Next</span>");//noChangePage
		}else{
			sb.append(writeNumber(pageNo+1, "nextPage", "Next"));
		}
		sb.append("</div>");
		
		sb.append("<div class=\"gotoPages\">");
		sb.append("<span>Total:"+pageCount+"</span>");
		// Only digits are kept on key-up and paste, and an empty value alerts and stops. The URL
		// sits in a JavaScript string inside an HTML attribute, so it is JavaScript-escaped, then
		// HTML-escaped, and the typed number follows its trailing ? or &.
		sb.append("Go to<input type=\"text\" onafterpaste=\"this.value=this.value.replace(/\\D/g,'')\"" +
				"onkeyup=\"this.value=this.value.replace(/\\D/g,'')\"" +
				"id=\"pageInput\"class=\"pageNumber\">" +
				"<input type=\"submit\" onclick=\"javascript:" +
				"var page= document.getElementById('pageInput').value;" +
				"if(page == ''){alert('Page Required');return false;};" +
				" window.location.href='"+HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(getNoPagedUrl()))+"pageNo='+page;\"" +
				" value=\"OK\" class=\"gotoPagesBtn\"/>");
		sb.append("</div>");
		
		
		sb.append("</div>");
		return sb.toString();
	}
	public String writeNumber(int pno,String style,String text){
		style=style==null?"":"class=\""+style+"\"";
		// The current page's class replaces any style passed in.
		if(page.getPageNo()==pno){
			style="class=\"current\"";
		}
		if(page.getOnPageClick()!=null){
			return "<a href=\"javascript:"+page.getOnPageClick()+"("+pno+")\" "+style+">"+text+"</a>";
		}
		return "<a href=\""+getPagedUrl(pno)+"\" "+style+">"+text+"</a>";
	}
}
