/*
 * Plain holder of the views for one question row, including three preview ImageViews and a
 * ViewGroup; it has no behavior, and every field starts null.
 */
package com.brariLin.circle;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class QuestionItem {

    public TextView title;

    public TextView name;

    public TextView time;
    public TextView readSum;
    public TextView reprintSum;
    public TextView commentSum;
    public TextView collectionSum;
    public TextView description;
    public TextView jubao;
    public ImageView firstImage;

    public ImageView secondImage;

    public ImageView thirdImage;

    public ImageView header;
    public ImageView isCollection;
    public ImageView isElite;
    public ImageView against;
    public TextView againstSum;
    public ViewGroup imageList;
}
