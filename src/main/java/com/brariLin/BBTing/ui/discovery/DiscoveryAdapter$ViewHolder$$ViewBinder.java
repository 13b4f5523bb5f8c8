package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.widget.ImageView;
import android.widget.TextView;

import com.brariLin.BBTing.R;

public class DiscoveryAdapter$ViewHolder$$ViewBinder<T extends DiscoveryAdapter.ViewHolder>
        implements h.d_2<T> {
    public DiscoveryAdapter$ViewHolder$$ViewBinder() {
    }

    /**
     * Each of the five holder fields is filled from the view in source whose id has the same name.
     */
    public void bind(h.b_2 finder, T target, Object source) {
        target.avatar = ((ImageView) finder.a(finder.a(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'"));
        target.title = ((TextView) finder.a(finder.a(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
        target.author = ((TextView) finder.a(finder.a(source, R.id.author, "field 'author'"), R.id.author, "field 'author'"));
        target.content = ((TextView) finder.a(finder.a(source, R.id.content, "field 'content'"), R.id.content, "field 'content'"));
        target.image = ((ImageView) finder.a(finder.a(source, R.id.image, "field 'image'"), R.id.image, "field 'image'"));
    }

    /**
     * Clears all five fields that bind set, so none holds a view afterwards.
     */
    public void unbind(T target) {
        target.avatar = null;
        target.title = null;
        target.author = null;
        target.content = null;
        target.image = null;
    }
}
