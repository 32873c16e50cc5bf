/*
 * Runnable that performs an app-open ad load with a caller-chosen orientation. The request is
 * built from the builder only when run executes, and the captured orientation and callback are
 * passed through as they are. An IllegalStateException from building or loading is caught and
 * reported through zzbwj under the "AppOpenAd.load" label, so it never escapes to the executor.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbco;
import com.google.android.gms.internal.ads.zzbwj;

import app.adrequest.AdRequestBuilder;

public final class AdLoadWithOrientationTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestBuilder requestBuilder;
    public final int orientation;
    public final OpenAd.AdLoadCallback callback;

    public AdLoadWithOrientationTask(Context context, String adUnitId, AdRequestBuilder adRequestBuilder, int orientation, OpenAd.AdLoadCallback adLoadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestBuilder = adRequestBuilder;
        this.orientation = orientation;
        this.callback = adLoadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            new zzbco(this.context, this.adUnitId, this.requestBuilder.build(), this.orientation, this.callback).zza();
        } catch (IllegalStateException e) {
            zzbwj.zza(this.context).zzh(e, "AppOpenAd.load");
        }
    }
}
