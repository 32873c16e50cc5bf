package app.ui2;

import android.view.View;

/**
 * Decorates click listeners to prevent double-clicks. When user clicks on listener object
 * the object is marked 'click-able = false'. After a set delay, click-able state is set
 * back to true. This helps in preventing multiple taps and misleading the app into processing
 * multiple taps.
 *
 */
public class DebouncedClickListener implements View.OnClickListener {

    private View.OnClickListener delegate;
    private int delayMillis;

    public DebouncedClickListener(View.OnClickListener delegate) {
        // The default window is 300 ms.
        this(delegate, 300);
    }

    public DebouncedClickListener(View.OnClickListener delegate, int delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(final View view) {
        // Disabled before the delegate runs, so further taps are blocked while it runs and for
        // delayMillis afterwards.
        view.setClickable(false);
        delegate.onClick(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-enables unconditionally, overriding any clickable change the delegate made.
                view.setClickable(true);
            }
        }, delayMillis);
    }
}
