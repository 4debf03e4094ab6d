/*
 * Builds DataGrid objects from a Page or from a collection of objects. Rows either pass through as
 * they are or are flattened into maps of field name to value, read by reflection. The flattening
 * overloads differ only in how fields are picked: by a type test on the declared fields, or by the
 * caller's list of names.
 */
package com.ixletia.ui.liger;

import com.ixletia.page.Page;
import com.ixletia.utils.reflect.ReflectionUtils;

import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LigerAdaptor {
    
	private static Logger logger = LoggerFactory.getLogger(LigerAdaptor.class);
    
    
    /**
     * 根据分页的结果转化为datatable
     * 注意关联对象lazy的情况
     * @param page
     * @return
     */
    public static DataGrid toGrid(Page page){
    	DataGrid dg = new DataGrid();
    	dg.setTotal(page.getTotal());
    	dg.setRows(page.getResult());
    	return dg;
    }
    
    /**
     * 根据集合的结果转化为datatable
     * @param col
     * @return
     */
    public static DataGrid toGrid(int totals, Collection col){
    	// The total comes from the caller, not from the collection size, so a page of 10 rows can
    	// report a total of 250.
    	DataGrid dg = new DataGrid();
    	dg.setTotal(totals);
    	List lst = new ArrayList();
    	for(Object o: col){
    		Map m = new HashedMap();
    		// Only fields declared on the runtime class itself are scanned, so inherited fields
    		// never reach the map; a field is kept when ReflectionUtils.isPrimitiveType accepts
    		// its type or the type is exactly java.sql.Date.
    		for(Field f : o.getClass().getDeclaredFields()) {
    			if(ReflectionUtils.isPrimitiveType(f.getType()) || f.getType() == java.sql.Date.class){
    				m.put(f.getName(), ReflectionUtils.getFieldValue(o, f.getName()));
    			}
    		}
    		lst.add(m);
    	}
    	dg.setRows(lst);
    	return dg;
    }
    
    /**
     * Each object becomes a map holding just the named fields; an empty names array yields one
     * empty map per object.
     */
    public static DataGrid toGrid(int total, Collection list, String...names){
		List lst = new ArrayList();
    	for(Object o: list){
    		Map m = new HashedMap();
    		for(String name: names){
    			Object value = ReflectionUtils.getFieldValue(o, name);
    			m.put(name, value);
    		}
    		lst.add(m);
    	}
    	return new DataGrid(total,lst);
    }
    
    /**
     * Prints which fields of Test pass the same filter used by toGrid(int, Collection); beginDate
     * is a java.sql.Date and so passes.
     */
    public static void main(String[] args){
    	Test o = new Test();
    	for(Field f : o.getClass().getDeclaredFields()) {
    		if(ReflectionUtils.isPrimitiveType(f.getType()) || f.getType() == java.sql.Date.class){
    			System.out.println(f.getName());
    		}
    	}
    }
    public static class Test{
    	private Date beginDate;
    	
    	private String name;
    }
}
