/*
 * Fills a ListView with one row per Hospital, reusing inflated rows through a ViewHolder kept in
 * each row's tag. getView shows the avatar (or a default image), name, phone and address, or
 * placeholder text when the address is missing. Tapping a row opens HospitalHomeActivity and
 * passes only the hospital id, under "hid".
 */
package com.brariLin.BBTing.homePage.adapter;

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
import com.brariLin.BBTing.homePage.hospitalFragment.HospitalHomeActivity;
import com.brariLin.BBTing.homePage.model.Hospital;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 医院适配器
 */
public class HospitalAdapter extends BaseAdapter
{
    /**
     * Inflates rows and starts the hospital screen.
     */
    private Activity activity;
    private List<Hospital> data;

    public HospitalAdapter(Activity activity, List<Hospital> data)
    {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // With no recycled view, the row is inflated and its children are looked up once and
        // cached in the holder. A recycled view returns its holder from the tag instead.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_hospital, null);
            viewHolder.hospitalIcon = (CircleImageView) convertView.findViewById(R.id.hospital_icon);
            viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.authentication = (ImageView) convertView.findViewById(R.id.authentication);
            viewHolder.location = (TextView) convertView.findViewById(R.id.location);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null, an empty string and the text "null" mean no avatar, so a fixed default image is
        // shown. Both branches set an image, so a reused row never keeps the earlier hospital's
        // picture.
        if (data.get(position).avatarFile == null || data.get(position).avatarFile.equals("") || data.get(position).avatarFile.equals("null"))
        {
            ImageLoader.getInstance().displayImage("http://avatar.example/default/1", viewHolder.hospitalIcon);
        }
        else
        {
            ImageLoader.getInstance().displayImage(data.get(position).avatarFile, viewHolder.hospitalIcon);
        }
        viewHolder.hospitalName.setText(data.get(position).name);
        // A missing address covers four cases: null, an empty string, the text "null" and "--".
        // All of them show the placeholder text, and every branch overwrites the field, so no
        // earlier address survives reuse.
        if (data.get(position).address==null || data.get(position).address.equals("") || data.get(position).address.equals("null") || data.get(position).address.equals("--"))
        {
            viewHolder.location.setText("暂无地址信息");
        }
        else
        {
            viewHolder.location.setText(data.get(position).address);
        }
        viewHolder.phone.setText(data.get(position).phone);
        // The hospital is captured as final, so the click uses this bind's hospital even after the
        // view is recycled. The listener is replaced on each bind.
        final Hospital hospital = data.get(position);
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent();
                Bundle b = new Bundle();
                // The destination receives only the id string, not the Hospital object.
                b.putString("hid", hospital.hospitalId);
                i.putExtras(b);
                i.setClass(activity, HospitalHomeActivity.class);
                activity.startActivity(i);
            }
        });

        return convertView;
    }

    /**
     * Children of listitem_hospital, found once per inflated row.
     */
    static class ViewHolder
    {
        public CircleImageView hospitalIcon;
        public TextView hospitalName;
        public TextView phone;
        public ImageView authentication;
        public TextView location;
    }

}
