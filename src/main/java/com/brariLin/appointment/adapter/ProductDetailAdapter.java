/*
 * Shows one product's detail as a fixed four-row list, each row with its own layout and view
 * holder. Row 0 is a swipeable pager of the first covers with indicator dots, and row 1 shows name
 * and prices. Row 2 shows the hospital and row 3 shows the doctor with any remaining covers.
 * getView creates a holder when a row is first inflated and reads it back from the view's tag when
 * the row is recycled. Clicks on the hospital and doctor areas come back to onClick, which starts
 * the matching home activity.
 */
package com.brariLin.appointment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.appointment.model.Cover;
import com.brariLin.appointment.model.Hospital;
import com.brariLin.appointment.model.ProductDetail;
import com.brariLin.homePage.adapter.MyViewPagerAdapter;
import com.brariLin.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.homePage.hospitalFragment.HospitalHomeActivity;
import com.brariLin.homePage.model.Doctor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Set to the most recently constructed adapter at the end of the constructor.
	 */
	public static ProductDetailAdapter instance;

	private ProductDetail productDetail;
	private Activity activity;
	private LayoutInflater layoutInflater;
	
	private Doctor doctor;
	private Hospital hospital;
	/**
	 * The first four entries feed the row 0 pager and any entries after index 3 feed the image
	 * strip in row 3.
	 */
	private List<Cover> coverList;
	
	public ProductDetailAdapter(Activity activity, ProductDetail productDetail){
		
		this.activity = activity;
		this.productDetail = productDetail;
		
		// These three values are read from productDetail only here, and all rows bind from these
		// copies of the references.
		coverList = productDetail.getCoverList();
		doctor = productDetail.getDoctor();
		hospital = productDetail.getHospital();
		
		layoutInflater = activity.getLayoutInflater();
		
		instance = this;
	}
	
	@Override
	public int getCount() {
		// There are always four rows, one per layout, so positions run 0 to 3.
		return 4;
	}

	
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		
		// Each of positions 0 to 3 is its own type, which stays inside the range 0 to
		// getViewTypeCount()-1 that the list requires. Any other position gives -1, and getView
		// then binds nothing.
		return position<4?position:-1;
	}

	
	@Override
	public int getViewTypeCount() {
		
		return 4;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView0, ViewGroup arg2) {

		// The holder cast from the tag relies on the list handing back only views of the same
		// type, which the one-type-per-position mapping ensures.
		int viewType = getItemViewType(position);

		ViewHolder1 viewHolder1 = null;
		ViewHolder2 viewHolder2 = null;
		ViewHolder3 viewHolder3 = null;
		
		if (convertView0 == null)
			switch (viewType) {
			case 0:
				
				convertView0 = layoutInflater.inflate(R.layout.listitem_product_detail1, null);
				// This holder goes into the adapter field rather than a local, so
				// MyPageChangeListener can reach its dots.
				viewHolder0 = new ViewHolder0(activity, convertView0);
				viewHolder0.viewPager = (ViewPager) convertView0.findViewById(R.id.vp);
				// The pager's pages are the up to four cover ImageViews built in the ViewHolder0
				// constructor.
				viewHolder0.viewPager.setAdapter(new MyViewPagerAdapter(activity, viewHolder0.imageViews));
				viewHolder0.viewPager.setOnPageChangeListener(new MyPageChangeListener());
				convertView0.setTag(viewHolder0);
				
				break;
			case 1:
				viewHolder1 = new ViewHolder1();
				
				convertView0 = layoutInflater.inflate(R.layout.listitem_product_detail2, null);
				viewHolder1.title = (TextView) convertView0.findViewById(R.id.title);
				viewHolder1.price = (TextView) convertView0.findViewById(R.id.price);
				viewHolder1.doctors = (TextView) convertView0.findViewById(R.id.doctors);
				viewHolder1.originalPrice = (TextView) convertView0.findViewById(R.id.original_price);
				viewHolder1.discountPrice = (TextView) convertView0.findViewById(R.id.discount_price);
				
				convertView0.setTag(viewHolder1);
				break;

			case 2:
				viewHolder2 = new ViewHolder2();

				convertView0 = layoutInflater.inflate(R.layout.listitem_product_detail3, null);
				viewHolder2.hospitalIcon = (CircleImageView) convertView0.findViewById(R.id.hospital_icon);
				viewHolder2.hospitalName = (TextView) convertView0.findViewById(R.id.hospital_name);
				viewHolder2.praise = (TextView) convertView0.findViewById(R.id.praise);
				viewHolder2.popularity = (TextView) convertView0.findViewById(R.id.popularity);
				viewHolder2.active = (TextView) convertView0.findViewById(R.id.active);
				viewHolder2.goHospital = (View) convertView0.findViewById(R.id.go_hosiptal);
				
				convertView0.setTag(viewHolder2);
				break;

			case 3:
				
				viewHolder3 = new ViewHolder3();
				convertView0 = layoutInflater.inflate(R.layout.listitem_product_detail4, null);
				viewHolder3.doctorButton = convertView0.findViewById(R.id.doctor_button);
				viewHolder3.images = (LinearLayout) convertView0.findViewById(R.id.images);
				viewHolder3.userIcon = (CircleImageView) convertView0.findViewById(R.id.user_icon);
				viewHolder3.doctorName = (TextView) convertView0.findViewById(R.id.doctor_name);
				viewHolder3.sex = (ImageView) convertView0.findViewById(R.id.sex);
				viewHolder3.authentication = (ImageView) convertView0.findViewById(R.id.authentication);
				viewHolder3.ziZhi = (TextView) convertView0.findViewById(R.id.zi_zhi);
				viewHolder3.hospital = (TextView) convertView0.findViewById(R.id.hospital);
				
				convertView0.setTag(viewHolder3);
				
				break;
				

			default:
				break;
			}
		else {
			switch (viewType) {
			case 0:
				viewHolder0 = (ViewHolder0) convertView0.getTag();
				break;

			case 1:
				viewHolder1 = (ViewHolder1) convertView0.getTag();
				break;

			case 2:
				viewHolder2 = (ViewHolder2) convertView0.getTag();
				break;

			
			case 3:
				viewHolder3 = (ViewHolder3) convertView0.getTag();
				break;

			default:
				break;
			}
		}

		switch (viewType) {
		// Row 0 needs no per-bind work because its pages and listener were attached when the view
		// was built.
		case 0:

			break;
		case 1:
			viewHolder1.title.setText(productDetail.getName());
			viewHolder1.price.setText(productDetail.getPrice());
			viewHolder1.doctors.setText(doctor.name);
			viewHolder1.originalPrice.setText(productDetail.getOriginalPrice());
			viewHolder1.discountPrice.setText(productDetail.getDiscountPrice());
			// Strike-through is added to the paint's existing flags.
			viewHolder1.originalPrice.setPaintFlags(viewHolder1.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			break;

		case 2:
			ImageLoader.getInstance().displayImage(hospital.avatarFile, viewHolder2.hospitalIcon);
			viewHolder2.hospitalName.setText(hospital.name);
			viewHolder2.praise.setText(hospital.praise + "");
			viewHolder2.popularity.setText(hospital.popularity + "");
			viewHolder2.active.setText(hospital.active + "");
			// This adapter is the listener, and onClick tells the two clickable areas apart by
			// view id.
			viewHolder2.goHospital.setOnClickListener(this);
			
			break;

		case 3:
			
			// A recycled row still holds the images from its last bind, so they are cleared before
			// new ones are added.
			viewHolder3.images.removeAllViews();
			// For example, six covers run i from 0 to 1 and add covers 4 and 5. With four or fewer
			// covers, size()-4 is at most 0 and nothing is added.
			for (int i = 0; i < coverList.size() - 4; i++) {
				ImageView imageView = new ImageView(activity);
				ImageLoader.getInstance().displayImage(coverList.get(i + 4).getUrl(), imageView);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				viewHolder3.images.addView(imageView);
			}

			viewHolder3.doctorButton.setOnClickListener(this);
			
			// A null, empty or literal "null" avatar path falls back to the default avatar on the
			// configured host.
			if(doctor.avatarFile != null && !doctor.avatarFile.equals("")&&!doctor.avatarFile.equals("null")){
				ImageLoader.getInstance().displayImage(doctor.avatarFile, viewHolder3.userIcon);
				
			}else{
				ImageLoader.getInstance().displayImage(com.brariLin.BBTing.config.UrlUtils.HOST + "/media/avatar/default.jpg", viewHolder3.userIcon);
				
			}
				
			// Sex code "1" shows the boy drawable and any other value shows the girl drawable.
			// doctor.sex must not be null.
			if (doctor.sex.equals("1"))
				viewHolder3.sex.setImageResource(R.drawable.boy);
			else
				viewHolder3.sex.setImageResource(R.drawable.girl);
			viewHolder3.doctorName.setText(doctor.name);
			viewHolder3.ziZhi.setText(doctor.qualification);
			// This uses the doctor's own hospital reference, not the adapter's hospital field.
			viewHolder3.hospital.setText(doctor.hospital.name);
			
			break;
		

		default:
			break;
		}

		return convertView0;
	}
	

	@Override
	public void onClick(View v) {

		Intent i = new Intent();
		Bundle b = new Bundle();
		
		// Only the hospital button and the doctor button are registered with this listener. Other
		// ids do nothing.
		switch (v.getId()) {
		
		case R.id.go_hosiptal:
			b.putString("hid", hospital.hospitalId);
			i.putExtras(b);
			i.setClass(activity, HospitalHomeActivity.class);
			activity.startActivity(i);
			break;
			
		case R.id.doctor_button:
			// The whole Doctor goes across as a Parcelable under "doctor", while the hospital is
			// sent only by its id under "hid".
			b.putParcelable("doctor", doctor);
			i.putExtras(b);
			i.setClass(activity, DoctorHomeActivity.class);
			activity.startActivity(i);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Holds the view references for the doctor row, filled once at inflation.
	 */
	static class ViewHolder3{
		public TextView hospital;
		public TextView ziZhi;
		public ImageView authentication;
		public ImageView sex;
		public TextView doctorName;
		public CircleImageView userIcon;
		private LinearLayout images;
		private View doctorButton;
	}
	
	static class ViewHolder2{
		private TextView active;
		private TextView popularity;
		private TextView praise;
		private TextView hospitalName;
		private CircleImageView hospitalIcon;
		private View goHospital;
	}
	
	static class ViewHolder1{
		private TextView title;
		private TextView price;
		private TextView doctors;
		private TextView originalPrice;
		private TextView discountPrice;
		
	}
	
	/**
	 * Null until row 0 is first built. Afterwards it is reassigned on each bind of row 0, and the
	 * page listener reads it.
	 */
	private ViewHolder0 viewHolder0 = null;
	
	/**
	 * This is a non-static inner class because its constructor reads the adapter's coverList. It
	 * builds up to the first four cover images and collects the four indicator dots.
	 */
	class ViewHolder0 {

		private ViewPager viewPager;
		private List<View> dots;
		private List<ImageView> imageViews = new ArrayList<ImageView>();
		private int currentItem = 0;

		public ViewHolder0(Activity activity, View view) {

			// At most four entries of coverList are used; with fewer, only those are shown.
			for (int i = 0; i < Math.min(4, coverList.size()); i++) {
				ImageView imageView = new ImageView(activity);
				ImageLoader.getInstance().displayImage(coverList.get(i).getUrl(), imageView);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageViews.add(imageView);
			}
			
			// The four dots are listed in page order, so a pager position indexes its own dot.
			dots = new ArrayList<View>();
			dots.add(view.findViewById(R.id.v_dot0));
			dots.add(view.findViewById(R.id.v_dot1));
			dots.add(view.findViewById(R.id.v_dot2));
			dots.add(view.findViewById(R.id.v_dot3));
		}
	}

	/**
	 * Keeps the last selected page so that only two dots are redrawn per change. For example,
	 * moving from page 0 to page 2 resets dot 0, highlights dot 2 and stores 2.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Starts at 0 to match the pager's first page.
		 */
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int position) {

			viewHolder0.currentItem = position;
			viewHolder0.dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			viewHolder0.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
			
		}
	}
}
