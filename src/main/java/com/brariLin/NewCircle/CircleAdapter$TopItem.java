/*
 * Holds six views for a top item: topicPic, title, topicNum, CirclePeopleNum, todayRefresh and
 * join. Access goes through static methods that take the item as first argument. Each setter
 * stores the view and returns that same view, so a caller can assign and use it in one expression.
 * Only topicPic, title and join have getters here.
 */
package com.brariLin.NewCircle;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class CircleAdapter$TopItem {

    private TextView CirclePeopleNum;
    private TextView join;
    private TextView title;
    private TextView todayRefresh;
    private TextView topicNum;
    private CircleImageView topicPic;

    static CircleImageView getTopicPic(CircleAdapter$TopItem item) {
        return item.topicPic;
    }

    static CircleImageView setTopicPic(CircleAdapter$TopItem item, CircleImageView topicPic) {
        item.topicPic = topicPic;
        return topicPic;
    }

    static TextView getTitle(CircleAdapter$TopItem item) {
        return item.title;
    }

    static TextView setTitle(CircleAdapter$TopItem item, TextView title) {
        item.title = title;
        return title;
    }

    static TextView setTopicNum(CircleAdapter$TopItem item, TextView topicNum) {
        item.topicNum = topicNum;
        return topicNum;
    }

    static TextView setCirclePeopleNum(CircleAdapter$TopItem item, TextView circlePeopleNum) {
        item.CirclePeopleNum = circlePeopleNum;
        return circlePeopleNum;
    }

    static TextView setTodayRefresh(CircleAdapter$TopItem item, TextView todayRefresh) {
        item.todayRefresh = todayRefresh;
        return todayRefresh;
    }

    static TextView getJoin(CircleAdapter$TopItem item) {
        return item.join;
    }

    static TextView setJoin(CircleAdapter$TopItem item, TextView join) {
        item.join = join;
        return join;
    }
}
