/*
 * Runnable that performs an app-open ad load. The request is built from the builder only when run
 * executes. The load always passes the fixed value 3 in the slot where AdLoadWithOrientationTask
 * passes its own orientation. An IllegalStateException from building or loading is reported
 * through zzbwj under the "AppOpenAd.load" label instead of propagating.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbco;
import com.google.android.gms.internal.ads.zzbwj;

import app.adrequest.AdRequestBuilder;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestBuilder requestBuilder;
    public final OpenAd.AdLoadCallback callback;

    public AdLoadTask(Context context, String adUnitId, AdRequestBuilder adRequestBuilder, OpenAd.AdLoadCallback adLoadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestBuilder = adRequestBuilder;
        this.callback = adLoadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The request is built here rather than in the constructor, so later changes to the
            // builder are picked up; a build failure lands in the same catch.
            new zzbco(this.context, this.adUnitId, this.requestBuilder.build(), 3, this.callback).zza();
        } catch (IllegalStateException e) {
            zzbwj.zza(this.context).zzh(e, "AppOpenAd.load");
        }
    }
}
