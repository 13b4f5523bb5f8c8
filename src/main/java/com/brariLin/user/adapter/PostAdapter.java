/*
 * Lists a user's posted questions, one row per entry of the supplied list, and opens the question
 * detail screen when a row is tapped. getView reuses recycled rows through a holder kept in the
 * view tag. It then binds the title, author name, formatted time and comment count from the
 * question at that position. The constructor keeps the caller's list by reference, so the count
 * and contents follow whatever that list holds when the view redraws.
 */
package com.brariLin.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.homePage.model.HomePageQuestion;

import java.util.List;

public class PostAdapter extends BaseAdapter {
    private List<HomePageQuestion> questionList;
    private LayoutInflater mInflater;
    private Context mContext;

    public PostAdapter(List<HomePageQuestion> questionList,Context context) {
        this.questionList = questionList;
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        if(convertView==null){
            item=new Item();
            convertView=mInflater.inflate(R.layout.listitem_my_post,null);
            item.title=(TextView)convertView.findViewById(R.id.title);
            item.userName=(TextView)convertView.findViewById(R.id.user_name);
            item.time=(TextView)convertView.findViewById(R.id.time);
            item.commentCount=(TextView)convertView.findViewById(R.id.comment_count);
            convertView.setTag(item);
        }else{
            item=(Item)convertView.getTag();
        }
        // Declared final so the click listener below can capture it, which ties each listener to
        // the question its row was bound to.
        final HomePageQuestion question= questionList.get(position);
        item.title.setText(question.questionContent);
        item.userName.setText(question.user.userName);
        item.time.setText(TimeUtil.HandleTime(question.addTime));
        item.commentCount.setText(question.answerCount);
        // The listener is replaced on every bind, not only on inflation, so a recycled row never
        // opens the question it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle b=new Bundle();
                // The detail activity receives the question id under the key "qid" in the intent
                // extras.
                b.putString("qid",question.questionId);
                intent.putExtras(b);
                intent.setClass(mContext,NewCircleDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    static class Item{
        private TextView title;
        private TextView userName;
        private TextView time;
        private TextView commentCount;
    }
}
