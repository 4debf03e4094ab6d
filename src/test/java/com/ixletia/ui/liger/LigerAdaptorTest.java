/*
 * Checks LigerAdaptor grids, whose JSON uses capitalised Total and Rows keys. Rows can come from a
 * Page or from items reduced to chosen fields.
 */
package com.ixletia.ui.liger;

import static org.junit.Assert.assertEquals;

import com.ixletia.page.Page;
import com.ixletia.utils.json.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LigerAdaptorTest {

	/**
	 * The java.sql.Date field is expected as yyyy-MM-dd text, while the java.util.Date field is
	 * absent from the output.
	 */
	public static class Item {
		private int n = 7;
		private java.sql.Date sqlDay = java.sql.Date.valueOf("2013-05-06");
		private java.util.Date day = new java.util.Date();
	}

	@Test
	public void grids() {
		Page page = new Page();
		page.setTotal(5);
		page.setResult(Arrays.asList("r"));
		assertEquals("{\"Total\":5,\"Rows\":[\"r\"]}", JsonUtils.objToJson(LigerAdaptor.toGrid(page)));
		List<Item> items = Arrays.asList(new Item());
		assertEquals("{\"Total\":3,\"Rows\":[{\"sqlDay\":\"2013-05-06\",\"n\":7}]}",
				JsonUtils.objToJson(LigerAdaptor.toGrid(3, items)));
		assertEquals("{\"Total\":4,\"Rows\":[{\"n\":7}]}", JsonUtils.objToJson(LigerAdaptor.toGrid(4, items, "n")));
	}
}
