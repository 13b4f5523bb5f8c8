/*
 * Lists the user's posted questions; each row shows the content, author name, formatted add time
 * and answer count of the HomePageQuestion at its position. getView reuses recycled rows through a
 * holder stored as the view tag, then rebinds every field and the click listener, so a recycled
 * row never keeps another question's data. Tapping a row opens the question detail screen with the
 * question id under the "qid" key.
 */
package com.brariLin.BBTing.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.NewCircle.NewCircleDetailActivity;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.common.utils.TimeUtil;
import com.brariLin.BBTing.homePage.model.HomePageQuestion;

import java.util.List;

public class PostAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged; getCount and getItem read it directly.
     */
    private List<HomePageQuestion> questionList;

    /**
     * @param context 上下文
     */
    public PostAdapter(List<HomePageQuestion> questionList, Context context) {
        this.questionList = questionList;
        mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Item row;
        if (convertView == null) {
            row = new Item();
            convertView = mInflater
                    .inflate(R.layout.listitem_my_post, null);

            row.title = (TextView) convertView
                    .findViewById(R.id.title);
            row.userName = (TextView) convertView.findViewById(R.id.user_name);
            row.time = (TextView) convertView.findViewById(R.id.time);
            row.commentCount = (TextView) convertView.findViewById(R.id.comment_count);

            convertView.setTag(row);
        } else {
            row = (Item) convertView.getTag();
        }
        // Final so the click listener below captures this row's question rather than looking up
        // the position later.
        final HomePageQuestion question = questionList.get(position);
        row.title.setText(question.questionContent);
        row.userName.setText(question.user.userName);
        row.time.setText(TimeUtil.HandleTime(question.addTime));
        row.commentCount.setText(question.answerCount);

        // Replaces any listener a recycled row carried, so a tap always follows the question
        // currently bound.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Uses the same "qid" key as the reply list when it opens the detail screen.
                b.putString("qid", question.questionId);
                intent.putExtras(b);
                intent.setClass(mContext, NewCircleDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    static class Item {
        private TextView title, userName, time, commentCount;
    }
}
