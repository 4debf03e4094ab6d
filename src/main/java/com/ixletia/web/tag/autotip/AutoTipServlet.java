/*
 * Answers autocomplete lookups by building a parameterised SQL select from request parameters,
 * running it through the JdbcTemplate held by Spring and writing the rows back as JSON. doPost
 * checks table and column names against NAME, parses the where parameter condition by condition
 * with CONDITION, turns the search term into a filter through getQuery, optionally wraps the query
 * with a dialect's paging, then reshapes each row into id, labelselected and label entries. Bound
 * values travel in a list whose order must match the ? placeholders in the final SQL.
 */
package com.ixletia.web.tag.autotip;

import com.ixletia.common.SpringContextHolder;
import com.ixletia.page.dialect.Dialect;
import com.ixletia.page.dialect.DialectFactory;
import com.ixletia.utils.json.JsonWriterUtils;
import com.ixletia.utils.string.StringUtils;
import com.ixletia.utils.web.RequestUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.jdbc.core.JdbcTemplate;

public class AutoTipServlet extends HttpServlet implements Servlet {    

	private static final long serialVersionUID = 1L;

	/**
	 * Fetched again from the Spring context at the start of each doPost.
	 */
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Stands in for a space in the where parameter and separates names in the select and value
	 * parameters.
	 */
	private static String EMPTY_SPACE = "@";
	
	/** 表名、列名不能作为参数绑定,只接受普通标识符(可带一级前缀) */
	private static final Pattern NAME = Pattern.compile("[A-Za-z_]\\w*(?:\\.[A-Za-z_]\\w*)?");
	
	/** where 中的一个条件:[and|or] 列名 比较符 值,值为'字符串'或数字 */
	private static final Pattern CONDITION = Pattern.compile("\\s*(?:(and|or)\\s+)?(" + NAME.pattern()
			+ ")\\s*(=|<>|!=|<=|>=|<|>|like\\s|not\\s+like\\s)\\s*(?:'((?:[^']|'')*)'|(-?\\d+(?:\\.\\d+)?))\\s*", Pattern.CASE_INSENSITIVE);
	
    /**
     * GET requests take the same path as POST.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request,response);
    }
    
    /**
     * 封装搜索的where语句,值以?占位,绑定的参数加入args
     * @param name
     * @param value
     * @param args
     * @return
     */
    
    public static String getQuery(String name, String value, List<Object> args) {
        // A name without Q_ becomes a contains search; a Q_ name has its prefix dropped and its
        // suffix picks the operator, so Q_name_EQ with sample gives name = ? and binds sample, and
        // Q_title_RK with ab gives title like ? and binds ab%.
        String filter = "";
        String arg = value;
        if (name.indexOf("Q_") == -1) {
            filter =  name + " like ?";
            arg = "%" + value + "%";
        } else {
            // Drops the first two characters, the Q_ prefix.
            name = name.substring(2);
            if (name.indexOf("_LK") != -1) {
                int i = name.indexOf("_LK");
                name = name.substring(0, i);
                filter =  name + " like ?";
                arg = "%" + value;
            } else if (name.indexOf("_RK") != -1) {
                int i = name.indexOf("_RK");
                name = name.substring(0, i);
                filter =  name + " like ?";
                arg = value + "%";
            } 
            // These checks are separate ifs, each run on the name already cut by the checks above,
            // so with Q_a_GT_EQ the _EQ check first gives a_GT = ? and the _GT check then replaces
            // it with a > ?.
            if (name.indexOf("_AK") != -1) {
                int i = name.indexOf("_AK");
                name = name.substring(0, i);
                filter =  name + " like ?";
                arg = "%" + value + "%";
            }
            if (name.indexOf("_EQ") != -1) {
                int i = name.indexOf("_EQ");
                name = name.substring(0, i);
                filter =  name + " = ?";
                arg = value;
            }
            if (name.indexOf("_LT") != -1) {
            	int i = name.indexOf("_LT");
            	name = name.substring(0, i);
            	filter =  name + " < ?";
            	arg = value;
            }
            if (name.indexOf("_GT") != -1) {
            	int i = name.indexOf("_GT");
            	name = name.substring(0, i);
            	filter =  name + " > ?";
            	arg = value;
            }
        }
        // The value is added to the caller's list in step with the single ? in the returned
        // filter.
        args.add(arg);
        return filter;
    }
    
    /**
     * 检查表名、列名为普通标识符
     */
    private static String checkName(String name) throws ServletException {
        // Null, or anything other than an identifier with at most one dotted prefix such as
        // t.name, is rejected before it reaches the SQL text.
        if (name == null || !NAME.matcher(name).matches()) {
        	throw new ServletException("表名或列名不合法");
        }
        return name;
    }
    
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	jdbcTemplate =  (JdbcTemplate) SpringContextHolder.getBean("jdbcTemplate");
        String termField = request.getParameter("termField");
        String key = request.getParameter("key");
        String value = request.getParameter("value");
        String table = request.getParameter("table");
        String select = RequestUtils.getString(request, "select", "*");
        
        // A select list such as id@name has each part checked, then Arrays.toString gives [id,
        // name] and stripping the brackets leaves id, name.
        if (!select.equals("*")) {
			String[] arr = select.split(EMPTY_SPACE);
			for (String column : arr) {
				checkName(column);
			}
			select = Arrays.toString(arr);
			select = select.replace("[", "");
			select = select.replace("]", "");
		}
        String where = "";
        List<Object> whereArgs = new ArrayList<Object>();
        if (!StringUtils.isEmpty(request.getParameter("where"))) {
        	// where 参数中以 @ 代替空格，这里还原；逐个取出条件，值作为参数绑定
        	Matcher m = CONDITION.matcher(request.getParameter("where").replaceAll(EMPTY_SPACE, " "));
        	// Each pass must match a condition at the current region start; the first condition
        	// may not carry and/or and every later one must. For status='A'@and@age>=18 the loop
        	// appends and status = ? then and age >= ? and binds A then 18.
        	while (m.regionStart() < m.regionEnd() && m.lookingAt() && (m.group(1) == null) == where.isEmpty()) {
        		where += " " + (m.group(1) == null ? "and" : m.group(1)) + " " + m.group(2) + " " + m.group(3).trim() + " ?";
        		// Quoted values have doubled quotes collapsed to one and are bound as strings;
        		// unquoted values are bound as BigDecimal.
        		whereArgs.add(m.group(4) != null ? m.group(4).replace("''", "'") : new BigDecimal(m.group(5)));
        		// Moving the region start past the match lets the next lookingAt resume from
        		// there.
        		m.region(m.end(), m.regionEnd());
        	}
        	// Any text left that no condition matched rejects the whole request.
        	if (m.regionStart() < m.regionEnd()) {
        		throw new ServletException("where 参数不合法");
        	}
        }
        String term = RequestUtils.getString(request, "term");
        
        
        List<Object> args = new ArrayList<Object>();
        String like = "";
        if (!StringUtils.isEmpty(term)) {
        	// 搜索值作为参数绑定
        	like = " and " + getQuery(checkName(termField), term, args);
        }
        // The term value goes first because its filter precedes the where conditions in the SQL.
        args.addAll(whereArgs);
        
        // The where 1=1 lets every later filter start with and.
        String sql = "select " + select + " from "+checkName(table)+" where 1=1 " + like + where;
        
        String dialect = RequestUtils.getString(request, "dialect", null);
        if (dialect != null) {
        	Dialect d = DialectFactory.getDialect(dialect);
        	if (d == null) {
        		throw new ServletException("找不到对应的数据库方言");
        	}
        	// The limit parameter holds offset and size joined by an underscore, so 20_10 gives
        	// offset 20 and limit 10.
        	String limits = RequestUtils.getString(request, "limit");
        	String[] arr = limits.split("_");
			int offset = Integer.parseInt(arr[0]);
        	int limit = Integer.parseInt(arr[1]);
        	sql = d.getLimitString(sql, offset, limit);
        } 
        System.out.println(sql);
        List<Map<String, Object>> list = this.jdbcTemplate.queryForList(sql, args.toArray());
        
        List<Map<String,Object>> ls = new ArrayList<Map<String,Object>>();
        // The value parameter lists the columns that make up each label, separated by @.
        String[] valueAry = value.split(EMPTY_SPACE);
        for(Map<String, Object> map : list) {
        	Map<String, Object> m = new HashMap<String, Object>();
        	// The key column supplies both id and labelselected.
        	m.put("id", map.get(key));
        	m.put("labelselected", map.get(key));
        	String val = "";
        	// Column values are joined with a comma and four spaces, so name@code on a row with
        	// name x and code 7 gives x,    7; a column missing from the row adds the text null.
        	for (int i = 0; i < valueAry.length; i++) {
        		if (i == valueAry.length-1) {
        			val += map.get(valueAry[i]);
        		} else {
        			val += map.get(valueAry[i]) + ",    ";
        		}
        	}
        	m.put("label", val);
        	// Copying the raw row last means a column named id, label or labelselected overwrites
        	// the computed entry.
        	m.putAll(map);
        	ls.add(m);
        }
        
		// The JSON is sent with a text/html content type in UTF-8.
		response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        JsonWriterUtils.write(ls, response.getWriter());
    }
    
    /**
     * Prints a sample getQuery result and an underscore-split select list; doPost does not call
     * it.
     */
    public static void main(String[] args) {
    	System.out.println(getQuery("Q_name_EQ", "sample", new ArrayList<Object>())); 
    	
    	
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
