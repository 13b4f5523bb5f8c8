/*
 * Holds one MyGridView and one TextView reference together in a single holder object.
 */
package com.brariLin.NewDiary;

import android.widget.TextView;

import com.brariLin.common.myview.MyGridView;

class ViewHolder2 {
        public MyGridView gridView;
        public TextView moreDiary;

    }
