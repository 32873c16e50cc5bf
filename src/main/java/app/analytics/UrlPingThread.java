/*
 * Builds a URL from a fixed base and appends every params entry as a query parameter, then sends
 * it via PingSender on this thread; keys and values must be Strings.
 */
package app.analytics;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

final class UrlPingThread extends Thread {
		final Map params;

		UrlPingThread(AnalyticsTracker tracker, Map params) {
			this.params = params;
		}

		@Override
		public final void run() {
			String gaBaseURL = "https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps";
			Uri.Builder builder = Uri.parse(gaBaseURL).buildUpon();
			Iterator iter = params.keySet().iterator();

			while (iter.hasNext()) {
				String key = (String)iter.next();
				builder.appendQueryParameter(key, (String)params.get(key));
			}

			String url = builder.build().toString();
			PingSender.send(url);
		}
}
