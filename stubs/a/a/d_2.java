// Stand-in for ButterKnife 7's DebouncingOnClickListener (butterknife.internal) under its ProGuard
// name `a.a.d_2`: after a click, further clicks on any such listener are ignored until the main
// loop has taken its next turn.
package a.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class d_2 implements View.OnClickListener {

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
        }
    };

    private static Handler handler;

    @Override
    public final void onClick(View v) {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        // The previous click's marker still queued means the main loop has not turned since.
        if (handler.hasCallbacks(ENABLE_AGAIN)) {
            return;
        }
        handler.post(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}
