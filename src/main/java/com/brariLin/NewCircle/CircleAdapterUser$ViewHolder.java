/*
 * Holds a row's topic and user TextViews. Unlike CircleAdapter$ViewHolder, both have a getter and
 * a setter, all static and taking the holder first; each setter returns the view it stored.
 */
package com.brariLin.NewCircle;

import android.widget.TextView;

class CircleAdapterUser$ViewHolder {

    private TextView topic;
    private TextView user;

    static TextView getTopic(CircleAdapterUser$ViewHolder holder) {
        return holder.topic;
    }

    static TextView setTopic(CircleAdapterUser$ViewHolder holder, TextView topic) {
        holder.topic = topic;
        return topic;
    }

    static TextView getUser(CircleAdapterUser$ViewHolder holder) {
        return holder.user;
    }

    static TextView setUser(CircleAdapterUser$ViewHolder holder, TextView user) {
        holder.user = user;
        return user;
    }
}
