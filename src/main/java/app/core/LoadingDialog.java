package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teldabex.sqedit.R;

import java.lang.ref.WeakReference;

/**
 * One plain, non-cancelable progress dialog at a time. getInstance hands back the same dialog for
 * the same context, so a later dismiss() closes what showLoading() opened; asking for another
 * context closes the previous one. Calls may come from any thread and run on the main thread.
 * A context that is not a live activity shows nothing.
 */
public class LoadingDialog {
    private static LoadingDialog instance;

    private final WeakReference<Context> contextRef;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    private LoadingDialog(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        if (instance == null || instance.contextRef.get() != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public void showLoading() {
        showMessageRes(R.string.loading);
    }

    public void showMessageRes(int messageRes) {
        Context context = contextRef.get();
        if (context != null) {
            showMessage(context.getString(messageRes));
        }
    }

    public void showMessage(final String message) {
        runOnMain(() -> {
            Context context = contextRef.get();
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
            }
            dialog.setMessage(message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    public void dismiss() {
        runOnMain(() -> {
            // The window may already be gone with its activity; that counts as dismissed.
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            dialog = null;
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
