/*
 * Plain holder of the text and image views that make up one comment row; it has no methods, and
 * every field stays null until assigned.
 */
package com.brariLin.circle;

import android.widget.ImageView;
import android.widget.TextView;

public final class CommentItem {

    public TextView name;

    public TextView time;

    public TextView floorNum;
    public TextView commentSum;

    public TextView comment;

    public TextView againstSum;

    public TextView collectionSum;

    public ImageView header;

    public ImageView against;

    public ImageView collection;

    public TextView jubao;
}
