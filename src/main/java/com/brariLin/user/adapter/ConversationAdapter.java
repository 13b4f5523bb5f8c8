/*
 * Feeds a list view a fixed number of conversation rows, each inflated from the conversation row
 * layout. getView inflates a row only when the list passes no recycled view. It then looks up the
 * avatar, name, time and content views once and keeps them in a holder set as the view's tag, so a
 * recycled row needs no new lookups.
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

public class ConversationAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    public ConversationAdapter(Context context){
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The count does not depend on any data, so the list always shows exactly two rows.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, so callers get an Integer equal
        // to the index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation conversation;
        if(convertView==null){
            conversation=new Conversation();
            convertView=mInflater.inflate(R.layout.listitem_conversation,null);
            conversation.userIcon=(CircleImageView)convertView.findViewById(R.id.user_icon);
            conversation.userName=(TextView)convertView.findViewById(R.id.user_name);
            conversation.time=(TextView)convertView.findViewById(R.id.time);
            conversation.content=(TextView)convertView.findViewById(R.id.content);
            convertView.setTag(conversation);
        }else{
            conversation=(Conversation)convertView.getTag();
        }
        return convertView;
    }

    static class Conversation {
        private CircleImageView userIcon;
        private TextView userName;
        private TextView time;
        private TextView content;
    }
}
