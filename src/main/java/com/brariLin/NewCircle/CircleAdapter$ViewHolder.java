/*
 * Holds a row's topic and user TextViews through static accessors that take the holder first;
 * setters return the stored view, and only user has a getter.
 */
package com.brariLin.NewCircle;

import android.widget.TextView;

class CircleAdapter$ViewHolder {

    private TextView topic;
    private TextView user;

    static TextView setTopic(CircleAdapter$ViewHolder holder, TextView topic) {
        holder.topic = topic;
        return topic;
    }

    static TextView getUser(CircleAdapter$ViewHolder holder) {
        return holder.user;
    }

    static TextView setUser(CircleAdapter$ViewHolder holder, TextView user) {
        holder.user = user;
        return user;
    }
}
