/*
 * Fills a home row's ViewHolder from the inflated row: the buttons quickConsultationBtn,
 * expertInstructBtn and inquiryCardBtn and the nested articleList, each found by id and cast to
 * its field's type. unbind nulls all four so the holder no longer refers to the row's views.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: an id missing from the row fails the bind, with the quoted
        // field name in the message.
        view = finder.findRequiredView(source, R.id.quick_consultation_btn, "field 'quickConsultationBtn'");
        target.quickConsultationBtn = finder.castView(view, R.id.quick_consultation_btn, "field 'quickConsultationBtn'");
        view = finder.findRequiredView(source, R.id.expert_instruct_btn, "field 'expertInstructBtn'");
        target.expertInstructBtn = finder.castView(view, R.id.expert_instruct_btn, "field 'expertInstructBtn'");
        view = finder.findRequiredView(source, R.id.inquiry_card_btn, "field 'inquiryCardBtn'");
        target.inquiryCardBtn = finder.castView(view, R.id.inquiry_card_btn, "field 'inquiryCardBtn'");
        view = finder.findRequiredView(source, R.id.article_list, "field 'articleList'");
        target.articleList = finder.castView(view, R.id.article_list, "field 'articleList'");
    }

    @Override
    public void unbind(T target) {
        target.quickConsultationBtn = null;
        target.expertInstructBtn = null;
        target.inquiryCardBtn = null;
        target.articleList = null;
    }
}
