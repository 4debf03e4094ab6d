/*
 * Checks the exact text ScriptUtils wraps in a javascript script tag with a trailing newline: raw
 * code, an alert, a location.href forward, and code attached to onload through window.attachEvent.
 */
package com.ixletia.utils.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScriptUtilsTest {

	@Test
	public void scriptsAreWrappedInScriptTags() {
		String open = "<script type=\"text/javascript\">", close = "</script>\n";
		assertEquals(open + "go();" + close, ScriptUtils.writeScript("go();"));
		assertEquals(open + "alert('保存成功');" + close, ScriptUtils.writeAlert("保存成功"));
		assertEquals(open + "location.href='/list.ht';" + close, ScriptUtils.writeForward("/list.ht"));
		assertEquals(open + "window.attachEvent(\"onload\", function(){go();});" + close, ScriptUtils.writeOnload("go();"));
	}
}
