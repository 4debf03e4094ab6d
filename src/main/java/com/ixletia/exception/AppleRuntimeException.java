/*
 * Unchecked counterpart of AppleException; the cause-only constructor sets the fixed message
 * "appleframe出错" rather than deriving a message from the cause.
 */
package com.ixletia.exception;

public class AppleRuntimeException extends RuntimeException {
	private static final long serialVersionUID = -6673655902125106122L;
	
	public AppleRuntimeException() {
		super();
	}
	
	public AppleRuntimeException(String message) {
		super(message);
	}
	
	public AppleRuntimeException(String message, Throwable ex) {
		super(message, ex);
	}
	
	public AppleRuntimeException(Throwable ex) {
		super("appleframe出错", ex);
	}
}
