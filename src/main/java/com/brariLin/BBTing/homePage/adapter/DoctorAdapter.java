/*
 * Fills a ListView with one row per Doctor from the list passed in. Rows are reused: each inflated
 * row keeps a ViewHolder in its tag, so child views are looked up only once. getView sets the
 * avatar, sex icon, name, qualification and hospital name for the row. Tapping a row opens
 * DoctorHomeActivity with the whole Doctor stored as a Parcelable under "doctor". The list is held
 * by reference and read on every call, so the caller's changes show up on the next redraw.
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
import com.brariLin.BBTing.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.BBTing.homePage.model.Doctor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 医生适配器
 */
public class DoctorAdapter extends BaseAdapter
{
    /**
     * Inflates rows and starts the detail screen.
     */
    private Activity activity;
    private List<Doctor> data;


    public DoctorAdapter(Activity activity, List<Doctor> data)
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
        // The position doubles as the row id, so an id follows the slot in the list, not the
        // doctor in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // A null convertView means there is no recycled row to reuse. The row is inflated and its
        // children are cached in a new holder, so later reuse of this view skips findViewById.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_doctor, null);
            viewHolder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            viewHolder.sex = (ImageView) convertView.findViewById(R.id.sex);
            viewHolder.authentication = (ImageView) convertView.findViewById(R.id.authentication);
            viewHolder.ziZhi = (TextView) convertView.findViewById(R.id.zi_zhi);
            viewHolder.hospital = (TextView) convertView.findViewById(R.id.hospital);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Null, an empty string and the literal text "null" all count as no avatar and show a
        // fixed default image. Both branches set an image, so a recycled row never keeps the
        // previous doctor's picture.
        if (data.get(position).avatarFile == null || data.get(position).avatarFile.equals("") || data.get(position).avatarFile.equals("null"))
        {
            ImageLoader.getInstance().displayImage("http://avatar.example/default/1", viewHolder.userIcon);
        }
        else
        {
            ImageLoader.getInstance().displayImage(data.get(position).avatarFile, viewHolder.userIcon);
        }
        // Only the exact string "1" picks the boy icon; any other value, such as "0" or "2", picks
        // girl.
        if (data.get(position).sex.equals("1"))
        {
            viewHolder.sex.setImageResource(R.drawable.boy);
        }
        else
        {
            viewHolder.sex.setImageResource(R.drawable.girl);
        }

        viewHolder.doctorName.setText(data.get(position).name);
        viewHolder.ziZhi.setText(data.get(position).qualification);
        // The doctor's hospital object must be non-null here, because its name is read directly.
        viewHolder.hospital.setText(data.get(position).hospital.name);

        // The row's Doctor is captured as final, so the click opens the doctor bound now, not a
        // later one reusing this view. Each bind replaces the previous listener.
        final Doctor doctor = data.get(position);
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("doctor",doctor);
                i.putExtras(b);
                i.setClass(activity, DoctorHomeActivity.class);
                activity.startActivity(i);
            }
        });

        return convertView;
    }

    /**
     * Children of listitem_doctor, found once per inflated row and reused on every rebind.
     */
    static class ViewHolder
    {
        public CircleImageView userIcon;
        public TextView doctorName;
        public ImageView sex;
        public ImageView authentication;
        public TextView ziZhi;
        public TextView hospital;
    }

}
