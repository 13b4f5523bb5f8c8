package com.brariLin.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The pictures picked for a new post, saved under SDPATH until the post is sent, and the ids the
 * server gave them ("id,id,...").
 */
public class FileUtils {

	public static String SDPATH = Environment.getExternalStorageDirectory() + "/BBTing/formats/";
	public static String ATTACHLIST = "";

	/** Saves the picture picked at uri as SDPATH/name.jpg and returns its path. */
	public static String savePicture(Context context, Uri uri, String name) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (bm == null) {
			throw new IOException("Cannot decode picture: " + uri);
		}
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
