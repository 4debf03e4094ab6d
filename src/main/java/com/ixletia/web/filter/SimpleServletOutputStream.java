/*
 * A servlet output stream that collects written bytes in memory instead of sending them on. The
 * content is read back with toString or discarded with reset.
 */
package com.ixletia.web.filter;

import java.io.ByteArrayOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

public class SimpleServletOutputStream extends ServletOutputStream {
	ByteArrayOutputStream outputStream = null;

	public SimpleServletOutputStream() {
		outputStream = new ByteArrayOutputStream();
	}

	@Override
	public void write(int b) {
		outputStream.write(b);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void setWriteListener(WriteListener writeListener) {
	}

	/**
	 * The buffer is decoded with the platform default charset.
	 */
	public String toString() {
		return outputStream.toString();
	}

	public void reset() {
		outputStream.reset();
	}
}
