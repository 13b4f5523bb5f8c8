package com.brariLin.common.utils;

/**
 * Shared constants that implementing classes can use unqualified.
 */
public interface MyData {

	public static final String AVATARURL = "http://forum.example/uploads/avatar";
	
	public static final int SUM = 10;
	
	public static final String topicIds[] = {"36", "37", "38"};
	
}
