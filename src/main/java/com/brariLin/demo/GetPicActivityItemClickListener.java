/*
 * Opens the image grid for a tapped album. The position indexes the activity's dataList, that
 * entry's ImageBucket supplies its image list, and the list travels to ImageGridActivity as the
 * Serializable extra "imagelist".
 */
package com.brariLin.demo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GetPicActivityItemClickListener implements AdapterView.OnItemClickListener {
    final GetPicActivity activity;

    GetPicActivityItemClickListener(GetPicActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                ImageGridActivity.class);
        intent.putExtra("imagelist",
                (Serializable) ((ImageBucket) activity.dataList.get(position)).imageList);
        activity.startActivity(intent);
    }
}
