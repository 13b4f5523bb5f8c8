package com.brariLin.common.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that writes the chosen day into a text view as "yyyy年MM月dd日". It opens on the
 * day the text view shows, else on initDateTime.
 */
public class DateTimePickDialogUtil {

	private final Activity activity;
	private final String initDateTime;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public DatePickerDialog dateTimePicKDialog(final TextView inputDate) {
		Calendar calendar = Calendar.getInstance();
		String shown = inputDate.getText().toString().trim();
		try {
			calendar.setTime(format.parse(shown.length() > 0 ? shown : initDateTime));
		} catch (ParseException e) {
			// opens on today
		}
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar chosen = Calendar.getInstance();
				chosen.set(year, month, day);
				inputDate.setText(format.format(chosen.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
