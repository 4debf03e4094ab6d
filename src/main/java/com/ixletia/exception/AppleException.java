/*
 * Checked framework exception that keeps its cause in its own field; getCause and getException
 * both return that field, so the message-only constructor leaves the cause null.
 */
package com.ixletia.exception;

public class AppleException extends Exception {
	private static final long serialVersionUID = -6536407514149180717L;
	
	private Throwable ex;

	public AppleException(String message) {
		super(message);
	}
	
	public AppleException(String message, Throwable ex) {
		super(message, ex);
		this.ex = ex;
	}
	
	public AppleException(Throwable ex) {
		super(ex);
		this.ex = ex;
	}
	
	public Throwable getException() {
		return ex;
	}
	
	public Throwable getCause() {
		return ex;
	}
}
