/*
 * Question-posting screen for a topic. Each picked gallery picture goes through
 * FileUtils.savePicture, and the returned path is added to pictures, which backs the grid's
 * adapter. Sending hands those paths, the anonymous flag ("1" or "0"), the topic id, the content
 * and the title to CreateCircle.
 */
package com.brariLin.NewCircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.utils.FileUtils;
import com.brariLin.netUtil.CreateCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a question in a topic (extra "tid"): title, content, pictures picked from the gallery,
 * anonymous or not. CreateCircle uploads the pictures and creates the question, then closes this
 * screen.
 */
public class CreateCircleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set on each creation and never cleared here, so it holds the last screen created.
	 */
	public static CreateCircleActivity instance;

	private static final int PICK_PICTURE = 0;

	private String tId;
	private EditText title, content;
	private CheckBox anonymous;
	private List<String> pictures = new ArrayList<String>();
	private ArrayAdapter<String> pictureAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle);
		instance = this;
		tId = getIntent().getExtras().getString("tid");
		title = (EditText) findViewById(R.id.question_title);
		content = (EditText) findViewById(R.id.question_content);
		anonymous = (CheckBox) findViewById(R.id.anonymous);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.select_pic).setOnClickListener(this);
		pictureAdapter = new ArrayAdapter<String>(this, 0, pictures) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ImageView and a fresh decode on every call, with nothing recycled; the
				// grid's column width is the side of each square cell.
				ImageView image = new ImageView(CreateCircleActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				int side = ((GridView) parent).getColumnWidth();
				image.setLayoutParams(new AbsListView.LayoutParams(side, side));
				image.setImageBitmap(decodeSampled(getItem(position), side));
				return image;
			}
		};
		((GridView) findViewById(R.id.grid_view)).setAdapter(pictureAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.select_pic:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_PICTURE);
			break;
		case R.id.send:
			// Only the title is required; the content may be empty, and both are sent untrimmed.
			if (TextUtils.isEmpty(title.getText().toString().trim())) {
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			} else {
				new CreateCircle(this, pictures, anonymous.isChecked() ? "1" : "0", tId,
						content.getText().toString(), title.getText().toString()).doSendWork();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty pick is ignored; the current time in milliseconds makes each saved
		// name distinct.
		if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				pictures.add(FileUtils.savePicture(this, data.getData(), "question_" + System.currentTimeMillis()));
				pictureAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Decodes the file scaled down by a power of two that still keeps both sides at least side
	 * pixels.
	 */
	private static Bitmap decodeSampled(String path, int side) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the size and decodes no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample while the next halving still covers side. E.g. 4000x3000 with side
		// 300 goes to 2, 4, 8 and stops because 4000/16 = 250 is under 300, so 500x375 is decoded.
		// A side of 0 keeps the sample at 1.
		while (side > 0 && opts.outWidth / (sample * 2) >= side && opts.outHeight / (sample * 2) >= side) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
