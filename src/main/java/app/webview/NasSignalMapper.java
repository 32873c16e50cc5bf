package app.webview;

import com.google.android.gms.internal.ads.zzfxu;

import java.util.List;

import org.json.JSONObject;

public final class NasSignalMapper implements zzfxu {
    @Override // com.google.android.gms.internal.ads.zzfxu
    public final Object apply(Object obj) {
        JSONObject jsonBuilder = (JSONObject) obj;
        List list = WebViewBridge.entries;
        // The input must be a JSONObject, or the cast throws ClassCastException. Returns its
        // "nas" value.
        return jsonBuilder.get("nas");
    }
}
