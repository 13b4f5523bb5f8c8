package com.brariLin.picture;

import java.io.Serializable;

/**
 * 图片-常规实体类
 */
public class ImageItem implements Serializable{
	/** 图片文件路径 */
	public String imagePath;
	/** 缩略图路径  */
	public String thumbnailPath;
	/**是否选中*/
	public boolean isSelected = false;
	/**图片文件名*/
	public String imageId;

}
