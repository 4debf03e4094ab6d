/*
 * Chooses an upload policy by name: date gives DatePolicyImpl, any other name gives
 * DefaultPolicyImpl, and the name must be non-null because equals is called on it.
 */
package com.ixletia.web.servlet.upload;

import com.ixletia.web.servlet.upload.impl.DatePolicyImpl;
import com.ixletia.web.servlet.upload.impl.DefaultPolicyImpl;

/**
 * 上传策略类
 * @ClassName: UploadPolicyFactory.java
 */
public class UploadPolicyFactory {
	public static UploadPolicy getPolicy(String policy){
		if(policy.equals("date")){
			return new DatePolicyImpl();
		}else{
			return new DefaultPolicyImpl();
		}
	}
}
