/*
 * Builds inline JavaScript as HTML text: writeScript wraps any code in a text/javascript script
 * element followed by a newline, and the alert, redirect and onload helpers each build one
 * statement and pass it through writeScript.
 */
package com.ixletia.utils.web;

/**
 * web脚本辅助类
 * 功能：常用web脚本输出
 *
 */
public class ScriptUtils {
	
    /**
     * script脚本输出
     */
    public static String writeScript(String script) {
        String html = "";
        html += "<script type=\"text/javascript\">";
        html += script;
        html += "</script>\n";
        return html;
    }

    /**
     * script警示输出
     */
    public static String writeAlert(String message) {

      return writeScript("alert('" + message + "');");
    }

    /**
     * script跳转输出
     */
    public static String writeForward(String url) {

        return writeScript("location.href='" + url + "';");
    }
    
    /**
     * script脚本自动执行
     */
    public static String writeOnload(String script) {
        return writeScript("window.attachEvent(\"onload\", function(){" + script + "});");

    }
	
}
