/*
 * The constructor loads the province names and turns each entry of province_cities into the id of
 * its own city array, then recycles the TypedArray. It then fills the province wheel and shows the
 * first province's cities. Turning the province wheel calls showCities, which swaps the city list
 * and resets it to the first city. Both getters index the current arrays with the wheels' values.
 */
package com.brariLin.BBTing.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.NumberPicker;

import com.brariLin.BBTing.R;

import java.util.Arrays;

/**
 * Province and city picker. Its blank area, cancel and confirm buttons are handed to the listener
 * given in setOnClickListener; the picked names are read with getmCurrentProviceName and
 * getmCurrentCityName. The names come from the arrays province and province_cities.
 */
public class CitiesDialog extends Dialog {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final String[] provinces;
    private final TypedArray provinceCities;
    private final int[] cityArrayIds;
    private String[] cities;

    public CitiesDialog(Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_cities);
        Resources res = activity.getResources();
        // Entry 0 of each array is the "please choose" prompt, which is not offered here.
        String[] all = res.getStringArray(R.array.province);
        provinces = Arrays.copyOfRange(all, 1, all.length);
        provinceCities = res.obtainTypedArray(R.array.province_cities);
        cityArrayIds = new int[provinceCities.length()];
        for (int i = 0; i < cityArrayIds.length; i++) {
            // Each entry refers to another string array; an entry that is not a resource gives 0.
            cityArrayIds[i] = provinceCities.getResourceId(i, 0);
        }
        // Safe to release here because only the copied ids are used after this point.
        provinceCities.recycle();

        provincePicker = (NumberPicker) findViewById(R.id.province_picker);
        cityPicker = (NumberPicker) findViewById(R.id.city_picker);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setDisplayedValues(provinces);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        showCities(0);
    }

    private void showCities(int province) {
        // The + 1 skips entry 0 of province_cities, matching the prompt dropped from the province
        // array, so wheel value 0 reads the city array at index 1.
        String[] all = getContext().getResources().getStringArray(cityArrayIds[province + 1]);
        cities = Arrays.copyOfRange(all, 1, all.length);
        // The old names are cleared before the range grows. Otherwise the wheel could index the
        // shorter old array, for example when moving from 3 cities to 20.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cities.length - 1);
        cityPicker.setDisplayedValues(cities);
        // Keeps getmCurrentCityName inside the new list, which may be shorter than the last one.
        cityPicker.setValue(0);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener gets clicks from all three views, so it must check the clicked view's id.
        findViewById(R.id.blank).setOnClickListener(listener);
        findViewById(R.id.cancel_btn).setOnClickListener(listener);
        findViewById(R.id.confirm_btn).setOnClickListener(listener);
    }

    public String getmCurrentProviceName() {
        // Wheel values start at 0, so the value indexes provinces directly.
        return provinces[provincePicker.getValue()];
    }

    public String getmCurrentCityName() {
        return cities[cityPicker.getValue()];
    }
}
