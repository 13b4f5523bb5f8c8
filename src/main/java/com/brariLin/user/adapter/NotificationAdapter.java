/*
 * Supplies a list view with notification rows inflated from the notification row layout. A row is
 * inflated and its avatar, name, time and content views are looked up only when no recycled view
 * is passed in. Those lookups are kept in a holder attached as the view's tag and reused for every
 * later bind of that row.
 */
package com.brariLin.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    public NotificationAdapter(Context context){
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The count is fixed at one row, whatever the data.
        return 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Notification item;
        if(convertView==null){
            item=new Notification();
            convertView=mInflater.inflate(R.layout.listitem_notification,null);
            item.userIcon=(CircleImageView)convertView.findViewById(R.id.user_icon);
            item.userName=(TextView)convertView.findViewById(R.id.user_name);
            item.time=(TextView)convertView.findViewById(R.id.time);
            item.content=(TextView)convertView.findViewById(R.id.content);
            convertView.setTag(item);
        }else{
            // A recycled row already carries the holder from its first inflation, so the cast
            // recovers the cached view references.
            item=(Notification)convertView.getTag();
        }
        return convertView;
    }
    static class Notification{
        private CircleImageView userIcon;
        private TextView userName;
        private TextView time;
        private TextView content;
    }
}
