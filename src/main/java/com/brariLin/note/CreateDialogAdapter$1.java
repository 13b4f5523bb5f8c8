/*
 * Click listener for one position of CreateDialogAdapter. It reads the Diary at that position and
 * opens CreateDiaryActivity with the diary id, a title and fixed flags, using a push-left
 * animation.
 */
package com.brariLin.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.common.utils.TimeUtil;

class CreateDialogClickListener implements View.OnClickListener {

        final CreateDialogAdapter adapter;
        /**
         * position is fixed at construction, so each row needs its own listener instance.
         */
        final int position;

        CreateDialogClickListener(CreateDialogAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("diaryId", ((Diary) CreateDialogAdapter._access$100(adapter).get(position)).diaryId);
            // The title is the diary time formatted by TimeUtil.getStrTime3, then a space, then
            // the category name.
            bundle.putString("title", TimeUtil.getStrTime3(((Diary) CreateDialogAdapter._access$100(adapter).get(position)).time) + " "
                    + ((Diary) CreateDialogAdapter._access$100(adapter).get(position)).category);
            // pubsort true and type "0" are the same for every item this listener opens.
            bundle.putBoolean("pubsort", true);
            bundle.putString("type", "0");
            intent.putExtras(bundle);
            intent.setClass(CreateDialogAdapter._access$200(adapter), CreateDiaryActivity.class);
            CreateDialogAdapter._access$200(adapter).startActivity(intent);
            CreateDialogAdapter._access$200(adapter).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
