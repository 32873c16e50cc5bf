// Stand-in for the in-app update checker library's result (see UpdateChecker): the store page of
// the newer version.
package app.updatecheck;

import java.net.URL;

public class AppUpdate {
    private final URL urlToDownload;

    public AppUpdate(URL urlToDownload) {
        this.urlToDownload = urlToDownload;
    }

    public URL getUrlToDownload() {
        return urlToDownload;
    }
}
