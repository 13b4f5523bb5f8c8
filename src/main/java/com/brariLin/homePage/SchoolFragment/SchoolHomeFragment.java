/*
 * Renders the introduction page for one school from the SchoolDetail handed to its constructor,
 * making no request of its own. onCreateView inflates the layout and calls findViews, which looks
 * up the rating images and text fields and then fills them in one pass. setStar turns the praise,
 * popularity and active scores into rows of visible images, and the text fields take the school's
 * business, qualification, address, phone and introduction. Because findViews reads school, the
 * fragment must be created through the two-argument constructor; @SuppressLint("ValidFragment")
 * lets lint accept that non-default constructor.
 */
package com.brariLin.homePage.SchoolFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.homePage.model.SchoolDetail;

/**
 * 首页
 */
@SuppressLint("ValidFragment")
public class SchoolHomeFragment extends Fragment {
	private Activity activity;
	private View v;
	private SchoolDetail school;
	private AsyncHttpClient client;
	private RequestParams params;
	private ImageView praise1;
	private ImageView praise2;
	private ImageView praise3;
	private ImageView praise4;
	private ImageView praise5;
	private ImageView popularity1;
	private ImageView popularity2;
	private ImageView popularity3;
	private ImageView popularity4;
	private ImageView popularity5;
	private ImageView active1;
	private ImageView active2;
	private ImageView active3;
	private ImageView active4;
	private ImageView active5;
	private TextView address;
	private TextView business;
	private TextView qualification;
	private TextView phone;
	private TextView introduce;
	private ScrollView myScrollView;

	/**
	 * Called when the school page's pager builds its first page; it chains to the no-argument
	 * constructor and keeps both references for the fragment's lifetime.
	 */
	public SchoolHomeFragment(Activity activity,SchoolDetail school){
		this();
		this.activity = activity;
		this.school=school;
	}

	/**
	 * The framework instantiates fragments through this public no-argument constructor when it
	 * rebuilds them, and an instance made this way has school set to null.
	 */
	public SchoolHomeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself; attaching here would add it twice.
		v = inflater.inflate(R.layout.fragment_park_home, container, false);
		myScrollView = (ScrollView) v.findViewById(R.id.my_scroll);
		// v has to be assigned first, since every lookup in findViews searches inside it.
		findViews();
		return v;
	}

	/**
	 * Looks up every view before filling any, so setStar can rely on all fifteen rating images
	 * already being found.
	 */
	private void findViews() {
		praise1 = (ImageView) v.findViewById(R.id.praise1);
		praise2 = (ImageView) v.findViewById(R.id.praise2);
		praise3 = (ImageView) v.findViewById(R.id.praise3);
		praise4 = (ImageView) v.findViewById(R.id.praise4);
		praise5 = (ImageView) v.findViewById(R.id.praise5);
		popularity1 = (ImageView) v.findViewById(R.id.popularity1);
		popularity2 = (ImageView) v.findViewById(R.id.popularity2);
		popularity3 = (ImageView) v.findViewById(R.id.popularity3);
		popularity4 = (ImageView) v.findViewById(R.id.popularity4);
		popularity5 = (ImageView) v.findViewById(R.id.popularity5);
		active1 = (ImageView) v.findViewById(R.id.active1);
		active2 = (ImageView) v.findViewById(R.id.active2);
		active3 = (ImageView) v.findViewById(R.id.active3);
		active4 = (ImageView) v.findViewById(R.id.active4);
		active5 = (ImageView) v.findViewById(R.id.active5);
		qualification = (TextView) v.findViewById(R.id.qualification);
		business = (TextView) v.findViewById(R.id.business);
		address = (TextView) v.findViewById(R.id.address);
		phone = (TextView) v.findViewById(R.id.phone);
		introduce = (TextView) v.findViewById(R.id.introduce);
		// 设置星星数
		setStar(school.praise, school.popularity,
				school.active);
		// These four fields are passed to their TextViews as they come; only the introduction
		// below gets a placeholder.
		business.setText(school.business);
		qualification.setText(school.qualification);
		address.setText(school.address);
		phone.setText(school.phone);
		// Treats null, the literal text "null" and the empty string alike as no introduction and
		// shows the placeholder "暂无" ("none yet") instead. The null check comes first, so equals
		// is never called on a null reference.
		if (school.introduce==null||school.introduce.equals("null")||school.introduce.equals("")) {
			introduce.setText("暂无");
		} else {
			introduce.setText(school.introduce);
		}
	}

	/**
	 * Each of the three switches handles one score. For a value n from 1 to 5 it shows the first n
	 * images of its row and hides the rest with INVISIBLE, which keeps their space so the row does
	 * not shift. For example, a praise of 3 leaves praise1 to praise3 visible and praise4 and
	 * praise5 invisible. A score of 0 shows one image, the same as 1, and any value outside 0 to 5
	 * matches no case and leaves the row as the layout set it.
	 */
	private void setStar(int size1, int size2, int size3) {

		switch (size1) {
		case 0:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.INVISIBLE);
			praise3.setVisibility(View.INVISIBLE);
			praise4.setVisibility(View.INVISIBLE);
			praise5.setVisibility(View.INVISIBLE);
			break;
		case 1:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.INVISIBLE);
			praise3.setVisibility(View.INVISIBLE);
			praise4.setVisibility(View.INVISIBLE);
			praise5.setVisibility(View.INVISIBLE);
			break;
		case 2:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.VISIBLE);
			praise3.setVisibility(View.INVISIBLE);
			praise4.setVisibility(View.INVISIBLE);
			praise5.setVisibility(View.INVISIBLE);
			break;
		case 3:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.VISIBLE);
			praise3.setVisibility(View.VISIBLE);
			praise4.setVisibility(View.INVISIBLE);
			praise5.setVisibility(View.INVISIBLE);
			break;
		case 4:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.VISIBLE);
			praise3.setVisibility(View.VISIBLE);
			praise4.setVisibility(View.VISIBLE);
			praise5.setVisibility(View.INVISIBLE);
			break;
		case 5:
			praise1.setVisibility(View.VISIBLE);
			praise2.setVisibility(View.VISIBLE);
			praise3.setVisibility(View.VISIBLE);
			praise4.setVisibility(View.VISIBLE);
			praise5.setVisibility(View.VISIBLE);
			break;
		}
		switch (size2) {
		case 0:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.INVISIBLE);
			popularity3.setVisibility(View.INVISIBLE);
			popularity4.setVisibility(View.INVISIBLE);
			popularity5.setVisibility(View.INVISIBLE);
			break;
		case 1:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.INVISIBLE);
			popularity3.setVisibility(View.INVISIBLE);
			popularity4.setVisibility(View.INVISIBLE);
			popularity5.setVisibility(View.INVISIBLE);
			break;
		case 2:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.VISIBLE);
			popularity3.setVisibility(View.INVISIBLE);
			popularity4.setVisibility(View.INVISIBLE);
			popularity5.setVisibility(View.INVISIBLE);
			break;
		case 3:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.VISIBLE);
			popularity3.setVisibility(View.VISIBLE);
			popularity4.setVisibility(View.INVISIBLE);
			popularity5.setVisibility(View.INVISIBLE);
			break;
		case 4:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.VISIBLE);
			popularity3.setVisibility(View.VISIBLE);
			popularity4.setVisibility(View.VISIBLE);
			popularity5.setVisibility(View.INVISIBLE);
			break;
		case 5:
			popularity1.setVisibility(View.VISIBLE);
			popularity2.setVisibility(View.VISIBLE);
			popularity3.setVisibility(View.VISIBLE);
			popularity4.setVisibility(View.VISIBLE);
			popularity5.setVisibility(View.VISIBLE);
			break;
		}
		switch (size3) {
		case 0:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.INVISIBLE);
			active3.setVisibility(View.INVISIBLE);
			active4.setVisibility(View.INVISIBLE);
			active5.setVisibility(View.INVISIBLE);
			break;
		case 1:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.INVISIBLE);
			active3.setVisibility(View.INVISIBLE);
			active4.setVisibility(View.INVISIBLE);
			active5.setVisibility(View.INVISIBLE);
			break;
		case 2:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.VISIBLE);
			active3.setVisibility(View.INVISIBLE);
			active4.setVisibility(View.INVISIBLE);
			active5.setVisibility(View.INVISIBLE);
			break;
		case 3:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.VISIBLE);
			active3.setVisibility(View.VISIBLE);
			active4.setVisibility(View.INVISIBLE);
			active5.setVisibility(View.INVISIBLE);
			break;
		case 4:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.VISIBLE);
			active3.setVisibility(View.VISIBLE);
			active4.setVisibility(View.VISIBLE);
			active5.setVisibility(View.INVISIBLE);
			break;
		case 5:
			active1.setVisibility(View.VISIBLE);
			active2.setVisibility(View.VISIBLE);
			active3.setVisibility(View.VISIBLE);
			active4.setVisibility(View.VISIBLE);
			active5.setVisibility(View.VISIBLE);
			break;
		}
	}
}
