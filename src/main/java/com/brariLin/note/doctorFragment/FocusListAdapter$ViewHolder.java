/*
 * Caches the name, info, location, icon and sex views of one focus-list row.
 */
package com.brariLin.note.doctorFragment;

import android.widget.ImageView;
import android.widget.TextView;

// 装载容器
class ViewHolder {
    public TextView userName, info, location;
    public ImageView userIcon;
    public ImageView userSex;
}
