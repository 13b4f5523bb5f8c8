/*
 * Row view cache holding a single private text view.
 */
package com.brariLin.note;

import android.widget.TextView;

class DoctorListAdapter$ViewHolder {
  private TextView doctorName;
}
