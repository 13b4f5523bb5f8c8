/*
 * Lists questions the user answered. Each row shows the answerer's avatar, the formatted add time
 * and a sentence built from the answerer's name, the fixed text 回答了问题 and the question content.
 * The sentence goes through SmileUtils and then gets pink spans over the name and the question
 * content. As in the post list, recycled rows keep their views in a tag holder, and tapping a row
 * opens the question detail screen with the question id under "qid".
 */
package com.brariLin.BBTing.user.adapter;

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
import com.brariLin.BBTing.NewCircle.NewCircleDetailActivity;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.common.utils.SmileUtils;
import com.brariLin.BBTing.common.utils.TimeUtil;
import com.brariLin.BBTing.user.model.AnsweredQuestion;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<AnsweredQuestion> list;

    /**
     * @param context 上下文
     */
    public ReplyAdapter(Context context, List<AnsweredQuestion> list) {
        super();
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Reply row;
        if (convertView == null) {
            row = new Reply();
            convertView = mInflater
                    .inflate(R.layout.listitem_reply, null);

            row.userIcon = (CircleImageView) convertView
                    .findViewById(R.id.user_icon);
            row.info = (TextView) convertView.findViewById(R.id.info);
            row.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(row);
        } else {
            row = (Reply) convertView.getTag();
        }
        AnsweredQuestion question = list.get(position);

        String userName = question.getUser().userName;
        String questionName = question.getQuestionContent();
        // The five-character separator between the name and the question is the 5 that the span
        // offsets below add.
        Spannable sp = SmileUtils.getSmiledText(mContext, userName+"回答了问题"+questionName);

        // The span offsets assume the Spannable keeps the positions of the joined text. For name
        // "Ann" and question "Why", the text is "Ann回答了问题Why", so the first span covers 0 to 3 and
        // the second covers 8 to 11.
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)), 0, userName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)), userName.length()+5, questionName.length()+userName.length()+5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        row.info.setText(sp, TextView.BufferType.SPANNABLE);

        ImageLoader.getInstance().displayImage(question.getUser().avatarFile, row.userIcon);
        row.time.setText(TimeUtil.HandleTime(question.getAddTime()));
        // Captured as a final local so each row's listener opens the question bound at this
        // moment, not whatever that position holds later.
        final String qId = list.get(position).getQuestionId();
        // Set on every bind, replacing the listener a recycled row carried.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("qid", qId);
                intent.putExtras(b);
                intent.setClass(mContext, NewCircleDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class Reply {
        private CircleImageView userIcon;
        private TextView info, time;
    }
}
