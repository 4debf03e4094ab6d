package com.ixletia.utils.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON的是否注解
 * <p>
 * 输出规则如下
 * <p>
 * 1,表明:@AnnJsonBoolean
 * <p>
 * 2,用于程序中所有成员变量前
 * <p>
 * 功能：ixletia 自动转换为动态DATA数据
 *
 */
@Target(value={ ElementType.METHOD,ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnJsonBoolean {
	
	/**
	 * 相应是为是时输出
	 */
	public String trueValue();
	
	/**
	 * 相应是为否时输出
	 */
	public String falseValue();
	
}
