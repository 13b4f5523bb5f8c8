/*
 * Adapter for picture cells, each a center-cropped ImageView of a fixed pixel size. Tapping a cell
 * starts PicturesBrowseActivity with the whole picture list and that cell's position.
 */
package com.brariLin.BBTing.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.ui.PicturesBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a topic's or a reply's pictures, each itemWidth x itemHeight. Tapping one opens all of
 * them full screen at that picture.
 */
public class TopicImageAdapter extends BaseAdapter {

    private ArrayList<Image> images;
    private Activity context;
    private int itemWidth;
    private int itemHeight;

    public TopicImageAdapter(List<Image> images, Activity context, int itemWidth, int itemHeight) {
        // A null list becomes empty. The copy is an ArrayList, so it goes into the Intent whole as
        // one Serializable extra, and later changes to the caller's list don't reach it.
        this.images = images == null ? new ArrayList<Image>() : new ArrayList<Image>(images);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Image getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Size and scale type are set only on new views; a recycled view keeps them from its first
        // use.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        m.a(context).a(getItem(position).getMedium()).d(R.mipmap.image_loading_default).a(imageView);
        // Set on every call, since a recycled view may now stand for another position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PicturesBrowseActivity.class)
                        .putExtra("image_list", images)
                        .putExtra("position", position));
            }
        });
        return imageView;
    }
}
