/*
 * Generic CRUD base action. It has Struts convention actions for list, view, add and edit that
 * only return success, plus helpers that put an ActionModel in the request attribute 'model' and
 * return a result code that @Results maps to a shared JSP. It also builds paged queries from
 * request parameters. setPageQuery copies paging, export, order and free-text search settings from
 * the pi, ps, export, order, autoSearchable and search* parameters. setAutoSearch then appends
 * where clauses from prefixed parameter names and from those search settings. Every field name or
 * order text taken from the request goes through checkField before it is placed into query text.
 */
package com.ixletia.web.action;

import com.ixletia.page.PageQuery;
import com.ixletia.page.impl.query.DefaultQueryImpl;
import com.ixletia.page.impl.query.SqlQueryImpl;
import com.ixletia.utils.date.DateUtils;
import com.ixletia.utils.reflect.BeanUtils;

import java.util.Map;

import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * struts通用Action父类
 * 主要包含状态码，forward
 * 通用页面跳转
 */
@Results({
	// Each result name equals one of the constants below, so returning that constant renders the
	// matching shared page.
	@Result(name="ixletia.save.success",location="/common/save.jsp"),
	@Result(name="ixletia.delete.success",location="/common/delete.jsp"),
	@Result(name="ixletia.info.success",location="/common/info.jsp"),
	@Result(name="ixletia.info.back",location="/common/back.jsp")}
	)
public class BaseCRUDAction<T> extends BaseAction {
	
	private static final long serialVersionUID = 4511599326354833475L;

	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	protected static final String IXLETIA_SAVE_SUCCESS     	 = "ixletia.save.success";  // 保存成功操作状态
	protected static final String IXLETIA_DELETE_SUCCESS      = "ixletia.delete.success"; // 删除成功状态
	
	protected static final String IXLETIA_INFO_SUCCESS        = "ixletia.info.success"; // 操作成功状态
	protected static final String IXLETIA_INFO_BACK        	 = "ixletia.info.back"; // 操作成功返回状态
	
	/**
	 * <p>
	 * Description : 默认访问方法
	 */
	public String execute() throws Exception {
		// The default entry point delegates to list, so a subclass that overrides list also
		// changes execute.
		return list();
	}

	/**
	 * <p>
	 * Description : 统一页面跳转
	 */
	@Action("forward")
	public String forward() {
		// The result name is whatever 'p' holds. When 'p' is missing or empty, getString yields
		// null.
		return getString("p");
	}
	
	/**
	 * <p>
	 * Description : 显示当前实体对象
	 */
	@Action("view")
	public String view() throws Exception{
		return "success";
	}
	
	/**
	 * <p>
	 * Description : 列出相关实体对象
	 */
	@Action("list")
	public String list() throws Exception{
		return "success";
	}
	
	/**
	 * <p>
	 * Description : 增加相关实体对象
	 */
	@Action("add")
	public String add() throws Exception{
		return "success";
	}
	
	/**
	 * <p>
	 * Description : 编辑相关实体对象
	 */
	@Action("edit")
	public String edit() throws Exception{
		return "success";
	}
	
	/**
	 * <p>
	 * Description : 删除信息成功后，调用成功信息界面
	 */
	public String remove(String name) throws Exception {
		ActionModel model = new ActionModel(name);
		// All of these helpers store their model under the same 'model' request attribute.
		setAttribute("model",model);
		return IXLETIA_DELETE_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 删除信息成功后，调用成功信息界面
	 */
	public String remove(ActionModel model) throws Exception {
		setAttribute("model",model);
		return IXLETIA_DELETE_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 保存信息成功后，调用成功信息界面
	 */
	public String save(String name, Object id) throws Exception{
		ActionModel model = new ActionModel(name,id);
		setAttribute("model",model);
		return IXLETIA_SAVE_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 保存信息成功后，调用成功信息界面，自定义返回信息
	 */
	public String save(String name, Object id,String params) throws Exception{
		ActionModel model = new ActionModel(name,id,params);
		setAttribute("model",model);
		return IXLETIA_SAVE_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 保存信息成功后，调用成功信息界面
	 */
	public String save(ActionModel model) throws Exception{
		setAttribute("model",model);
		return IXLETIA_SAVE_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 显示信息操作页面
	 */
	public String info(String name,String infoAction) throws Exception{
		ActionModel model = new ActionModel();
		model.setName(name);
		model.setInfoAction(infoAction);
		setAttribute("model",model);
		return IXLETIA_INFO_SUCCESS;
	}
	
	/**
	 * <p>
	 * Description : 操作成功，并且提供按钮后退
	 */
	public String success() throws Exception{
		ActionModel model = new ActionModel();
		model.setName("操作成功");
		setAttribute("model",model);
		return IXLETIA_INFO_BACK;
	}
	
	/**
	 * <p>
	 * Description : 显示自定义信息并且提供后退按钮
	 */
	public String success(String name) throws Exception{
		ActionModel model = new ActionModel();
		model.setName(name);
		setAttribute("model",model);
		return IXLETIA_INFO_BACK;
	}
	
	/**
	 * 获取缺省Query参数
	 */
	protected DefaultQueryImpl getQuery(){
		// Page settings are applied before setAutoSearch because setAutoSearch reads the
		// autoSearch flag, filter, type and text that setPageQuery stores.
		DefaultQueryImpl pq = new DefaultQueryImpl(); 
		setPageQuery(pq);
		setAutoSearch(pq);
		return pq;
	}
	
	/**
	 * 获取缺省Query参数
	 */
	protected DefaultQueryImpl getQuery(String hql){
		DefaultQueryImpl pq = new DefaultQueryImpl(hql); 
		setPageQuery(pq);
		setAutoSearch(pq);
		return pq;
	}
	
	/**
	 * 获取缺省SqlQuery参数
	 */
	protected SqlQueryImpl getSqlQuery(){
		// SQL queries get paging and search settings but do not go through setAutoSearch, which
		// accepts only DefaultQueryImpl.
		SqlQueryImpl pq = new SqlQueryImpl(); 
		setPageQuery(pq);
		return pq;
	} 
	
	/**
	 * 设置PageQuery 缺省Query参数
	 */
	protected void setPageQuery(PageQuery pq){
		// Plain pages use 'pi' and 'ps', while AjaxAction reads 'page' and 'rows' for EasyUI.
		if(isExit("pi"))pq.setPageNo(getInt("pi"));
		if(isExit("ps"))pq.setPageSize(getInt("ps"));
		if(isExit("export"))pq.setExport(getString("export"));
		// The order text is placed into the query, so it must pass checkField. For example, 'name
		// desc, id' is accepted and 'name;x' throws IllegalArgumentException.
		if(isExit("order"))pq.setOrder(checkField(getString("order")));
		
		if(isExit("autoSearchable"))pq.setAutoSearch(getBoolean("autoSearchable"));
		if(isExit("searchFilter"))pq.setFilter(getString("searchFilter"));
		if(isExit("searchType"))pq.setType(getString("searchType"));
		if(isExit("searchText"))pq.setText(getString("searchText"));
		
	}

	/**
	 * 记录搜索自动参数
	 */
	@SuppressWarnings("unchecked")
	protected void setAutoSearch(DefaultQueryImpl pq){
		// Only parameter names starting with E_ (equality), Q_ (like), GT_ (greater than) or LT_
		// (less than) add conditions; other names are ignored. The rest of the name goes to
		// getObjectValue. For example, GT_age_I=18 appends 'age > ?' bound to Integer 18.
		Map m =getRequest().getParameterMap();
		for(Object key:m.keySet()){
			// getParameter returns only the first value of a repeated parameter. Values that
			// BeanUtils.isNotEmpty rejects add no condition.
			String value = getRequest().getParameter(key.toString());
			if(BeanUtils.isNotEmpty(value)){ 
				if(String.valueOf(key).startsWith("E_")){
					String str=String.valueOf(key).substring(2);
					Object[] objs = getObjectValue(str, value);
					pq.appendEqual(String.valueOf(objs[0]), objs[1]);
				}else if(String.valueOf(key).startsWith("Q_")){
					String str=String.valueOf(key).substring(2);
					Object[] objs = getObjectValue(str, value);
					pq.appendLike(String.valueOf(objs[0]), objs[1]);
				}else if(String.valueOf(key).startsWith("GT_")){
					String str=String.valueOf(key).substring(3);
					Object[] objs = getObjectValue(str, value);
					pq.appendWhereWithParams(objs[0]+" > ?", objs[1]);
				}else if(String.valueOf(key).startsWith("LT_")){
					String str=String.valueOf(key).substring(3);
					Object[] objs = getObjectValue(str, value);
					pq.appendWhereWithParams(objs[0]+" < ?", objs[1]);
				}
			}
		}
		// The free-text search runs only when autoSearchable was true and filter, type and text
		// were all supplied. Type 'text' adds a contains match such as '%abc%', type 'date' adds a
		// greater-than date, and any other type adds nothing.
		if(pq.isAutoSearch()) {
			if(pq.getFilter() != null && pq.getType() != null && pq.getText() != null){
				if(pq.getType().equals("text")){
					pq.appendWhereWithParams(checkField(pq.getFilter())+" like ?", "%"+pq.getText()+"%");
				}else if(pq.getType().equals("date")){
					pq.appendWhereWithParams(checkField(pq.getFilter())+" > ?", DateUtils.toDate(pq.getText()));
				}
			}
		}
	}
	
	/**
	 * 获取返回对象数组（0:key，1:value）
	 */
	public Object[] getObjectValue(String str,String exp){
		// The suffix on the name decides the value type. _DS parses yyyy-MM-dd, _D uses DateUtils'
		// default parsing, _D_<format> uses that format, and _S keeps the string. _I, _L and _F
		// parse Integer, Long and Float. A name with no matching suffix keeps its whole name and
		// string value.
		Object[] objs =new Object[2];
		String key =str;
		Object value = exp;
		// The date checks come first, so a name containing _D_ is always treated as a date,
		// whatever text follows it.
		if(str.endsWith("_D")||str.endsWith("_DS")||str.indexOf("_D_")>-1){
			if(str.endsWith("_DS")){
				key=str.substring(0, str.length()-3);
				value = DateUtils.toDate(exp,"yyyy-MM-dd");
			}else{
				int formatIndex = str.indexOf("_D_");
				// For 'created_D', formatIndex is -1, so the last two characters are dropped: the
				// key is 'created' and the format is empty. For 'created_D_yyyyMMdd', the key is
				// 'created' and the format is 'yyyyMMdd'.
				key=str.substring(0, formatIndex>-1 ? formatIndex : str.length()-2);
				String format = formatIndex>-1 ? str.substring(formatIndex+3) : "";
				if(format.length()!=0){
					value = DateUtils.toDate(exp,format);
				}else{
					value = DateUtils.toDate(exp);
				}
			}
		}else if(str.endsWith("_S")){
			key=str.substring(0, str.length()-2);
		}else if(str.endsWith("_I")){
			key=str.substring(0, str.length()-2);
			// A non-numeric value makes parseInt throw NumberFormatException, which propagates out
			// of setAutoSearch.
			value = Integer.parseInt(exp);
		}else if(str.endsWith("_L")){
			key=str.substring(0, str.length()-2);
			value = Long.parseLong(exp);
		}else if(str.endsWith("_F")){
			key=str.substring(0, str.length()-2);
			value = Float.parseFloat(exp);
		}else if(str.endsWith("_I")){
			key=str.substring(0, str.length()-2);
			value = Double.parseDouble(exp);
		}
		// Only the key is checked, because it is joined into the where clause text while the value
		// is bound as a parameter.
		objs[0]=checkField(key);
		objs[1]=value;
		return objs;
	}
	
	/**
	 * 请求中的字段名或排序(字段名加asc/desc,逗号分隔)要拼入查询语句,只允许字母、数字、下划线和点
	 */
	protected static String checkField(String text){
		// Accepts comma-separated names that start with a letter or underscore and contain only
		// letters, digits, underscores and dots. Each name may be followed by exactly one space
		// and asc or desc, case-insensitive. For example, 'u.name desc, id' passes, while 'name
		// desc' with two spaces fails.
		if(!text.matches("(?i)[a-z_][a-z0-9_.]*( (asc|desc))?(, *[a-z_][a-z0-9_.]*( (asc|desc))?)*")){
			throw new IllegalArgumentException("非法的查询字段:"+text);
		}
		return text;
	}
	
}
