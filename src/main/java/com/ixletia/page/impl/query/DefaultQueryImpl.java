/*
 * Builds a query string in a buffer and keeps its positional parameter values in a parallel list,
 * in the order the placeholders were appended, so text and values must be added together.
 * Conditions join the text through appendWhere, and getQuery appends any order set on the
 * PageQuery.
 */
package com.ixletia.page.impl.query;

import com.ixletia.page.PageQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DefaultQueryImpl extends PageQuery {
	private StringBuffer buff=new StringBuffer();
	private List<Object> paramValues=new ArrayList<Object>();
	
	public DefaultQueryImpl(){
		
	}
	
	public DefaultQueryImpl(String query){
		buff.append(query);
	}
	
	public void append(String text){
		buff.append(text);
	}
	public void appendWhere(String text){
		appendWhere(text, "AND");
	}
	
	public void appendWhereWithParams(String text,Object... objects){
		appendWhere(text, "AND");
		for(Object o:objects){
			paramValues.add(o);
		}
	}
	
	/**
	 * Null values add nothing, so optional filter fields can be passed straight through.
	 */
	public void appendEqual(String name,Object value){
		if(value==null){
			return;
		}
		appendWhere(name+" = ?", "AND");
		paramValues.add(value);
	}
	
	public void appendLike(String name,Object value){
		if(value==null){
			return;
		}
		appendWhere(name+" like ? ", "AND");
		// The value is wrapped for a contains match: ab becomes %ab%.
		paramValues.add("%"+value+"%");
	}
	
	public void appendWhere(String text,String conjunction){
		// Searches the whole buffer for the word where in any case, so the first condition opens
		// the clause and later ones are joined, e.g. from Cusomter where c.id=3 AND c.name=5.
		if(!Pattern.compile("(?i)\\bwhere\\b").matcher(buff).find()){
			buff.append(" where ").append(text);
		}else{
			buff.append(" ").append(conjunction).append(" ").append(text);
		}
	}
	
	public void append(String query,Object... objects){
		buff.append(query);
		for(Object o:objects){
			paramValues.add(o);
		}
	}
	
	/**
	 * 目前直接将order包含在query获取中,暂时并不会将query中的order清除掉，设置了order时追加在最后。
	 */
	public String getQuery(){
		if(getOrder()!=null){
			return buff.toString()+" order by "+getOrder();
		}
		return buff.toString();
	}

	public List<Object> getParamValues() {
		return paramValues;
	}

	public void setParamValues(List<Object> paramValues) {
		this.paramValues = paramValues;
	}
	
	public static void main(String[] args) {
		DefaultQueryImpl query=new DefaultQueryImpl("from Cusomter");
		query.appendWhere("c.id=3");
		query.appendWhere("c.name=5");
		query.setFilter("name");
		query.setType("date");
		query.setText("2");
		query.setOrder("time desc");
		System.out.println(query.getQuery());
	}

}
