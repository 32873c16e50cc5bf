/*
 * Runnable that evaluates its stored JavaScript string in the web view reached through its holder,
 * passing no callback, so any script result is discarded.
 */
package app.webview;

public final class ScriptEvalRunnable implements Runnable {
    public final WebViewHolder owner;
    public final String script;

    public ScriptEvalRunnable(WebViewHolder webViewHolder, String str) {
        this.owner = webViewHolder;
        this.script = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewAccess.getWebView(this.owner.webView).evaluateJavascript(this.script, null);
    }
}
