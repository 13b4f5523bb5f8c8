/*
 * Feeds a ListView showing one topic thread: an optional header row with the topic itself,
 * followed by one row per reply of the current page. topicData decides the row count and row
 * types. getView inflates or reuses a row, keeps its holder in the row's tag, and fills it from
 * the topic or a reply. Reply rows also nest sub-replies and an image grid, and their click
 * handlers open reply details, the reply editor or login through the Activity given to the
 * constructor. The caller must keep currentPage in step with the loaded replies, because floor
 * numbers on header-less pages are computed from it.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.circle.Reply;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.bean.circle.TopicDetailData;
import com.brariLin.BBTing.components.HeightFixedGridView;
import com.brariLin.BBTing.components.HeightFixedListView;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;

public class TopicDetailAdapter extends BaseAdapter {
    /**
     * Current thread data; getCount, getItemViewType, getViewTypeCount and getView read it on
     * every call, and setTopicData replaces it.
     */
    private TopicDetailData topicData;
    /**
     * User id whose replies show the author badge.
     */
    private int authorId;
    /**
     * Topic captured at construction; setTopicData does not change it, and every click handler
     * takes the topic id from here.
     */
    TopicData data;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 1-based page number, used only for floor numbers when the page has no header row.
     */
    private int currentPage;
    Activity context;

    public TopicDetailAdapter(TopicDetailData data, Activity context, int currentPage, int authorId) {
        topicData = data;
        // On a new instance this.data is still null, so the topic of the given data is always
        // stored here.
        if (this.data == null) {
            this.data = data.getTopic();
        }
        this.context = context;
        this.currentPage = currentPage;
        this.authorId = authorId;
    }

    public void setTopicData(TopicDetailData data) {
        topicData = data;
    }

    /**
     * With a topic, the header adds one row: 10 replies give 11 rows, and a null reply list gives
     * just the header. Without a topic the rows are the replies alone, so the reply list must then
     * be non-null.
     */
    @Override
    public int getCount() {
        if (topicData.getTopic() == null) {
            return topicData.getReplies().size();
        } else {
            if (topicData.getReplies() == null) {
                return 1;
            } else {
                return topicData.getReplies().size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the header, which exists only at position 0 and only when a topic is present;
     * every other row is a reply.
     */
    @Override
    public int getItemViewType(int position) {
        //  first view
        if (topicData.getTopic() != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Matches getItemViewType: one type when no header can appear, two otherwise, so recycled rows
     * are only handed back for rows of the same type.
     */
    @Override
    public int getViewTypeCount() {
        if (topicData.getTopic() == null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides which layout convertView was inflated from and which holder class its
        // tag holds, so the tag casts below rely on the list recycling views per type.
        int type = getItemViewType(position);
        final TopicData topic = topicData.getTopic();

        switch (type) {
            case 0:
                ViewHolder holder = null;
                if (convertView == null) {
                    // Inflates against parent without attaching, so the row gets the parent's
                    // layout params; the holder kept in the tag lets later reuse skip the lookups.
                    convertView = App.getInstance().getInflater().inflate(R.layout.list_item_topic_detail, parent, false);

                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // bind data
                holder.topicTitle.setText(topic.getTitle());
                // The counts are concatenated with an empty string so setText receives a String
                // rather than an int, which it would treat as a string resource id.
                holder.pageView.setText("" + topic.getPageview());
                holder.commentNo.setText("" + topic.getComment_no());

                // The topic is always shown as floor 1, and replies continue from floor 2.
                holder.userInfo.setText("第1楼" + "  " + topic.getCreated_time());
                m.a(context).a(topic.getAuthor().getAvatar().getSmall()).a(
                        new BitmapTransformation[]{new GlideCircleTransform(context)}).a(holder.userAvatar);
                holder.userName.setText(topic.getAuthor().getName());

                holder.topicContent.setText(topic.getContent());

                // Topic images span the app's width, with a height of 300dp converted to pixels.
                TopicImageAdapter adapter = new TopicImageAdapter(topic.getImages(), context, App.getInstance().getWidth(), ScreenUtils.dip2px(300));
                holder.topicDetailHflvReplies.setAdapter(adapter);
                break;
            case 1:
                final ViewHolder2 holder2;
                if (convertView == null) {
                    convertView = App.getInstance().getInflater().inflate(R.layout.list_item_topic_reply, parent, false);

                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                Reply reply;
                // Without a header, row 0 is the first reply of the page. Floor numbers count 10
                // replies per page after floor 1: page 2, position 0 gives 0 + 2 + 10 = 12.
                if (topic == null) {
                    reply = topicData.getReplies().get(position);
                    holder2.time.setText("第" + (position + 2 + (currentPage - 1) * 10) + "楼  " + reply.getReply_time());
                } else {
                    // With a header, row 1 is reply 0, and its floor is position + 1, so row 1
                    // shows floor 2, right after the topic. This numbering does not add the page
                    // offset.
                    reply = topicData.getReplies().get(position - 1);
                    holder2.time.setText("第" + (position + 1) + "楼  " + reply.getReply_time());
                }
                // bind data
                m.a(context).a(reply.getUser().getAvatar().getSmall()).a(
                        new BitmapTransformation[]{new GlideCircleTransform(context)}).a(holder2.replyAvatar);
                holder2.userName.setText(reply.getUser().getName());
                holder2.replyContent.setText(reply.getContent());
                // Three image columns share the width left after 68dp of padding: with a 1080px
                // width and dip2px(68) returning 204, each cell is (1080 - 204) / 3 = 292px
                // square.
                int width = (App.getInstance().getWidth() - ScreenUtils.dip2px(68)) / 3;
                holder2.replyImageList.setAdapter(
                        new TopicImageAdapter(reply.getImages(), context, width, width));
                // Sub-replies appear as a nested list. Each branch sets the visibility of the
                // list, the link and the divider, because a recycled row may still carry another
                // reply's settings.
                if (reply.getSubreplies() != null && reply.getSubreplies().size() > 0) {
                    // Above two sub-replies, the link reports the rest: 5 sub-replies read as 3
                    // more.
                    if (reply.getSubreplies().size() > 2) {
                        holder2.topicDetailHflvReplies.setVisibility(View.VISIBLE);
                        holder2.moreReply.setVisibility(View.VISIBLE);
                        holder2.replyDivider.setVisibility(View.VISIBLE);
                        holder2.topicDetailHflvReplies.setAdapter(new ReplyToCommentAdapter(reply.getSubreplies(), 1));
                        holder2.moreReply.setText("更多" + (reply.getSubreplies().size() - 2) + "条回复...");
                        // Tapping a nested item or the link opens the reply detail for this reply,
                        // passing the constructor's topic id and the reply id.
                        holder2.topicDetailHflvReplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                context.startActivity(new Intent(context, ReplyDetailActivity.class).putExtra("topic_id", data.getId()).putExtra("id", reply.getId()
                                ));
                            }
                        });
                        holder2.moreReply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ReplyDetailActivity.class).putExtra("topic_id", data.getId()).putExtra("id", reply.getId()
                                ));
                            }
                        });
                    } else {
                        holder2.topicDetailHflvReplies.setVisibility(View.VISIBLE);
                        holder2.moreReply.setVisibility(View.GONE);
                        holder2.replyDivider.setVisibility(View.VISIBLE);
                        holder2.topicDetailHflvReplies.setAdapter(new ReplyToCommentAdapter(reply.getSubreplies(), 1));
                        // Clears a listener left from a recycled row that had more sub-replies, so
                        // taps on these items no longer open the detail.
                        holder2.topicDetailHflvReplies.setOnItemClickListener(null);
                    }
                } else {
                    holder2.topicDetailHflvReplies.setVisibility(View.GONE);
                    holder2.moreReply.setVisibility(View.GONE);
                    holder2.replyDivider.setVisibility(View.GONE);
                }

                // The badge is shown or hidden in both branches, so a recycled row never keeps
                // another reply's badge.
                if (reply.getUser().getId() == authorId) {
                    holder2.isAuthor.setVisibility(View.VISIBLE);
                } else {
                    holder2.isAuthor.setVisibility(View.GONE);
                }
                // Tapping the text and tapping the reply button do the same thing: a logged-in
                // user opens the editor for a result, with this topic and reply as the target, and
                // anyone else is sent to login.
                holder2.replyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreUtil.getInstance().isLogin()) {
                            Intent intent = new Intent(context, CreateTopicActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("topic_tag", 1112);
                            b.putInt("topic_id", data.getId());
                            b.putInt("reply_to_id", reply.getId());
                            intent.putExtras(b);
                            // The editor's result returns to this Activity's onActivityResult
                            // under request code 1133.
                            context.startActivityForResult(intent, 1133);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                holder2.replyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreUtil.getInstance().isLogin()) {
                            Intent intent = new Intent(context, CreateTopicActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("topic_tag", 1112);
                            b.putInt("topic_id", data.getId());
                            b.putInt("reply_to_id", reply.getId());
                            intent.putExtras(b);
                            context.startActivityForResult(intent, 1133);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                break;
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.topic_title)
        TextView topicTitle;
        @Bind(R.id.page_view)
        TextView pageView;
        @Bind(R.id.comment_no)
        TextView commentNo;
        @Bind(R.id.sum_layout)
        LinearLayout sumLayout;
        @Bind(R.id.user_avatar)
        ImageView userAvatar;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.title_view)
        LinearLayout titleView;
        @Bind(R.id.user_info)
        TextView userInfo;
        @Bind(R.id.topic_content)
        TextView topicContent;
        @Bind(R.id.topicDetail_hflv_replies)
        HeightFixedListView topicDetailHflvReplies;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for reply rows, filled the same way from the reply layout; it shares the user_name,
     * title_view and topicDetail_hflv_replies ids with the header layout.
     */
    static class ViewHolder2 {
        @Bind(R.id.reply_avatar)
        ImageView replyAvatar;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.title_view)
        LinearLayout titleView;
        @Bind(R.id.reply_content)
        TextView replyContent;
        @Bind(R.id.topicDetail_hflv_replies)
        HeightFixedListView topicDetailHflvReplies;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.reply_btn)
        TextView replyBtn;
        @Bind(R.id.reply_image_list)
        HeightFixedGridView replyImageList;
        @Bind(R.id.more_reply)
        TextView moreReply;
        @Bind(R.id.reply_divider)
        View replyDivider;
        @Bind(R.id.is_author)
        ImageView isAuthor;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
