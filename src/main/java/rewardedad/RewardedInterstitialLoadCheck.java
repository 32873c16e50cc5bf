/*
 * Runnable that tries to build a zzbzu loader for the stored context and ad unit id; the adConfig
 * constructor argument is not stored. If construction throws IllegalStateException, the error is
 * reported through zzbwj under the RewardedInterstitialAdManager.load tag and run returns
 * normally.
 */
package rewardedad;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.internal.ads.zzbzu;

import xf.a_2;

public final class RewardedInterstitialLoadCheck implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final RewardedLoaderBase callback;

    public RewardedInterstitialLoadCheck(Context context, String adUnitId, a_2 adConfig, RewardedLoaderBase callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        try {
            new zzbzu(context, adUnitId);
        } catch (IllegalStateException e) {
            zzbwj.zza(context).zzh(e, "RewardedInterstitialAdManager.load");
            // Returning here keeps a reported failure from reaching the throw below.
            return;
        }
        // Past a successful construction this always fails with a NullPointerException.
        throw null;
    }
}
