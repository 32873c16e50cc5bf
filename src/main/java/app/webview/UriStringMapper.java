/*
 * Mapping callback bound to one Uri: apply casts its argument to String and returns
 * WebViewBridge.appendUri of that Uri and string; a non-String argument throws ClassCastException.
 */
package app.webview;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfxu;

public final class UriStringMapper implements zzfxu {
    public final WebViewBridge owner;
    public final Uri uri;

    public UriStringMapper(WebViewBridge webViewBridge, Uri uri) {
        this.owner = webViewBridge;
        this.uri = uri;
    }

    @Override // com.google.android.gms.internal.ads.zzfxu
    public final Object apply(Object obj) {
        return WebViewBridge.appendUri(this.uri, (String) obj);
    }
}
