/*
 * Full-screen picture pager. Each URL in the "urls" extra becomes an ImageView loaded by the
 * Universal Image Loader, with a PhotoViewAttacher for zooming. The views go to MyViewPagerAdapter
 * as pages, in the same order.
 */
package com.brariLin.NewCircle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.photoview.PhotoViewAttacher;
import com.brariLin.homePage.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a text (extra "urls"), one per page, opened at the one tapped (extra
 * "location"); each can be pinch-zoomed, and a tap closes the screen.
 */
public class ShowPhotoActivity extends BaseActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_photo);
		Bundle extras = getIntent().getExtras();
		// The extra must hold an ArrayList of Strings; the cast is unchecked.
		ArrayList<String> urls = (ArrayList<String>) extras.getSerializable("urls");
		List<ImageView> pages = new ArrayList<ImageView>();
		for (String url : urls) {
			ImageView image = new ImageView(this);
			ImageLoader.getInstance().displayImage(url, image);
			new PhotoViewAttacher(image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			pages.add(image);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyViewPagerAdapter(this, pages));
		// Must follow setAdapter, since a ViewPager without an adapter ignores it; a missing
		// "location" opens the first page.
		pager.setCurrentItem(extras.getInt("location"));
	}
}
