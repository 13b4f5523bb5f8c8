/*
 * Feeds the home list exactly two rows, each with its own layout and view type: row 0 holds three
 * action buttons over a nested article list, and row 1 holds a nested topic list with a
 * more-topics link. getView inflates a row or reuses the one passed in and takes its holder from
 * the view's tag. It then gives the nested list a fresh inner adapter over the stored list and
 * wires item clicks to open the article or topic detail by id. Taps on the buttons and the more
 * link go to the one listener given to the constructor.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.BannerData;
import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.bean.article.ArticleData;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.components.HeightFixedListView;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.discovery.ArticleDetailActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.GlideRoundTransform;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    Context context;
    private List<ArticleData> articles;
    private List<TopicData> topics;
    private List<BannerData> banners;
    /**
     * Receives taps from the three buttons in row 0 and from the more link in row 1.
     */
    private View.OnClickListener onClickListener;

    public HomeAdapter(Context context, View.OnClickListener onClickListener, List<ArticleData> articles, List<TopicData> topics, List<BannerData> banners) {
        super();
        this.context = context;
        this.onClickListener = onClickListener;
        this.articles = articles;
        this.topics = topics;
        this.banners = banners;
    }

    /**
     * Always two rows whatever the list sizes, so both sections are present even when articles or
     * topics are empty.
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns the position itself; the rows have no backing item.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 maps to type 0 and every other position to 1, keeping values inside the 0..1
     * range that getViewTypeCount's 2 requires.
     */
    @Override
    public int getItemViewType(int position) {
        return position==0 ? 0:1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                final ViewHolder holder;
                // A view handed back for reuse has this same type, so its tag holds a ViewHolder.
                // A new row is inflated against parent without attaching, and its holder is stored
                // in the tag.
                if (convertView == null) {
                    convertView = App.getInstance().getInflater().inflate(R.layout.list_item_home_article_list, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Listeners and the nested adapter are set on every call, not only on inflation,
                // so a reused row gets the current lists and listener.
                holder.quickConsultationBtn.setOnClickListener(onClickListener);
                holder.expertInstructBtn.setOnClickListener(onClickListener);
                holder.inquiryCardBtn.setOnClickListener(onClickListener);

                holder.articleList.setAdapter(new HomeArticleAdapter(context, articles, R.layout.list_item_home_article));

                holder.articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked row id, cast to int, selects the article from the nested
                        // adapter; its id goes to ArticleDetailActivity under "id".
                        ArticleData data = (ArticleData)holder.articleList.getAdapter().getItem((int)id);

                        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("id", data.getId()));
                    }
                });

                break;
            case 1:
                final ViewHolder2 holder2;
                // Same reuse pattern as row 0, with ViewHolder2 stored in the tag.
                if (convertView == null) {
                    convertView = App.getInstance().getInflater().inflate(R.layout.list_item_home_topic_list, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }

                holder2.topicList.setAdapter(new HomeTopicAdapter(context, topics, R.layout.list_item_home_topic));

                holder2.topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same lookup as for articles; the topic's id goes to TopicDetailActivity
                        // under "id".
                        TopicData data = (TopicData)holder2.topicList.getAdapter().getItem((int)id);

                        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("id", data.getId()));
                    }
                });

                holder2.moreTopic.setOnClickListener(onClickListener);

                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Its fields are filled by HomeAdapter$ViewHolder$$ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.quick_consultation_btn)
        ImageButton quickConsultationBtn;
        @Bind(R.id.expert_instruct_btn)
        ImageButton expertInstructBtn;
        @Bind(R.id.inquiry_card_btn)
        ImageButton inquiryCardBtn;

        @Bind(R.id.article_list)
        HeightFixedListView articleList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled the same way by HomeAdapter$ViewHolder2$$ViewBinder.
     */
    static class ViewHolder2 {
        @Bind(R.id.topic_list)
        HeightFixedListView topicList;

        @Bind(R.id.more_topic)
        TextView moreTopic;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds one article per inner row, with the icon passed through a GlideCircleTransform.
     */
    class HomeArticleAdapter extends CommonAdapter<ArticleData> {

        public HomeArticleAdapter(Context context, List<ArticleData> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(final com.brariLin.BBTing.common.adapter.ViewHolder vHolder, final ArticleData data) {
            // Only the last row hides its bottom divider. With three articles, positions 0 and 1
            // show it, and position 2 (getCount()-1) hides it.
            if ( vHolder.getPosition() == getCount()-1 )
            {
                vHolder.setVisible(R.id.bottom_divider, View.GONE);
            } else
            {
                vHolder.setVisible(R.id.bottom_divider, View.VISIBLE);
            }

            m.c(HomeAdapter.this.context).a(data.getIcon().getMedium()).a(new BitmapTransformation[]{new GlideCircleTransform(HomeAdapter.this.context)}).a((ImageView) vHolder.getView(R.id.image));

            // The title slot shows the article's category, and the content slot shows its title.
            vHolder.setText(R.id.title, data.getCategory());
            vHolder.setText(R.id.content, data.getTitle());
        }
    }

    class HomeTopicAdapter extends CommonAdapter<TopicData> {

        public HomeTopicAdapter(Context context, List<TopicData> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(final com.brariLin.BBTing.common.adapter.ViewHolder vHolder, final TopicData data) {
            // Counts are turned into text with +"" before going into the text views; the website
            // slot shows the author's name.
            vHolder.setText(R.id.title, data.getTitle());
            vHolder.setText(R.id.content, data.getContent());
            vHolder.setText(R.id.website, data.getAuthor().getName());
            vHolder.setText(R.id.visit_count, data.getPageview()+"");
            vHolder.setText(R.id.comment_count, data.getComment_no()+"");

            GlideRoundTransform roundTransform = new GlideRoundTransform(HomeAdapter.this.context, 5);
            // A topic with at least one image has its first image's medium URL put into the image
            // view through the chain with the round transform. With null or empty images, the view
            // is set straight to image_loading_default.
            if ( data.getImages()!=null && data.getImages().size()>0 )
            {
                m.c(HomeAdapter.this.context).a(((Image) data.getImages().get(0)).getMedium()).a(new BitmapTransformation[]{roundTransform}).d(R.mipmap.loading_default2).d().a((ImageView) vHolder.getView(R.id.image));
            } else
            {
                ((ImageView) vHolder.getView(R.id.image)).setImageResource(R.mipmap.image_loading_default);
            }
        }
    }
}
