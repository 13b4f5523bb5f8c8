/*
 * Builds and sends a diary post about the doctor given by "did". The picture comes from the system
 * picker, is saved to a file by FileUtils in onActivityResult and previewed; the send button
 * requires both text and a saved picture, then hands every field to CreateQuestion. The static
 * instance lets that sender close this screen.
 */
package com.brariLin.note;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.utils.FileUtils;
import com.brariLin.netUtil.CreateQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a treatment diary about a doctor (extra "did"): the text, four ratings (satisfaction,
 * swelling, pain, scar) and one picture. CreateQuestion uploads the picture and posts the diary,
 * then closes this screen.
 */
public class CreateDiaryActivity extends BaseActivity implements View.OnClickListener {

	public static CreateDiaryActivity instance;

	private static final int PICK_PICTURE = 0;

	private String dId;
	private EditText content;
	private RatingBar satisfaction, tumidness, pain, scar;
	private CheckBox anonymous;
	private ImageView image;
	/**
	 * Path of the saved picture; null until a pick succeeds, and sending is refused while it is
	 * null. A later failed pick keeps the earlier path.
	 */
	private String picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_diary);
		instance = this;
		dId = getIntent().getExtras().getString("did");
		content = (EditText) findViewById(R.id.question_content);
		satisfaction = (RatingBar) findViewById(R.id.satisfaction);
		tumidness = (RatingBar) findViewById(R.id.tumidness);
		pain = (RatingBar) findViewById(R.id.pain);
		scar = (RatingBar) findViewById(R.id.scar);
		anonymous = (CheckBox) findViewById(R.id.anonymous);
		image = (ImageView) findViewById(R.id.image);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.select_pic).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.select_pic:
			// Opens the gallery for images only; the answer returns to onActivityResult under
			// PICK_PICTURE.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_PICTURE);
			break;
		case R.id.send:
			// The trimmed text is checked before the picture, so one tap shows at most one toast;
			// the text actually sent is the untrimmed one.
			if (TextUtils.isEmpty(content.getText().toString().trim())) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			} else if (picture == null) {
				Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
			} else {
				List<String> pictures = new ArrayList<String>();
				pictures.add(picture);
				// Anonymous travels as "1" or "0" and each of the four ratings as a whole-number
				// string, all in the order CreateQuestion's constructor takes them.
				new CreateQuestion(this, pictures, anonymous.isChecked() ? "1" : "0", dId,
						rating(satisfaction), rating(tumidness), rating(pain), rating(scar),
						content.getText().toString()).doSendWork();
			}
			break;
		}
	}

	/**
	 * Casting drops any fraction, so a bar showing 3.5 stars sends "3".
	 */
	private static String rating(RatingBar bar) {
		return String.valueOf((int) bar.getRating());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and answers without a URI are ignored. The file name carries the current
		// time in milliseconds so each pick gets its own file; an exception while saving or
		// showing it only shows the toast.
		if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				picture = FileUtils.savePicture(this, data.getData(), "diary_" + System.currentTimeMillis());
				image.setImageBitmap(BitmapFactory.decodeFile(picture));
			} catch (Exception e) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
