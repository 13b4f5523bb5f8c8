/*
 * Lists the questions a user has answered, one row per entry of the supplied list. Each row shows
 * the answerer's avatar, a formatted time and a sentence built as name, fixed joining text, then
 * question, with the name and question tinted pink. Rows are recycled through a holder stored in
 * the view tag. Tapping a row opens the question detail screen for that question's id.
 */
package com.brariLin.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.common.utils.SmileUtils;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.user.model.AnsweredQuestion;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AnsweredQuestion> replyList;
    public ReplyAdapter(Context context,List<AnsweredQuestion> replyList){
        mContext=context;
        this.replyList=replyList;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reply reply;
        if(convertView==null){
            reply=new Reply();
            convertView=mInflater.inflate(R.layout.listitem_reply,null);
            reply.userIcon=(CircleImageView)convertView.findViewById(R.id.user_icon);
            reply.info=(TextView)convertView.findViewById(R.id.info);
            reply.time=(TextView)convertView.findViewById(R.id.time);
            convertView.setTag(reply);
        }else{
            reply=(Reply)convertView.getTag();
        }
        AnsweredQuestion question= replyList.get(position);
        String username=question.getUser().userName;
        String questionName=question.getQuestionContent();
        // The offsets of both spans below are measured against this concatenated string, so the
        // name must come first and the joining text must stay between the name and the question.
        Spannable sp= SmileUtils.getSmiledText(mContext,username+"回答了问题"+questionName);
        // highlight the user name and the question title; the joining text is 5 characters long
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)),0,username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: the name "Ann" (3 chars) and the question "Why?" (4 chars) give a name span of
        // 0 to 3 and a question span from 3+5=8 to 4+3+5=12, the end of the text.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)),username.length()+5,questionName.length()+username.length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reply.info.setText(sp, TextView.BufferType.SPANNABLE);
        // The avatar loads through the shared Universal Image Loader instance, directly into this
        // row's icon view.
        ImageLoader.getInstance().displayImage(question.getUser().avatarFile,reply.userIcon);
        reply.time.setText(TimeUtil.HandleTime(question.getAddTime()));
        // Only the id is captured, as a final local the listener can use, and it is sent to the
        // detail screen as the "qid" extra.
        final String qId=replyList.get(position).getQuestionId();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle b=new Bundle();
                b.putString("qid",qId);
                intent.putExtras(b);
                intent.setClass(mContext, NewCircleDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    static class Reply{
        private CircleImageView userIcon;
        private TextView info;
        private TextView time;
    }
}
