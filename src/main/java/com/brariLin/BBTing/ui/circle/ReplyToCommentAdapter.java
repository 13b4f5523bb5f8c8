/*
 * Lists sub-replies as rows showing the author's name in blue, a colon, the reply text and the
 * reply time. type limits the rows: 1 caps the count at two, while 0 or any other value shows
 * every item. Rows are recycled through a holder stored in the view's tag. addItems appends to the
 * same list the adapter was given and refreshes the views.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.circle.Reply;
import com.brariLin.BBTing.config.App;

import java.util.List;

public class ReplyToCommentAdapter extends BaseAdapter {
    private int type;
    /**
     * This is the caller's list, held by reference, so additions through addItems also appear in
     * the list the caller passed in.
     */
    List<Reply> subreplies;

    public ReplyToCommentAdapter(List<Reply> subreplies, int type) {
        this.subreplies = subreplies;
        this.type = type;
    }

    public void addItems(List<Reply> replies) {
        // A null replies list throws from addAll before any refresh is requested.
        subreplies.addAll(replies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (type == 0) {
            return subreplies.size();
        } else if (type == 1) {
            // For example, five sub-replies with type 1 report a count of 2, so only the first two
            // rows are requested.
            if (subreplies.size() > 2) {
                return 2;
            } else {
                return subreplies.size();
            }
        } else {
            return subreplies.size();
        }
    }

    @Override
    public Reply getItem(int position) {
        return subreplies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so a listener receiving the id gets the index into
        // subreplies.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyCommentHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its holder is kept in the tag
        // so reuse skips the id lookups.
        if (convertView == null) {
            convertView = App.getInstance().getInflater().inflate(R.layout.list_item_reply_comment, parent, false);
            viewHolder = new ReplyCommentHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyCommentHolder) convertView.getTag();
        }
        Reply data = getItem(position);
        String replyName = data.getUser().getName();
        String replyContent = data.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(replyName + ":" + replyContent);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan replyNameSpan = new ForegroundColorSpan(App.getInstance().getColor(R.color.base_blue));
        // The span covers only the name; for example, "Ann:hi" colours indices 0 to 3, leaving the
        // colon and the content in the default colour.
        builder.setSpan(replyNameSpan, 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.content.setText(builder);
        viewHolder.time.setText(data.getReply_time());
        return convertView;
    }


    /**
     * Binds its two text views once at creation, so the adapter's getView only sets their text.
     */
    static class ReplyCommentHolder {
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.time)
        TextView time;

        ReplyCommentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
