/*
 * Sets the five view fields of a DiscoveryAdapter.ViewHolder (avatar, title, author, content and
 * image) to views found by resource ID in one row, and sets all five back to null on unbind. Every
 * lookup goes through findRequiredView, so a row layout missing any of these IDs makes bind fail,
 * with the field named in the description, rather than leaving that field null.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class DiscoveryAdapter$ViewHolder$$ViewBinder<T extends DiscoveryAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public DiscoveryAdapter$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.author = finder.castView(finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    }

    public void unbind(T target) {
        target.avatar = null;
        target.title = null;
        target.author = null;
        target.content = null;
        target.image = null;
    }
}
