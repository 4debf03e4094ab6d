package com.ixletia.web.servlet.upload.impl;

import com.ixletia.web.servlet.upload.UploadPolicy;

public class DefaultPolicyImpl implements UploadPolicy{

	@Override
	public String getDir() {
		return "\\";
	}

	@Override
	public String getName(String name) {
		return name;
	}
}
