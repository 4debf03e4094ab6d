/*
 * Converts pages, item lists, selectors and tree nodes with EasyUIAdaptor, then checks their JSON
 * from JsonUtils.objToJson. Grids use lowercase total and rows keys, selects mark the item
 * matching a given id, and trees recurse through children and mark a given node as checked.
 */
package com.ixletia.ui.easyui;

import static org.junit.Assert.assertEquals;

import com.ixletia.page.Page;
import com.ixletia.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class EasyUIAdaptorTest {

	/**
	 * Item gives its id and name to both Select and TreeNode. The day field is set but never
	 * appears in the expected grid JSON.
	 */
	public static class Item implements Selector, TreeNoder {
		private Integer id;
		private String name;
		private Date day = new Date();
		private List<Item> children = new ArrayList<Item>();

		Item(Integer id, String name) {
			this.id = id;
			this.name = name;
		}

		public Select toSelect() {
			return new Select(id, name);
		}

		public TreeNode toTreeNode() {
			return new TreeNode(id, name);
		}
	}

	/**
	 * selectsAndTrees adds b under a. JUnit 4 makes a new test instance for each test method, so
	 * grids sees a without children.
	 */
	private Item a = new Item(1, "a"), b = new Item(2, "b");

	@Test
	public void grids() {
		Page page = new Page();
		page.setTotal(5);
		page.setResult(Arrays.asList("r"));
		// A Page gives its total and result list directly.
		assertEquals("{\"total\":5,\"rows\":[\"r\"]}", JsonUtils.objToJson(EasyUIAdaptor.toGrid(page)));
		List<Item> items = Arrays.asList(a);
		// Without field names, each item's fields are written; here that is only name and id.
		assertEquals("{\"total\":3,\"rows\":[{\"name\":\"a\",\"id\":1}]}",
				JsonUtils.objToJson(EasyUIAdaptor.toGrid(3, items)));
		// Naming fields keeps only those properties in each row.
		assertEquals("{\"total\":4,\"rows\":[{\"name\":\"a\"}]}",
				JsonUtils.objToJson(EasyUIAdaptor.toGrid(4, items, "name")));
	}

	@Test
	public void selectsAndTrees() {
		// Only the item whose id equals 2 is selected.
		assertEquals("[{\"id\":1,\"text\":\"a\",\"selected\":false},{\"id\":2,\"text\":\"b\",\"selected\":true}]",
				JsonUtils.objToJson(EasyUIAdaptor.toSelect(Arrays.asList(a, b), 2)));
		a.children.add(b);
		// The tree follows a's children down to b, and only b is checked.
		assertEquals("[{\"id\":1,\"text\":\"a\",\"checked\":false,\"children\":"
				+ "[{\"id\":2,\"text\":\"b\",\"checked\":true,\"children\":[]}]}]",
				JsonUtils.objToJson(EasyUIAdaptor.toDeepTreeNode(a, b)));
	}
}
