/*
 * Opens the profile screen of a followed user when a focus-list row is clicked, passing that
 * user's sex, id, name, avatar file, province and city as string extras.
 */
package com.brariLin.note.doctorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.note.userFragment.UserHomeActivity;

class FocusListAdapter$1 implements View.OnClickListener {
    final FocusListAdapter adapter;
    /**
     * The row position is fixed when the listener is made, while the user is read from the
     * adapter's list at click time.
     */
    final int position;

    FocusListAdapter$1(FocusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("sex", FocusListAdapter.getUsers(adapter).get(position).sex);
        bundle.putString("uid", FocusListAdapter.getUsers(adapter).get(position).uid);
        bundle.putString("user_name", FocusListAdapter.getUsers(adapter).get(position).userName);
        bundle.putString("avatar_file", FocusListAdapter.getUsers(adapter).get(position).avatarFile);
        bundle.putString("province", FocusListAdapter.getUsers(adapter).get(position).province);
        bundle.putString("city", FocusListAdapter.getUsers(adapter).get(position).city);
        intent.setClass(FocusListAdapter.getContext(adapter), UserHomeActivity.class);
        intent.putExtras(bundle);
        FocusListAdapter.getContext(adapter).startActivity(intent);

    }


}
