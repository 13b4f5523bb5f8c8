package com.brariLin.common.utils;

/**
 * Plain holder read by SendPost. No field is checked or given a default.
 */
public class PostTask {
	
	public String uid;//发表人id
	public String title;//发表标题
	public String content;//发表内容
	public int tid;//点击哪个话题的发布 这个id就是哪个话题的id
	public String qid;//问题id
	public String file1;//文件路径1
	public String file2;//文件路径2
	public String file3;//文件路径3

}
