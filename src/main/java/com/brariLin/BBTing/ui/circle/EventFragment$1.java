package com.brariLin.BBTing.ui.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brariLin.BBTing.bean.event.EventData;

class EventFragment$1 implements AdapterView.OnItemClickListener {
    final EventFragment fragment;
    EventFragment$1(EventFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's id, cast to int, picks the adapter item, and that item's id goes to
        // the detail screen under "event_id".
        fragment.startActivity((new Intent(fragment.getActivity(), EventDetailActivity.class)).putExtra("event_id", ((EventData) fragment.adapter.getItem((int) id)).getId()));
    }
}
