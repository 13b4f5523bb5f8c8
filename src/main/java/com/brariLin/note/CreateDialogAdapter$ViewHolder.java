/*
 * Declares a single private Button field for a dialog row.
 */
package com.brariLin.note;

import android.widget.Button;

class CreateDialogViewHolder {
		private Button diary;
	}
