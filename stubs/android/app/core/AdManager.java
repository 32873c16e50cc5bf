// Stand-in for the mobile-ads SDK wrapper, which can't be had here. It shows no ads; the screens'
// create and disable calls are accepted and do nothing else.
package app.core;

import android.content.Context;

public class AdManager {

    public static AdManager create(Context context) {
        return new AdManager();
    }

    public void disable() {
    }
}
