/*
 * Stores uploads directly under the root separator and keeps the file name unchanged.
 */
package com.ixletia.web.servlet.upload.impl;

import com.ixletia.web.servlet.upload.UploadPolicy;

import java.io.File;

public class DefaultPolicyImpl implements UploadPolicy{

	@Override
	public String getDir() {
		return File.separator;
	}

	@Override
	public String getName(String name) {
		return name;
	}
}
