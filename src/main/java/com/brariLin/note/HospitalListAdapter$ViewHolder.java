/*
 * Holds one TextView reference for a hospital name, set and read through plain accessors.
 */
package com.brariLin.note;

import android.widget.TextView;

class ViewHolder {
    private TextView hospitalName;

    public TextView getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(TextView hospitalName) {
        this.hospitalName = hospitalName;
    }
}
