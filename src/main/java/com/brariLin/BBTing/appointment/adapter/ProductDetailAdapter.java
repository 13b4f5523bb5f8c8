/*
 * Renders one ProductDetail as a fixed list of four rows, each with its own layout and view type:
 * a cover carousel, name and prices, a hospital card, and a doctor card with the remaining cover
 * images. Because every position is its own type, a recycled view always carries the holder built
 * for that row. Covers 0 to 3 become carousel pages, and MyPageChangeListener moves the focus dot
 * through the shared viewHolder0 field. Covers from index 4 onward are appended under the doctor
 * card. The adapter handles its own clicks, opening the hospital home by id or the doctor home
 * with the whole Doctor.
 */
package com.brariLin.BBTing.appointment.adapter;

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
import com.brariLin.BBTing.appointment.model.Cover;
import com.brariLin.BBTing.appointment.model.Hospital;
import com.brariLin.BBTing.appointment.model.ProductDetail;
import com.brariLin.BBTing.homePage.adapter.MyViewPagerAdapter;
import com.brariLin.BBTing.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.BBTing.homePage.hospitalFragment.HospitalHomeActivity;
import com.brariLin.BBTing.homePage.model.Doctor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private Activity activity;
    private ProductDetail productDetail;
    /**
     * Taken from productDetail in the constructor; getView reads these fields rather than asking
     * productDetail again.
     */
    private List<Cover> coverList;
    private Doctor doctor;
    private Hospital hospital;

    public ProductDetailAdapter(Activity activity, ProductDetail productDetail) {
        this.activity = activity;
        this.productDetail = productDetail;
        coverList = productDetail.getCoverList();
        doctor = productDetail.getDoctor();
        hospital = productDetail.getHospital();
        this.layoutInflater = activity.getLayoutInflater();
        // The static field always points at the most recently constructed adapter, and through it
        // at that adapter's activity.
        instance = this;
    }

    public static ProductDetailAdapter instance;
    /**
     * Shared with MyPageChangeListener, which reads it on each page change; it is reassigned
     * whenever row 0 is inflated or rebound.
     */
    private ViewHolder0 viewHolder0 = null;

    @Override
    public int getCount() {
        // Always four rows, whatever the data holds.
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
        // Positions 0 to 3 map straight to types 0 to 3; -1 is not reached while getCount returns
        // 4.
        return position >= 4 ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct types returned above, or the list's recycler could
        // hand back a view of the wrong type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        // A first-time row inflates its layout and stores its holder as the tag; a recycled view
        // of the same type gets its holder back from the tag.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = layoutInflater.inflate(R.layout.listitem_product_detail1, null);
                    viewHolder0 = new ViewHolder0(activity, convertView);
                    viewHolder0.viewPager = (ViewPager) convertView.findViewById(R.id.vp);
                    // The pager's pages are the ImageViews that the ViewHolder0 constructor built,
                    // so the carousel is filled once per inflation.
                    viewHolder0.viewPager.setAdapter(new MyViewPagerAdapter(activity, viewHolder0.imageViews));// 设置填充ViewPager页面的适配器
                    viewHolder0.viewPager.setOnPageChangeListener(new MyPageChangeListener());
                    convertView.setTag(viewHolder0);
                    break;
                case 1:
                    viewHolder1 = new ViewHolder1();
                    convertView = layoutInflater.inflate(R.layout.listitem_product_detail2, null);
                    viewHolder1.title = (TextView) convertView.findViewById(R.id.title);
                    viewHolder1.price = (TextView) convertView.findViewById(R.id.price);
                    viewHolder1.doctors = (TextView) convertView.findViewById(R.id.doctors);
                    viewHolder1.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
                    viewHolder1.discountPrice = (TextView) convertView.findViewById(R.id.discount_price);
                    convertView.setTag(viewHolder1);
                    break;
                case 2:
                    viewHolder2 = new ViewHolder2();
                    convertView = layoutInflater.inflate(R.layout.listitem_product_detail3, null);
                    viewHolder2.hospitalIcon = (CircleImageView) convertView.findViewById(R.id.hospital_icon);
                    viewHolder2.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
                    viewHolder2.praise = (TextView) convertView.findViewById(R.id.praise);
                    viewHolder2.popularity = (TextView) convertView.findViewById(R.id.popularity);
                    viewHolder2.active = (TextView) convertView.findViewById(R.id.active);
                    viewHolder2.goHospital = convertView.findViewById(R.id.go_hosiptal);
                    convertView.setTag(viewHolder2);
                    break;
                case 3:
                    viewHolder3 = new ViewHolder3();
                    convertView = layoutInflater.inflate(R.layout.listitem_product_detail4, null);
                    viewHolder3.doctorButton = convertView.findViewById(R.id.doctor_button);
                    viewHolder3.images = (LinearLayout) convertView.findViewById(R.id.images);
                    viewHolder3.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
                    viewHolder3.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
                    viewHolder3.sex = (ImageView) convertView.findViewById(R.id.sex);
                    viewHolder3.authentication = (ImageView) convertView.findViewById(R.id.authentication);
                    viewHolder3.ziZhi = (TextView) convertView.findViewById(R.id.zi_zhi);
                    viewHolder3.hospital = (TextView) convertView.findViewById(R.id.hospital);
                    convertView.setTag(viewHolder3);
                    break;

            }
        } else {
            switch (type) {
                case 0:
                    viewHolder0 = (ViewHolder0) convertView.getTag();
                    break;
                case 1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case 3:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }
        // Type 0 needs no binding here, because its pages were loaded when the holder was created.
        switch (type) {
            case 1:
                viewHolder1.title.setText(productDetail.getName());
                viewHolder1.price.setText(productDetail.getPrice());
                // The doctor must not be null; row 1 and row 3 both read from it.
                viewHolder1.doctors.setText(doctor.name);
                viewHolder1.originalPrice.setText(productDetail.getOriginalPrice());
                viewHolder1.discountPrice.setText(productDetail.getDiscountPrice());
                // Strike-through is added to the paint's flags already there rather than replacing
                // the whole flag set.
                viewHolder1.originalPrice.getPaint().setFlags(viewHolder1.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 2:
                ImageLoader.getInstance().displayImage(hospital.avatarFile, viewHolder2.hospitalIcon);
                viewHolder2.hospitalName.setText(hospital.name);
                // Concatenating with an empty string passes a String, so the value shows as text
                // rather than being taken as a resource id if the field is an int.
                viewHolder2.praise.setText("" + hospital.praise);
                viewHolder2.popularity.setText("" + hospital.popularity);
                viewHolder2.active.setText("" + hospital.active);
                viewHolder2.goHospital.setOnClickListener(this);
                break;
            case 3:
                // Cleared first because a recycled row-3 view would otherwise collect another set
                // of images on every bind.
                viewHolder3.images.removeAllViews();
                // Takes covers from index 4 on: with 7 covers i runs 0 to 2 and loads covers 4, 5
                // and 6; with 4 or fewer the bound is 0 or less and nothing is added.
                for (int i = 0; i < coverList.size() - 4; i++) {
                    ImageView imageView = new ImageView(activity);
                    ImageLoader.getInstance().displayImage(coverList.get(i + 4).getUrl(), imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    viewHolder3.images.addView(imageView);
                }
                viewHolder3.doctorButton.setOnClickListener(this);
                // A null, empty or literal "null" avatar path falls back to a fixed default avatar
                // URL.
                if (doctor.avatarFile != null && !doctor.avatarFile.equals("") && !doctor.avatarFile.equals("null")) {
                    ImageLoader.getInstance().displayImage(doctor.avatarFile, viewHolder3.userIcon);
                } else
                    ImageLoader
                            .getInstance()
                            .displayImage(
                                    "http://images.example/avatar/default/1",
                                    viewHolder3.userIcon);
                // Sex "2" gets the boy icon and any other value the girl icon; sex must not be
                // null, since equals is called on it.
                if (doctor.sex.equals("2"))
                    viewHolder3.sex.setImageResource(R.drawable.boy);
                else
                    viewHolder3.sex.setImageResource(R.drawable.girl);
                viewHolder3.doctorName.setText(doctor.name);
                viewHolder3.ziZhi.setText(doctor.qualification);
                // The doctor's hospital must not be null.
                viewHolder3.hospital.setText(doctor.hospital.name);
                break;
        }
        return convertView;
    }

    /**
     * 卡片循环
     */
    class ViewHolder0 {
        private ViewPager viewPager;

        private List<ImageView> imageViews = new ArrayList<>();

        // 装滚动的点的List
        private List<View> dots;

        private int currentItem = 0;

        /**
         * Inner rather than static because the constructor reads the adapter's coverList.
         */
        public ViewHolder0(Activity activity, View convertView) {
            // Reads covers 0 to 3, or fewer when the list is shorter. The four dots pair one to
            // one with these pages.
            for (int i = 0; i < 4 && i < coverList.size(); i++) {
                ImageView iv = new ImageView(activity);
                ImageLoader.getInstance().displayImage(coverList.get(i).getUrl(), iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(iv);
            }
            // All four dots are always collected; with fewer covers the pager has fewer pages, and
            // the extra dots are never focused.
            dots = new ArrayList<View>();
            dots.add(convertView.findViewById(R.id.v_dot0));
            dots.add(convertView.findViewById(R.id.v_dot1));
            dots.add(convertView.findViewById(R.id.v_dot2));
            dots.add(convertView.findViewById(R.id.v_dot3));
        }
    }

    /**
     * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
     *
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Remembers the focused dot so only that one is reset; it starts at 0 to match the pager's
         * first page.
         */
        private int oldPosition = 0;

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Moving from page 1 to page 2 resets dot 1 to normal, focuses dot 2 and stores 2 for the
         * next change.
         */
        public void onPageSelected(int position) {
            viewHolder0.currentItem = position;
            viewHolder0.dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            viewHolder0.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

    }

    /**
     * Static, so these holders keep no reference to the adapter.
     */
    static class ViewHolder1 {
        private TextView title;
        private TextView price;
        private TextView doctors;
        private TextView originalPrice;
        private TextView discountPrice;
    }

    static class ViewHolder2 {
        private CircleImageView hospitalIcon;
        private TextView hospitalName;
        private TextView praise;
        private TextView popularity;
        private TextView active;
        private View goHospital;
    }

    static class ViewHolder3 {
        private View doctorButton;
        private LinearLayout images;
        public CircleImageView userIcon;
        public TextView doctorName;
        public ImageView sex;
        public ImageView authentication;
        public TextView ziZhi;
        public TextView hospital;
    }

    /**
     * One handler serves both rows because getView registers the adapter itself; each click builds
     * a new intent and bundle.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.go_hosiptal:
                // The hospital screen gets only the id under "hid".
                b.putString("hid", hospital.hospitalId);
                i.putExtras(b);
                i.setClass(activity, HospitalHomeActivity.class);
                activity.startActivity(i);
                break;
            case R.id.doctor_button:
                // The doctor screen gets the whole Doctor as a Parcelable under "doctor".
                b.putParcelable("doctor", doctor);
                i.putExtras(b);
                i.setClass(activity, DoctorHomeActivity.class);
                activity.startActivity(i);
                break;
        }
    }
}
