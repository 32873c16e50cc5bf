package features;

import billing.FeatureGate;

/**
 * Whether the user's plan locks a feature: a plan locks what its rules name (a rule restricts),
 * as FeatureGate reads them for the limiters.
 */
public class FeatureManager {

    private static FeatureManager instance;

    public static FeatureManager getInstance() {
        if (instance == null) instance = new FeatureManager();
        return instance;
    }

    public boolean isLocked(String featureKey) {
        return FeatureGate.getInstance().hasRuleNamed(featureKey);
    }
}
