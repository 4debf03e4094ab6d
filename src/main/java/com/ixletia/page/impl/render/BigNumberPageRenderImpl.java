/*
 * Renders a Chinese-labelled pager with the same sliding window, disabled ends and go-to box as
 * the English variant, but navigates by a form post rather than by URL. Each numbered link and the
 * go-to button call goPage, which the appended buildForm output defines: it writes the number into
 * a hidden pageNo field and submits a hidden form to page.getUrl() that repeats every request
 * parameter. When onPageClick is set, it replaces goPage in the numbered links only.
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;
import com.ixletia.page.PageRender;
import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;

import java.util.Enumeration;

import org.springframework.mock.web.MockHttpServletRequest;

public class BigNumberPageRenderImpl extends PageRender {
	public BigNumberPageRenderImpl(String id){
		
	}
	public BigNumberPageRenderImpl(Page page){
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
			<a class='noChangePage'>上一页</a>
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
			<a class='nextPage'>下一页</a>
			</div>
			<div class='gotoPages'>
				<span>共80页</span><span>到<input  type='text' class='pageNumber' />页<input type='submit' class='goPages' value='确定' /></span>
			</div>
		</div>
		 */
		
		sb.append("<div class=\""+page.getStyleClass()+"\">");
		
		sb.append("<div class=\"pagination\">");
		if(pageNo==1){
			sb.append("<span class=\"noChangePage\">上一页</span>");//noChangePage
		}else{
			sb.append(writeNumber(pageNo-1, "prevs", "上一页"));
		}
		
		// Same window rule as the English renderer: with pageNums 10 and pageCount 20, page 12
		// gives 1 ... 9 to 15 ...; windowing starts only when there are more pages than pageNums.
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
			for(int i=1,end=pageCount;i<end+1;i++){
				sb.append(writeNumber(i, null, String.valueOf(i)));
			}
		}
		
		if(pageNo==pageCount){
			sb.append("<span class=\"noChangePage\">下一页</span>");//noChangePage
		}else{
			sb.append(writeNumber(pageNo+1, "nextPage", "下一页"));
		}
		sb.append("</div>");
		
		sb.append("<div class=\"gotoPages\">");
		sb.append("<span>共"+pageCount+"页</span>");
		// Non-digits are stripped as the user types, and an empty entry alerts and stops before
		// goPage runs.
		sb.append("到<input type=\"text\" onafterpaste=\"this.value=this.value.replace(/\\D/g,'')\" " +
				"onkeyup=\"this.value=this.value.replace(/\\D/g,'')\" " +
				"id=\"pageInput\" class=\"pageNumber\">页 " +
				"<input type=\"submit\" onclick=\"javascript:" +
				"var page= document.getElementById('pageInput').value; " +
				"if(page == ''){alert('页码不能为空');return false;}; " +
				"goPage(page);\" value=\"确定\" class=\"gotoPagesBtn\"/>");
		sb.append("</div>");
		
		
		sb.append("</div>");
		
		sb.append("\n");
		// goPage is defined only in this output, so without it every link and the go-to button
		// would have no function to call.
		sb.append(this.buildForm());
		
		return sb.toString();
	}
	
	public String writeNumber(int pno,String style,String text){
		style=style==null?"":"class=\""+style+"\"";
		if(page.getPageNo()==pno){
			style="class=\"current\"";
		}
		if(page.getOnPageClick()!=null){
			return "<a href=\"javascript:"+page.getOnPageClick()+"("+pno+")\" "+style+">"+text+"</a>";
		}
		return "<a href=\""+submitPage(pno)+"\" "+style+">"+text+"</a>";
	}
	
	public String submitPage(int pno) {
		// Returns a javascript: href, so the links never load a URL themselves.
		return "javascript:goPage("+pno+")";
	}
	
	/**
	 * Builds a hidden POST form to page.getUrl() that holds the current page number in an input
	 * with id pageNo, plus one hidden input per request parameter with its first value, followed
	 * by the goPage script that fills that input and submits the form.
	 */
	public String buildForm(){
		HtmlGenerator html=new HtmlGenerator();
		
		Element form=html.createElement("form").id("ap-page-form")
				.clazz("page-form").property("method","post")
				.property("action",page.getUrl()).style("display","none");
		form.innerElement("input").property("type", "hidden")
			.id("pageNo").name("pageNo").property("value", page.getPageNo());
		
		
		Enumeration<?> names=page.getRequest().getParameterNames();
		String tempName;
		String tempValue;
		while(names.hasMoreElements()){
			tempName=(String)names.nextElement();
			tempValue=page.getRequest().getParameter(tempName);
			form.innerElement("input").property("type", "hidden")
				.name(tempName).property("value", tempValue);
		}
		
		String script="<script>function goPage(pageNo){document.getElementById('pageNo').value=pageNo;";
		script+="document.getElementById('ap-page-form').submit()}</script>";
		
		return html.toString()+"\n"+script;
	}
	
	
	
	/**
	 * Prints the pager for a mock request with two parameters and 13 records, showing the hidden
	 * fields the form carries.
	 */
	public static void main(String[] args) {
		Page page=new Page();
		page.setUrl("/test.ht");
		page.setTotal(13);
		MockHttpServletRequest request=new MockHttpServletRequest();
		request.setParameter("name","title" );
		request.setParameter("content", "good");
		page.setRequest(request);
		BigNumberPageRenderImpl pageRender=new BigNumberPageRenderImpl(page);
		System.out.print(pageRender.render());
	}
	
}
