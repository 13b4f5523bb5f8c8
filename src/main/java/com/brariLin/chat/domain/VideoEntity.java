/*
 * Plain holder for a video's ID, title, duration, size and file path.
 */
package com.brariLin.chat.domain;

public class VideoEntity
{
	public int ID;
	public String title;
	public int duration;
	public int size;
	public String filePath;
}
