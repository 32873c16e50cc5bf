package app.premium;

/**
 * The premium offer's state for the signed-in account; signing out starts it afresh.
 */
public class PremiumManager {
    private static PremiumManager instance;

    public static PremiumManager getInstance() {
        if (instance == null) instance = new PremiumManager();
        return instance;
    }

    public void reset() {
        instance = null;
    }
}
