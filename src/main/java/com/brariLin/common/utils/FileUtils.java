package com.brariLin.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The pictures picked for a new post, saved under SDPATH until the post is sent, and the ids the
 * server gave them ("id,id,...").
 */
public class FileUtils {

	public static String SDPATH = Environment.getExternalStorageDirectory() + "/BBTing/formats/";
	public static String ATTACHLIST = "";

	/** Saves a picture as SDPATH/name.jpg and returns its path. */
	public static String saveBitmap(Bitmap bm, String name) throws IOException {
		File dir = new File(SDPATH);
		dir.mkdirs();
		File f = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return f.getPath();
	}

	/** Deletes the saved pictures of the post just sent, and their ids. */
	public static void deleteDir() {
		File[] files = new File(SDPATH).listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		ATTACHLIST = "";
	}
}
