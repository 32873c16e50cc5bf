/*
 * Hands out view ids by delegating to View.generateViewId, which yields a fresh id on each call.
 */
package app.indicator;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/** Generates ids for views. */
public class ViewIds {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
