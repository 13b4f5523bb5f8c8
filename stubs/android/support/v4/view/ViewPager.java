// Stand-in for the support library's android.support.v4.view.ViewPager: hands on to the pager that
// android-all itself carries (com.android.internal.widget.ViewPager), adding the support library's
// list of page-change listeners beside the single one set with setOnPageChangeListener.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {

    /** The support library's page-change listener. */
    public interface OnPageChangeListener extends com.android.internal.widget.ViewPager.OnPageChangeListener {
    }

    private com.android.internal.widget.ViewPager.OnPageChangeListener onPageChangeListener;
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<OnPageChangeListener>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new Dispatcher());
    }

    /**
     * Takes the platform pager's listener type, where the support library takes its own
     * OnPageChangeListener.
     */
    @Override
    public void setOnPageChangeListener(com.android.internal.widget.ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    /** The one listener the platform pager holds: passes each event to every listener here. */
    private final class Dispatcher implements com.android.internal.widget.ViewPager.OnPageChangeListener {

        private List<com.android.internal.widget.ViewPager.OnPageChangeListener> listeners() {
            List<com.android.internal.widget.ViewPager.OnPageChangeListener> all =
                    new ArrayList<com.android.internal.widget.ViewPager.OnPageChangeListener>();
            if (onPageChangeListener != null) {
                all.add(onPageChangeListener);
            }
            all.addAll(onPageChangeListeners);
            return all;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners()) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners()) {
                l.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners()) {
                l.onPageScrollStateChanged(state);
            }
        }
    }
}
