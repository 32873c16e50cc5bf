package app.webview;

import com.google.android.gms.internal.ads.zzfxu;

import java.util.List;

import json.JsonBuilder;

public final class NasSignalMapper implements zzfxu {
    @Override // com.google.android.gms.internal.ads.zzfxu
    public final Object apply(Object obj) {
        JsonBuilder jsonBuilder = (JsonBuilder) obj;
        List list = WebViewBridge.entries;
        // The input must be a JsonBuilder, or the cast throws ClassCastException. Returns its
        // "nas" value.
        return jsonBuilder.get("nas");
    }
}
