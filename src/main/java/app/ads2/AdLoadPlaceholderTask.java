/*
 * Runnable that captures a context, ad unit id, orientation and load callback when constructed;
 * unlike the other load tasks, its run body does no loading and ends by throwing.
 */
package app.ads2;

import android.content.Context;

import app.adconfig.AdConfig;

public final class AdLoadPlaceholderTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final int orientation;
    public final OpenAd.AdLoadCallback callback;

    public AdLoadPlaceholderTask(Context context, String adUnitId, AdConfig config, int orientation, OpenAd.AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
