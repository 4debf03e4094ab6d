/*
 * Stores uploads in a directory named by the current date as yyyyMMdd between two separators, and
 * keeps the file name unchanged.
 */
package com.ixletia.web.servlet.upload.impl;

import com.ixletia.utils.date.DateUtils;
import com.ixletia.web.servlet.upload.UploadPolicy;

import java.io.File;

public class DatePolicyImpl implements UploadPolicy{

	@Override
	public String getDir() {
		return File.separator+DateUtils.getShortCurrentDate("yyyyMMdd")+File.separator;
	}

	@Override
	public String getName(String name) {
		return name;
	}

}
