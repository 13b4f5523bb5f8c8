package com.brariLin.BBTing.ui.home;

import a.h;

import android.view.View;
import android.widget.ImageButton;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.HeightFixedListView;

/**
 * Each id is looked up in source and cast to its field's type, with the text naming the target
 * field. All four ids must be in list_item_home_article_list. unbind clears every field.
 */
public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.quick_consultation_btn, "field 'quickConsultationBtn'");
        target.quickConsultationBtn = (ImageButton) finder.a(view, R.id.quick_consultation_btn, "field 'quickConsultationBtn'");
        view = (View) finder.a(source, R.id.expert_instruct_btn, "field 'expertInstructBtn'");
        target.expertInstructBtn = (ImageButton) finder.a(view, R.id.expert_instruct_btn, "field 'expertInstructBtn'");
        view = (View) finder.a(source, R.id.inquiry_card_btn, "field 'inquiryCardBtn'");
        target.inquiryCardBtn = (ImageButton) finder.a(view, R.id.inquiry_card_btn, "field 'inquiryCardBtn'");
        view = (View) finder.a(source, R.id.article_list, "field 'articleList'");
        target.articleList = (HeightFixedListView) finder.a(view, R.id.article_list, "field 'articleList'");
    }

    @Override
    public void unbind(T target) {
        target.quickConsultationBtn = null;
        target.expertInstructBtn = null;
        target.inquiryCardBtn = null;
        target.articleList = null;
    }
}
