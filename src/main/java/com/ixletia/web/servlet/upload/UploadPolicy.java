/*
 * Picks the target directory and stored file name for an upload.
 */
package com.ixletia.web.servlet.upload;

public interface UploadPolicy {
	public String getDir();
	public String getName(String name);
}
