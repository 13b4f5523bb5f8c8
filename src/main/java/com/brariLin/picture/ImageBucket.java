package com.brariLin.picture;

import java.util.List;

/**
 * 图片文件夹实体类
 */
public class ImageBucket {

	/** 图片个数 */
	public int count = 0;
	/** 图片集合 */
	public List<ImageItem> imageList;
	/** 文件夹名称 */
	public String bucketName;

}
