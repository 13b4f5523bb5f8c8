/*
 * Plain holder for one image group: its count, name and images.
 */
package com.brariLin.demo;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
