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
    public static String writeAlert(String script) {

      return writeScript("alert('" + script + "');");
    }

    /**
     * script跳转输出
     */
    public static String writeForward(String script) {

        return writeScript("location.href='" + script + "';");
    }
    
    /**
     * script脚本自动执行
     */
    public static String writeOnload(String script) {
        return writeScript("window.attachEvent(\"onload\", function(){" + script + "});");

    }
	
}
