/*
 * Shared constants: an avatar path appended to the configured host, the number 10, and three topic
 * id strings.
 */
package com.brariLin.common.utils;

public interface MyData {

	public static final String AVATARURL = com.brariLin.BBTing.config.UrlUtils.HOST + "/media/uploads/avatar";
	
	public static final int SUM = 10;
	
	public static final String topicIds[] = {"36", "37", "38"};
	
}
