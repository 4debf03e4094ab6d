/*
 * Static converters from application objects into EasyUI structures: DataGrid totals and row
 * lists, Select lists, and TreeNode lists. Rows may be read by reflection from field values. Tree
 * nodes are checked when their source object equals chk or an element of it. The deep variants
 * walk a field named children recursively.
 */
package com.ixletia.ui.easyui;

import com.ixletia.page.Page;
import com.ixletia.utils.reflect.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EasyUIAdaptor {
	private static Logger logger = LoggerFactory.getLogger(EasyUIAdaptor.class);

	public static DataGrid toGrid(Page page) {
		DataGrid dg = new DataGrid();
		dg.setTotal(page.getTotal());
		// The page's result list is used as the rows, without reflection.
		dg.setRows(page.getResult());
		return dg;
	}

	/**
	 * 
	 * 将col中每个元素声明的基本类型成员转为Map作为一行
	 * 
	 * @param totals 总记录数
	 * @param col 数据集合
	 * @return DataGrid
	 */
	public static DataGrid toGrid(int totals, Collection col) {
		DataGrid dg = new DataGrid();
		dg.setTotal(totals);
		List lst = new ArrayList();
		for (Object o : col) {
			// A commons-collections HashedMap, so the column order in a row is not kept.
			Map m = new HashedMap();
			// getDeclaredFields reads only the element's own class, so fields inherited from a
			// superclass are left out.
			for (Field f : o.getClass().getDeclaredFields()) {
				if (ReflectionUtils.isPrimitiveType(f.getType())) {
					m.put(f.getName(), ReflectionUtils.getFieldValue(o, f.getName()));
				}
			}

			lst.add(m);
		}
		dg.setRows(lst);
		return dg;
	}

	/**
	 * 逆向处理,注意,此处names 为对象的成员名而不是值
	 * 
	 * @param total 总记录数
	 * @param list 数据集合
	 * @param names 要取出的成员名
	 * @return DataGrid
	 */
	public static DataGrid toGrid(int total, Collection list, String... names) {
		List lst = new ArrayList();
		for (Object o : list) {
			Map m = new HashedMap();
			for (String name : names) {
				// Each name is read by reflection, so a name with no matching field on an element
				// fails for that element.
				Object value = ReflectionUtils.getFieldValue(o, name);
				m.put(name, value);
			}
			lst.add(m);
		}
		return new DataGrid(total, lst);
	}

	public static List<Select> toSelect(Object obj) {
		List<Select> lst = new ArrayList<Select>();
		Collection col = (Collection) obj;
		for (Object o : col) {
			// Every element must implement Selector, or the cast throws.
			Selector selector = (Selector) o;
			lst.add(selector.toSelect());
		}

		return lst;
	}

	public static List<Select> toSelect(Object obj, Object key) {
		List<Select> lst = new ArrayList<Select>();

		Collection col = (Collection) obj;
		for (Object o : col) {
			Selector selector = (Selector) o;
			Select select = selector.toSelect();
			// key is compared with the built Select, not with the source element, so matching
			// rests on Select's equals.
			if (select.equals(key)) {
				select.setSelected(true);
			}
			lst.add(select);
		}
		return lst;
	}

	public static List<TreeNode> toTreeNode(Object obj) {
		List<TreeNode> lst = new ArrayList<TreeNode>();

		Collection col = (Collection) obj;
		for (Object o : col) {
			TreeNoder noder = (TreeNoder) o;
			TreeNode node = noder.toTreeNode();
			lst.add(node);
		}
		return lst;
	}

	public static List<TreeNode> toTreeNode(Object obj, Object chk) {
		List<TreeNode> lst = new ArrayList<TreeNode>();

		Collection col = (Collection) obj;
		for (Object o : col) {
			TreeNoder noder = (TreeNoder) o;
			TreeNode node = noder.toTreeNode();

			// A collection chk checks the node when any of its elements equals the source object.
			// Any other chk must equal the source object itself.
			if (chk instanceof Collection) {
				Collection cc = (Collection) chk;
				for (Object oo : cc) {
					if (o.equals(oo)) {
						node.setChecked(true);
					}
				}
			} else if (o.equals(chk)) {
				node.setChecked(true);
			}
			lst.add(node);
		}
		return lst;
	}

	public static List<TreeNode> toDeepTreeNode(Object obj) {

		List<TreeNode> lst = new ArrayList<TreeNode>();
		Collection col = (Collection) obj;
		for (Object o : col) {
			// chk is null here, so no node is checked.
			lst.add(processNode(o,null));
		}
		return lst;
	}

	/**
	 * 查询树状结构的节点： <br/>
	 * 注意,对象的子节点成员一定要命名为<b>children</b> 才能被识别;<br/>
	 * chk 为要打勾的对象或对象集合,用equals比较
	 * 
	 * @param obj 对象或对象集合
	 * @param chk 要打勾的对象或对象集合
	 * @return 树节点列表
	 */
	public static List<TreeNode> toDeepTreeNode(Object obj, Object chk) {

		List<TreeNode> lst = new ArrayList<TreeNode>();
		// Accepts a single root object as well as a collection.
		if (obj instanceof Collection) {
			Collection col = (Collection) obj;
			for (Object o : col) {
				lst.add(processNode(o,chk));
			}
		} else {
			lst.add(processNode(obj,chk));
		}
		return lst;
	}

	/**
	 * 递归处理节点及其children
	 * 
	 * @param obj 节点对象
	 * @param chk 要打勾的对象或对象集合
	 * @return 树节点,obj未实现TreeNoder时为null
	 */
	public static TreeNode processNode(Object obj,Object chk) {
		if (!(obj instanceof TreeNoder)) {
			logger.error("the {} must implement {}", obj, TreeNoder.class);
			// The null is still added to the caller's list or to a parent's children.
			return null;
		}
		TreeNoder noder = (TreeNoder) obj;
		TreeNode node = noder.toTreeNode();

		if (chk instanceof Collection) {
			Collection<Object> lst=(Collection<Object>)chk;
			for(Object o:lst){
				if(obj.equals(o)){
					node.setChecked(true);
				}
			}
		} else if (obj.equals(chk)) {
			node.setChecked(true);
		}

		// Children are read only when a children field is found. The same chk is passed down, so
		// nodes at any depth can be checked.
		Field field = ReflectionUtils.getAccessibleField(obj, "children");

		if (field != null) {
			Collection col = (Collection) ReflectionUtils.getFieldValue(obj, "children");

			for (Object o : col) {
				node.getChildren().add(processNode(o,chk));
			}
		}

		return node;
	}

}
