/*
 * One image's ids, paths and selection flag; it is Serializable so lists of them can be carried in
 * an Intent extra.
 */
package com.brariLin.demo;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
