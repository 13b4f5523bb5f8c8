/*
 * Binds a list of Doctor records to ListView rows, one row per entry in list order. getView
 * inflates the row layout only when no recycled view is handed in. It caches the child views in a
 * ViewHolder stored as the view's tag, then refills them from the doctor at that position on every
 * call. Tapping a row opens DoctorHomeActivity with the whole Doctor parcelled into the extras, so
 * that screen receives the record itself rather than an id.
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
import com.brariLin.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.homePage.model.Doctor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * The caller's list is kept by reference, so the row count and contents follow later changes
     * the caller makes to it.
     */
    private List<Doctor> data;

    public DoctorAdapter(Activity activity, List<Doctor> data) {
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
        // The row id is simply the position, so ids shift whenever entries are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_doctor, null);
            viewHolder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
            viewHolder.sex = (ImageView) convertView.findViewById(R.id.sex);
            viewHolder.authentication = (ImageView) convertView.findViewById(R.id.authentication);
            viewHolder.ziZhi = (TextView) convertView.findViewById(R.id.zi_zhi);
            viewHolder.hospital = (TextView) convertView.findViewById(R.id.hospital);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An avatar counts as missing when it is null, empty or the literal text "null"; missing
        // ones fall back to a default image address on the configured host.
        if (data.get(position).avatarFile != null && !data.get(position).avatarFile.equals("") && !data.get(position).avatarFile.equals("null")) {
            ImageLoader.getInstance().displayImage(data.get(position).avatarFile, viewHolder.userIcon);
        } else {
            ImageLoader.getInstance().displayImage(com.brariLin.BBTing.config.UrlUtils.HOST + "/media/avatar/default/1", viewHolder.userIcon);
        }
        // Only "1" picks the boy icon; any other value, including an empty string, shows the girl
        // icon. sex and hospital are dereferenced directly, so both must be non-null.
        if (data.get(position).sex.equals("1")) {
            viewHolder.sex.setImageResource(R.drawable.boy);
        } else {
            viewHolder.sex.setImageResource(R.drawable.girl);
        }
        viewHolder.doctorName.setText(data.get(position).name);
        viewHolder.ziZhi.setText(data.get(position).qualification);
        viewHolder.hospital.setText(data.get(position).hospital.name);


        // Captured as a final local so the listener, which is replaced on every bind, opens the
        // doctor this row shows now even after the view is recycled.
        final Doctor doctor = data.get(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("doctor", doctor);
                i.putExtras(b);
                i.setClass(activity, DoctorHomeActivity.class);
                activity.startActivity(i);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        public CircleImageView userIcon;
        public TextView doctorName;
        public ImageView sex;
        public ImageView authentication;
        public TextView ziZhi;
        public TextView hospital;
    }
}
