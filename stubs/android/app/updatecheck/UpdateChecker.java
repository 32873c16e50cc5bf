// Stand-in for the in-app update checker library, which can't be had here: it would ask the app
// store for a newer version. With no store to ask, every check ends in onFailed, so the caller
// carries on as when the store can't be reached.
package app.updatecheck;

import android.content.Context;

public class UpdateChecker {
    private UpdateListener listener;

    public UpdateChecker(Context context) {
    }

    public UpdateChecker withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener != null) {
            listener.onFailed(new UpdateError("No app store to check for updates"));
        }
    }

    public interface UpdateListener {
        void onFailed(UpdateError error);

        void onSuccess(AppUpdate update, Boolean isUpdateAvailable);
    }
}
