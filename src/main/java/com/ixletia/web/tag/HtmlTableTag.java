/*
 * Table tag that appends border, cellpadding and cellspacing attributes to the base HTML
 * properties; unlike the list tag it adds no default class.
 */
package com.ixletia.web.tag;

public class HtmlTableTag extends HtmlTag {

    private static final long serialVersionUID = 1L;

    /* table风格 */
    protected String border;
    protected String cellpadding;
    protected String cellspacing;
    
    /**
     * 设置border
     * @param value
     */
    public void setBorder(String value) {
        border = value;
    }

    /**
     * 设置cellpadding
     * @param value
     */
    public void setCellpadding(String value) {
        cellpadding = value;
    }

    /**
     * 设置cellspacing
     * @param value
     */
    public void setCellspacing(String value) {
        cellspacing = value;
    }

    @Override
    public String getHtmlProperty() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getHtmlProperty());
        // Each attribute is written only when its setter has given it a value, so cellspacing 0
        // adds cellspacing="0" and an unset one adds nothing.
        sb.append(border!= null ? " border=\""+border+"\"" : "");
        sb.append(cellpadding!= null ? " cellpadding=\""+cellpadding+"\"" : "");
        sb.append(cellspacing!= null ? " cellspacing=\""+cellspacing+"\"" : "");
        return sb.toString();
    }
    
    /**
     * Release all allocated resources.
     */
    public void release() {
        // Fields are cleared before super.release so a reused tag starts without the values of its
        // last use.
        border=null;
        cellpadding=null;
        cellspacing=null;
        super.release();
    }
}
