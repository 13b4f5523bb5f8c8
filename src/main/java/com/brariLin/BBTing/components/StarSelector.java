/*
 * A compound LinearLayout that inflates five star images, binds them through the generated
 * ViewBinder and then reads two styled attributes. The first attribute is a count and the second
 * is a drawable resource. The same drawable goes on all five stars and only the first count stars
 * are shown. Clicks on the stars are routed by the binder into onClick.
 */
package com.brariLin.BBTing.components;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brariLin.BBTing.R;

public class StarSelector extends LinearLayout {

    /**
     * These fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.star1) ImageView star1;
    @Bind(R.id.star2) ImageView star2;
    @Bind(R.id.star3) ImageView star3;
    @Bind(R.id.star4) ImageView star4;
    @Bind(R.id.star5) ImageView star5;

    /**
     * Passes null attributes, so the styled defaults apply: one visible star and resource id 0.
     */
    public StarSelector(Context context) {
        this(context, null);
    }

    public StarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_star_selector, this, true);
        // Binding has to come after the inflate, because the star views do not exist before it,
        // and before any use of the star fields below, because they stay null until then.
        ButterKnife.bind(this);

        // The indices 0 and 1 refer to the order of the attributes inside the StarSelector
        // styleable, not to their names. Reordering that declaration would swap count and image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarSelector, 0, 0);
        Integer position = typedArray.getInteger(0, 1);
        int starContent = typedArray.getResourceId(1, 0);
        // The TypedArray is recycled once both values have been read, because it must not be read
        // after recycling.
        typedArray.recycle();

        star1.setImageResource(starContent);
        star2.setImageResource(starContent);
        star3.setImageResource(starContent);
        star4.setImageResource(starContent);
        star5.setImageResource(starContent);

        setPosition(position);
    }

    /**
     * Shows stars 1 through position and sets the rest to GONE, so the hidden stars take no space
     * in the row. For example, 3 leaves star1 to star3 visible and hides star4 and star5. Any
     * value outside 1 to 5 matches no case and leaves the visibility unchanged.
     */
    public void setPosition(int position) {
        switch (position) {
            case 1:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.GONE);
                star3.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                star5.setVisibility(View.GONE);
                break;
            case 2:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                star5.setVisibility(View.GONE);
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.GONE);
                star5.setVisibility(View.GONE);
                break;
            case 4:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.VISIBLE);
                star5.setVisibility(View.GONE);
                break;
            case 5:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.VISIBLE);
                star5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every star id is listed here, so each star's click lands in this one method, switched by
     * view id.
     */
    @OnClick({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.star1:

                break;
            case R.id.star2:

                break;
            case R.id.star3:

                break;
            case R.id.star4:

                break;
            case R.id.star5:

                break;
        }
    }
}
