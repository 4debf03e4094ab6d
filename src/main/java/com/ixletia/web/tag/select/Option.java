/*
 * Represents one HTML option and renders it as markup. Its value and text are either literal
 * strings or, once a row object is attached through setVo, property names that getValue and
 * getText resolve on that object through LookupUtils. show() compares the resolved value and text
 * with the selected value and text to decide on the selected marker, and escapes output taken from
 * the row object.
 */
package com.ixletia.web.tag.select;

import com.ixletia.exception.AppleRuntimeException;
import com.ixletia.utils.reflect.LookupUtils;
import com.ixletia.web.tag.table.model.Cell;

import javax.servlet.jsp.tagext.BodyContent;

import org.apache.log4j.Logger;

public class Option {

    Logger logger = Logger.getLogger(Cell.class);
    private String value;
    private String text;
    private String selectedValue;
    private String selectedText;
    private BodyContent bodyContent;
    /**
     * Row object from the list; when non-null, value and text hold property names to read from it.
     */
    private Object vo;

    public Option(){}

    public Option(String value,String text){
        this.value = value;
        this.text = text;
    }

    public String show() {
        StringBuffer sb = new StringBuffer();
        try {
            String value = getValue();
            String text = getText();
            sb.append("	<option");
            // The value attribute is written only when the raw field is set, but the match uses
            // the resolved value, e.g. property "id" resolving to "7" with selectedValue "7" gives
            // value="7" selected.
            if (this.value != null) {
                sb.append(" value=\"" + escapeHtml(value) + "\"");
                if (selectedValue != null && selectedValue.equals(value)) {
                    sb.append(" selected");
                }
            }
            if (this.text != null && this.selectedText != null
                    && this.selectedText.equals(text)) {
                sb.append(" selected");
            }
            // Text resolved from a row object is escaped; literal text, such as a tag body, is
            // written unchanged.
            sb.append(">" + (vo != null ? escapeHtml(text) : text) + "</option>\n");
        } catch (AppleRuntimeException e) {
            logger.error("找不到" + this.value + "方法");
        }
        return sb.toString();
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. a<b becomes a&lt;b; null is
     * returned as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public Object getVo() {
        return vo;
    }

    public void setVo(Object vo) {
        this.vo = vo;
    }

    public BodyContent getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(BodyContent bodyContent) {
        this.bodyContent = bodyContent;
    }

    /**
     * With a row object the field is a property name and the property's string form is returned;
     * without one, or when the field is null, the field itself is returned.
     */
    public String getValue() {
        String str = this.value;
        if (vo != null) {
            str = str != null ? LookupUtils.getBeanProperty(vo, str).toString() : str;
        }
        return str;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        String str = this.text;
        if (vo != null) {
            str = str != null ? LookupUtils.getBeanProperty(vo, str).toString() : str;
        }
        return str;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
