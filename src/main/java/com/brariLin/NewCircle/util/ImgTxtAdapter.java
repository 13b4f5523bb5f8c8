/*
 * Feeds a list whose rows are never clickable. The first rows come from QuestionDetail items, each
 * drawn as either an image or HTML text, and the remaining rows show attachment images by URL.
 * getCount, getItemViewType and getView share one index split at list.size(). The two view types
 * let the list recycle a row layout only into rows of the same type, so each holder cast in
 * getView matches its view.
 */
package com.brariLin.NewCircle.util;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.homePage.model.Attach;

import java.util.List;

public class ImgTxtAdapter extends BaseAdapter {
    private Activity activity;
    private List<QuestionDetail> list;
    private LayoutInflater inf;
    private List<Attach> attaches;

    /**
     * getCount calls size on both lists, so both must be non-null; an empty list simply gives no
     * rows of that kind.
     */
    public ImgTxtAdapter(Activity activity, List<QuestionDetail> list, List<Attach> attaches) {
        this.activity = activity;
        this.list = list;
        this.attaches = attaches;
        inf = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // Example: 3 details and 2 attachments give 5 rows.
        return list.size() + attaches.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so none can be clicked or selected.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, or a recycled view could reach the
        // wrong case.
        return 2;
    }

    // Content items come first, followed by the attached images
    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                MyView mV;
                if (convertView == null) {
                    mV = new MyView();
                    convertView = inf.inflate(R.layout.list_item_img_txt, null);
                    mV.img = (ImageView) convertView.findViewById(R.id.img);
                    mV.txt = (TextView) convertView.findViewById(R.id.txt);
                    convertView.setTag(mV);
                } else {
                    mV = (MyView) convertView.getTag();
                }
                QuestionDetail content = list.get(position);

                // Both views are set each time because a recycled row may still show the other
                // one.
                if (content.isImg()) {
                    mV.img.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            content.getContent(),
                            mV.img);
                    mV.txt.setVisibility(View.GONE);
                } else {
                    mV.txt.setVisibility(View.VISIBLE);
                    mV.txt.setText(Html.fromHtml(content.getContent()));
                    mV.img.setVisibility(View.GONE);
                }

                break;
            case 1:
                MyImage mI;
                if (convertView == null) {
                    mI = new MyImage();
                    convertView = inf.inflate(R.layout.list_item_image, null);
                    mI.img = (ImageView) convertView.findViewById(R.id.img);
                    convertView.setTag(mI);
                } else {
                    mI = (MyImage) convertView.getTag();
                }
                // Maps the row to an attachment index; with 3 details, position 4 reads
                // attaches.get(1).
                Attach attach = attaches.get(position - list.size());
                ImageLoader.getInstance().displayImage(
                        attach.url,
                        mI.img);

                break;
        }

        return convertView;
    }

    static class MyView {

        ImageView img;
        TextView txt;
    }

    static class MyImage {

        ImageView img;
    }
}
