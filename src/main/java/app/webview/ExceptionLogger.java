/*
 * Callback that casts its argument to Exception and logs it through Logger.e with an empty tag,
 * always returning null.
 */
package app.webview;

import ads.Logger;

import com.google.android.gms.internal.ads.zzfxu;

import java.util.List;

public final class ExceptionLogger implements zzfxu {
    @Override // com.google.android.gms.internal.ads.zzfxu
    public final Object apply(Object obj) {
        Exception exc = (Exception) obj;
        List list = WebViewBridge.entries;
        Logger.e("", exc);
        return null;
    }
}
