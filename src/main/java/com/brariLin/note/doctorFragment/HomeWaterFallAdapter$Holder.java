/*
 * Caches the views of one waterfall row so the adapter can find them once and reuse them. ivIcon
 * and pbLoad are public and secondIcon is package-visible, so the image-loading listeners reach
 * them directly. Every other view is private and is read or written through the static getX/setX
 * methods here, which take the holder as their first argument. Each setter stores the view and
 * returns that same view, so a call can sit inside an expression.
 */
package com.brariLin.note.doctorFragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeWaterFallAdapter$Holder {
	/**
	 * Private views: item, doctor, hospital, collectCount, contentCount and viewCount have both a
	 * getter and a setter here. The five stars, firstDay, firstNum, category and secondTime have
	 * only setters.
	 */
	private TextView category;
    private TextView collectCount;
    private TextView contentCount;
    private TextView doctor;
    private ImageView fifthStar;
    private TextView firstDay;
    private TextView firstNum;
    private ImageView firstStar;
    private ImageView fourthStar;
    private TextView hospital;
    private RelativeLayout item;
    /**
     * Set and read directly by the loading listener, which swaps in the placeholder drawable.
     */
    public ImageView ivIcon;
    /**
     * One bar per row; the listeners for ivIcon and secondIcon both show and hide it.
     */
    public ProgressBar pbLoad;
    /**
     * Package-visible, so setSecondIcon and direct field access reach the same field.
     */
    ImageView secondIcon;
    private ImageView secondStar;
    private TextView secondTime;
    private ImageView thirdStar;
    private TextView viewCount;

    /**
     * Static rather than instance methods: the holder is passed in explicitly.
     */
    static RelativeLayout getItem(HomeWaterFallAdapter$Holder holder) {
        return holder.item;
    }

    /**
     * Returns the argument, not the previous view; passing null clears the field and returns null.
     */
    static RelativeLayout setItem(HomeWaterFallAdapter$Holder holder, RelativeLayout value) {
        holder.item = value;
        return value;
    }

    static ImageView setThirdStar(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.thirdStar = value;
        return value;
    }

    static TextView setFirstDay(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.firstDay = value;
        return value;
    }

    static ImageView setFourthStar(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.fourthStar = value;
        return value;
    }

    static ImageView setFifthStar(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.fifthStar = value;
        return value;
    }

    static TextView setCategory(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.category = value;
        return value;
    }

    /**
     * Returns null until setDoctor has been called on this holder.
     */
    static TextView getDoctor(HomeWaterFallAdapter$Holder holder) {
        return holder.doctor;
    }

    static TextView setDoctor(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.doctor = value;
        return value;
    }

    static TextView getHospital(HomeWaterFallAdapter$Holder holder) {
        return holder.hospital;
    }

    static TextView setHospital(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.hospital = value;
        return value;
    }

    /**
     * Like every setter here, it overwrites any earlier view without checking.
     */
    static TextView setFirstNum(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.firstNum = value;
        return value;
    }

    /**
     * The loading listener for the second picture reads this field later, so it must be set before
     * that loader starts.
     */
    static ImageView setSecondIcon(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.secondIcon = value;
        return value;
    }

    static TextView setSecondTime(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.secondTime = value;
        return value;
    }

    /**
     * Getters return exactly what the matching setter stored last.
     */
    static TextView getCollectCount(HomeWaterFallAdapter$Holder holder) {
        return holder.collectCount;
    }

    static TextView setCollectCount(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.collectCount = value;
        return value;
    }

    static TextView getContentCount(HomeWaterFallAdapter$Holder holder) {
        return holder.contentCount;
    }

    static TextView setContentCount(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.contentCount = value;
        return value;
    }

    static TextView getViewCount(HomeWaterFallAdapter$Holder holder) {
        return holder.viewCount;
    }

    static TextView setViewCount(HomeWaterFallAdapter$Holder holder, TextView value) {
        holder.viewCount = value;
        return value;
    }

    static ImageView setFirstStar(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.firstStar = value;
        return value;
    }

    static ImageView setSecondStar(HomeWaterFallAdapter$Holder holder, ImageView value) {
        holder.secondStar = value;
        return value;
    }
}
