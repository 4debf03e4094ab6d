package com.ixletia.web.tag.autotip;

import com.ixletia.common.SpringContextHolder;
import com.ixletia.page.dialect.Dialect;
import com.ixletia.page.dialect.DialectFactory;
import com.ixletia.utils.json.JsonWriterUtils;
import com.ixletia.utils.string.StringUtils;
import com.ixletia.utils.web.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.jdbc.core.JdbcTemplate;

public class AutoTipServlet extends HttpServlet implements Servlet {    

	private static final long serialVersionUID = 1L;

	private JdbcTemplate jdbcTemplate;
	
	private static String EMPTY_SPACE = "@";
	
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request,response);
    }
    
    /**
     * 封装搜索的where语句
     * @param name
     * @param value
     * @return
     */
    
    public static String getQuery(String name, String value) {
        String filter = "";
        if (name.indexOf("Q_") == -1) {
            filter =  name + " like '%" + value + "%'";
        } else {
            name = name.substring(2);
            if (name.indexOf("_LK") != -1) {
                int i = name.indexOf("_LK");
                name = name.substring(0, i);
                filter =  name + " like '%" + value + "'";
            } else if (name.indexOf("_RK") != -1) {
                int i = name.indexOf("_RK");
                name = name.substring(0, i);
                filter =  name + " like '" + value + "%'";
            } 
            if (name.indexOf("_AK") != -1) {
                int i = name.indexOf("_AK");
                name = name.substring(0, i);
                filter =  name + " like '%" + value + "%'";
            }
            if (name.indexOf("_EQ") != -1) {
                int i = name.indexOf("_EQ");
                name = name.substring(0, i);
                filter =  name + " = '" + value + "'";
            }
            if (name.indexOf("_LT") != -1) {
            	int i = name.indexOf("_LT");
            	name = name.substring(0, i);
            	filter =  name + " < '" + value + "'";
            }
            if (name.indexOf("_GT") != -1) {
            	int i = name.indexOf("_GT");
            	name = name.substring(0, i);
            	filter =  name + " > '" + value + "'";
            }
        }
        return filter;
    }
    
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	jdbcTemplate =  (JdbcTemplate) SpringContextHolder.getBean("jdbcTemplate");
        String termField = request.getParameter("termField");
        String key = request.getParameter("key");
        String value = request.getParameter("value");
        String table = request.getParameter("table");
        String select = RequestUtils.getString(request, "select", "*");
        
        if (!select.equals("*")) {
			String[] arr = select.split(EMPTY_SPACE);
			select = Arrays.toString(arr);
			select = select.replace("[", "");
			select = select.replace("]", "");
		}
        String where = StringUtils.isEmpty(request.getParameter("where")) ? "" : " and " + request.getParameter("where");
        // where 参数中以 @ 代替空格，这里还原
        where = where.replaceAll(EMPTY_SPACE, " ");
        String term = RequestUtils.getString(request, "term");
        
        
        String like = "";
        if (!StringUtils.isEmpty(term)) {
        	// 转义单引号，避免破坏SQL字符串
        	like = " and " + getQuery(termField, term.replace("'", "''"));
        }
        
        String sql = "select " + select + " from "+table+" where 1=1 " + like + where;
        
        String dialect = RequestUtils.getString(request, "dialect", null);
        if (dialect != null) {
        	Dialect d = DialectFactory.getDialect(dialect);
        	if (d == null) {
        		throw new ServletException("找不到对应的数据库方言");
        	}
        	String limits = RequestUtils.getString(request, "limit");
        	String[] arr = limits.split("_");
			int offset = Integer.parseInt(arr[0]);
        	int limit = Integer.parseInt(arr[1]);
        	sql = d.getLimitString(sql, offset, limit);
        } 
        System.out.println(sql);
        List<Map<String, Object>> list = this.jdbcTemplate.queryForList(sql);
        
        List<Map<String,Object>> ls = new ArrayList<Map<String,Object>>();
        String[] valueAry = value.split(EMPTY_SPACE);
        for(Map<String, Object> map : list) {
        	Map<String, Object> m = new HashMap<String, Object>();
        	m.put("id", map.get(key));
        	m.put("labelselected", map.get(key));
        	String val = "";
        	for (int i = 0; i < valueAry.length; i++) {
        		if (i == valueAry.length-1) {
        			val += map.get(valueAry[i]);
        		} else {
        			val += map.get(valueAry[i]) + ",    ";
        		}
        	}
        	m.put("label", val);
        	m.putAll(map);
        	ls.add(m);
        }
        
		response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        JsonWriterUtils.write(ls, response.getWriter());
    }
    
    public static void main(String[] args) {
    	System.out.println(getQuery("Q_name_EQ", "sample")); 
    	
    	
    	String select = "id_name_filed";
        
        if (!select.equals("*")) {
			String[] arr = select.split("_");
			select = Arrays.toString(arr);
			select = select.replace("[", "");
			select = select.replace("]", "");
		}
        System.out.println(select);
	}
    
}
