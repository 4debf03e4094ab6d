/*
 * A JSP tag that finds a Tree by its name attribute, links the tree back to itself, and at the end
 * tag prints the tree's script inside a script block.
 */
package com.ixletia.web.tag.tree;

import com.ixletia.utils.web.ScriptUtils;
import com.ixletia.web.tag.HtmlTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;

/**
 * Tree的Tag标签，提供外层对树的数据的获取，设定等功能
 *
 */
public class TreeTag extends HtmlTag {
	
	/** 树的Bean的的Model对象，提供树数据的获取等操作 */
	private Tree tree;
	
	Logger logger=Logger.getLogger(TreeTag.class);
	/**
	 * 通过此树的Bean标识的String属性,来获取外层的已有的树结构的模板Model
	 */
	@Override
	public int doStartTag() throws JspException {
		// findAttribute searches the page, request, session and application scopes in that order;
		// a missing tree fails the tag.
		tree=(Tree)pageContext.findAttribute(name);
		if(tree==null){
			throw new JspException("未找到Tree");
		}
		tree.setTag(this);
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * End树Tag视图标签，将树的Model的整体DOM结构view输出前台页面此Web标签中的javascript段
	 */
	@Override
	public int doEndTag() throws JspException {
		try {
			// An IOException while writing is logged, and the page still continues.
			pageContext.getOut().println(ScriptUtils.writeScript(tree.show()));
		} catch (IOException e) {
			logger.error(e);
			e.printStackTrace();
		}
		return EVAL_PAGE;
	}
	
	/**
	 * 释放此Tree Model与当前实体类
	 */
	@Override
	public void release() {
		tree=null;
		super.release();
	}
}
