package dialogs;

import android.content.Context;

import app.core.SubscriptionLimitDialogs;

/** The notice that a feature is not in the user's plan: the plan limit dialog with its upgrade action. */
public class FeatureLockedDialog {

    private final Context context;

    private FeatureLockedDialog(Context context) {
        this.context = context;
    }

    public static FeatureLockedDialog create(Context context) {
        return new FeatureLockedDialog(context);
    }

    public void show() {
        SubscriptionLimitDialogs.getInstance(context).showDefaultLimit();
    }
}
