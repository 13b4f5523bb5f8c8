/*
 * Holds six views for a top item: topicPic, title, topicNum, CirclePeopleNum, todayRefresh and
 * join. It follows the same access pattern as CircleAdapter$TopItem, using static methods that
 * take the item first. Each setter stores and returns the given view for use in one expression.
 * Only topicPic, title and join can be read back.
 */
package com.brariLin.NewCircle;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class CircleAdapterUser$TopItem {

    private TextView CirclePeopleNum;
    private TextView join;
    private TextView title;
    private TextView todayRefresh;
    private TextView topicNum;
    private CircleImageView topicPic;

    static CircleImageView getTopicPic(CircleAdapterUser$TopItem item) {
        return item.topicPic;
    }

    static CircleImageView setTopicPic(CircleAdapterUser$TopItem item, CircleImageView topicPic) {
        item.topicPic = topicPic;
        return topicPic;
    }

    static TextView getTitle(CircleAdapterUser$TopItem item) {
        return item.title;
    }

    static TextView setTitle(CircleAdapterUser$TopItem item, TextView title) {
        item.title = title;
        return title;
    }

    static TextView setTopicNum(CircleAdapterUser$TopItem item, TextView topicNum) {
        item.topicNum = topicNum;
        return topicNum;
    }

    static TextView setCirclePeopleNum(CircleAdapterUser$TopItem item, TextView circlePeopleNum) {
        item.CirclePeopleNum = circlePeopleNum;
        return circlePeopleNum;
    }

    static TextView setTodayRefresh(CircleAdapterUser$TopItem item, TextView todayRefresh) {
        item.todayRefresh = todayRefresh;
        return todayRefresh;
    }

    static TextView getJoin(CircleAdapterUser$TopItem item) {
        return item.join;
    }

    static TextView setJoin(CircleAdapterUser$TopItem item, TextView join) {
        item.join = join;
        return join;
    }
}
