/*
 * Collects tree nodes and writes JavaScript that builds a dTree named after the tag id, adds the
 * plain nodes and then the checkbox nodes, and writes the tree out. setTag must be called before
 * show.
 */
package com.ixletia.web.tag.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的Tag标签Model
 *
 */
public class Tree {
	
	/** 树的Tag标签对象 */
	private TreeTag tag;

	public void setTag(TreeTag tag) {
		this.tag = tag;
	}

	private List<Node> nodes=new ArrayList<Node>();
	private List<Node> checkNodes=new ArrayList<Node>();
	
	/**
	 * 追加Node
	 * @param node
	 */
	public void add(Node node){
		nodes.add(node);
	}
	
	/**
	 * 添加含有多选框Node
	 * @param node
	 */
	public void addCheck(Node node){
		checkNodes.add(node);
	}
	
	/**
	 * 返回整个树节点视图代码String类型
	 * @return
	 */
	public String show(){
		StringBuffer sb=new StringBuffer();
		sb.append("\n");
		sb.append("\tvar "+tag.getId()+"=new dTree('"+tag.getId()+"')\n");
		for(Node node:nodes){
			sb.append("\t"+tag.getId()+".add("+node.show()+");\n");
		}
		
		for(Node node:checkNodes){
			sb.append("\t"+tag.getId()+".addCheck("+node.show()+");\n");
		}
		// document.write comes last, so the tree is output only after every node has been added.
		sb.append("\tdocument.write("+tag.getId()+");\n");
		return sb.toString();
	}
}
