/*
 * Runnable that loads a rewarded ad for one ad unit. run builds a zzbzu loader from the stored
 * context and ad unit id. It then hands the loader the request produced by adRequest.a(), together
 * with the callback.
 */
package rewardedad;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.internal.ads.zzbzu;

import wf.g_2;

public final class RewardedAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final g_2 adRequest;
    public final RewardedLoaderBase callback;

    public RewardedAdLoadTask(Context context, String adUnitId, g_2 adRequest, RewardedLoaderBase callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        g_2 adRequest = this.adRequest;
        RewardedLoaderBase callback = this.callback;
        try {
            zzbzu loader = new zzbzu(context, adUnitId);
            loader.zza(adRequest.a(), callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from building the loader or starting the load is reported
            // through zzbwj under the RewardedInterstitialAd.load tag instead of escaping run.
            zzbwj.zza(context).zzh(e, "RewardedInterstitialAd.load");
        }
    }
}
