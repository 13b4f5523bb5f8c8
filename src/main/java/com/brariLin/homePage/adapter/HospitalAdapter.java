/*
 * Binds a list of Hospital records to ListView rows in list order. getView inflates the row layout
 * only for a missing convertView and caches its child views in a ViewHolder kept as the view's
 * tag. It refills them from the hospital at that position on every call. Tapping a row opens
 * HospitalHomeActivity with only the hospital id in the extras under "hid", so that screen works
 * from the id alone.
 */
package com.brariLin.homePage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.homePage.hospitalFragment.HospitalHomeActivity;
import com.brariLin.homePage.model.Hospital;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Kept by reference, so the row count and contents follow later changes the caller makes to
     * the list.
     */
    private List<Hospital> data;

    public HospitalAdapter(Activity activity, List<Hospital> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever entries are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_hospital, null);
            viewHolder.hospitalIcon = (CircleImageView) convertView.findViewById(R.id.hospital_icon);
            viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.authentication = (ImageView) convertView.findViewById(R.id.authentication);
            viewHolder.location = (TextView) convertView.findViewById(R.id.location);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An avatar counts as missing when it is null, empty or the literal text "null"; missing
        // ones fall back to a default image address on the configured host.
        if (data.get(position).avatarFile != null && !data.get(position).avatarFile.equals("") && !data.get(position).avatarFile.equals("null")) {
            ImageLoader.getInstance().displayImage(data.get(position).avatarFile, viewHolder.hospitalIcon);
        } else {
            ImageLoader.getInstance().displayImage(com.brariLin.BBTing.config.UrlUtils.HOST + "/media/avatar/default/1", viewHolder.hospitalIcon);
        }
        viewHolder.hospitalName.setText(data.get(position).name);
        // The literal "--" also counts as no address. Every case sets some text, so a recycled row
        // never keeps the previous hospital's address.
        if (data.get(position).address != null && !data.get(position).address.equals("") && !data.get(position).address.equals("null") && !data.get(position).address.equals("--")) {
            viewHolder.location.setText(data.get(position).address);
        } else {
            viewHolder.location.setText("暂无地址信息");
        }
        viewHolder.phone.setText(data.get(position).phone);


        // Captured as a final local so the listener, replaced on every bind, opens the hospital
        // this row shows now after the view is recycled.
        final Hospital hospital = data.get(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("hid", hospital.hospitalId);
                i.putExtras(b);
                i.setClass(activity, HospitalHomeActivity.class);
                activity.startActivity(i);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        public CircleImageView hospitalIcon;
        public TextView hospitalName;
        public ImageView authentication;
        public TextView phone;
        public TextView location;
    }
}
