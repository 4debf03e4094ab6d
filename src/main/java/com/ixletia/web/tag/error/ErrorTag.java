/*
 * JSP tag that shows the exception found among the page's scoped attributes and logs it.
 * doStartTag reads the exception attribute, writes a short or full report to the page depending on
 * SystemProperty.APPLE_ERROR, logs the full trace in either case and skips the tag body; release
 * drops the held exception.
 */
package com.ixletia.web.tag.error;

import com.ixletia.common.SystemProperty;
import com.ixletia.exception.AppleException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;
import org.springframework.web.util.HtmlUtils;

/**
 * 自定义ErrorTag标签
 * 根据异常在界面展现错误信息
 *
 */
public class ErrorTag extends BodyTagSupport {

    private static final long serialVersionUID = 1L;
    
    private Exception ex;
    
    /**
     * The logger is named after AppleException rather than this tag.
     */
    private static Logger logger = Logger.getLogger(AppleException.class);

    @Override
    public int doStartTag() throws JspException {
        // findAttribute searches page, request, session and application scope in turn, and a
        // missing attribute stops the tag with a JspException.
        ex = (Exception) this.pageContext.findAttribute("exception");
        if(ex==null){
            throw new JspException("未找到Exception");
        }
        try {
            // Info mode shows only the class and HTML-escaped message; any other value adds the
            // stack trace and the direct cause with its own trace.
            if (SystemProperty.APPLE_ERROR.equals("Info")) {
                this.pageContext.getOut().println(ex.getClass()+" : "+HtmlUtils.htmlEscape(ex.getMessage())+"</br>");
            } else {
                this.pageContext.getOut().println(ex.getClass()+" : "+HtmlUtils.htmlEscape(ex.getMessage())+"</br>");
                for (StackTraceElement stack : ex.getStackTrace()) {
                    this.pageContext.getOut().println("&nbsp&nbsp&nbsp&nbspat "+stack.toString()+"</br>");
                }
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    this.pageContext.getOut().println("Caused by :" + HtmlUtils.htmlEscape(throwable.toString())+"</br>");
                    for (StackTraceElement stack : throwable.getStackTrace()) {
                        this.pageContext.getOut().println("&nbsp&nbsp&nbsp&nbspat "+stack.toString()+"</br>");
                    }
                }
            }
            
            // Logging happens in both modes and always covers the full trace and the direct cause.
            logger.error((ex.getClass()+" : "+ex.getMessage()));
            for (StackTraceElement stack : ex.getStackTrace()) {
            	logger.error("\tat "+stack.toString());
            }
            Throwable throwable = ex.getCause();
            if (throwable != null) {
                logger.error("Caused by :"+throwable.toString());
                for (StackTraceElement stack : throwable.getStackTrace()) {
                	logger.error("\tat "+stack.toString());
                }
            }

            
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e);
        }
        // SKIP_BODY keeps the tag body from being evaluated.
        return SKIP_BODY;
    }
    
    @Override
    public void release() {
        ex = null;
        super.release();
    }
}
