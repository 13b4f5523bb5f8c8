/*
 * Supplies rows for a list of articles. Each row shows the owner's avatar, the title, the owner's
 * name, the description and a cover picture. A row is inflated once and then reused, with its
 * ViewHolder kept in the view's tag. Positions and item IDs are indices into the articles list
 * held by reference.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.article.ArticleData;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.GlideCircleTransform;

import java.util.List;

public class DiscoveryAdapter extends BaseAdapter {

    List<ArticleData> articles;
    private Context context;

    public DiscoveryAdapter(Context context, List<ArticleData> articles) {
        this.articles = articles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public ArticleData getItem(int i) {
        return articles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ArticleData article = getItem(i);
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // stored in the tag; otherwise the stored holder is reused.
        if (view == null) {
            view = App.getInstance().getInflater().inflate(R.layout.list_item_discovery_article, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The owner's medium avatar URL and a GlideCircleTransform are passed through the m call
        // chain, which ends at the avatar view.
        m.c(context).a(article.getOwner().getAvatar().getMedium())
                .a(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .a(viewHolder.avatar);
        viewHolder.title.setText(article.getTitle());
        viewHolder.author.setText(article.getOwner().getName());
        viewHolder.content.setText(article.getDescription());
        // cover image cycles through three fixed pictures by position
        String imageUrl = "";
        // For non-negative positions i % 3 is 0, 1 or 2, so the default branch is not reached. For
        // example, position 4 gives 1 and picks 002.jpg, and position 5 gives 2 and picks 003.png.
        switch (i % 3) {
            case 0:
                imageUrl = UrlUtils.HOST + "/media/uploads/finding_image/article/001.jpg";
                break;
            case 1:
                imageUrl = UrlUtils.HOST + "/media/uploads/finding_image/article/002.jpg";
                break;
            case 2:
                imageUrl = UrlUtils.HOST + "/media/uploads/finding_image/article/003.png";
                break;
            default:
                break;
        }
        // The cover is set on every call, including for recycled rows, so each row gets the
        // picture for its own position.
        m.c(context).a(imageUrl).a(viewHolder.image);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
