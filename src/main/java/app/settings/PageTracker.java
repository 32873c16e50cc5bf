package app.settings;

/**
 * Session and settings values reached through the PageTracker binding. AppModuleBase binds the
 * AppSettings instance to this type unchanged, so every value here is stored in the same
 * SharedPreferences as the rest of AppSettings.
 */
public interface PageTracker {

    // Paging

    /** The page of posts to load next; 0 until a page with posts has been stored. */
    int currentPage();

    // User and session

    String getName();

    String getEmail();

    void setEmail(String email);

    void setAccountEmail(String accountEmail);

    String getUserId();

    String getCredentials();

    void setSessionToken(String sessionToken);

    String getPushToken();

    void setRegistered(boolean registered);

    void setRememberMe(boolean rememberMe);

    void setProfileCompleted(boolean profileCompleted);

    String getPendingEmail();

    void setPendingEmail(String pendingEmail);

    void setEmailUpdated(boolean emailUpdated);

    // Account screen

    String getMessage();

    void setResult(boolean result);

    // Settings flags

    boolean isSmsEnabled();

    void setSmsEnabled(boolean smsEnabled);

    boolean isPushEnabled();

    void setPushEnabled(boolean pushEnabled);

    boolean isEmailVerified();

    void setEmailVerified(boolean emailVerified);

    boolean isTwoFactorEnabled();

    void setTwoFactorEnabled(boolean twoFactorEnabled);

    boolean isFacebookLinked();

    void setFacebookLinked(boolean facebookLinked);

    void setNotificationsEnabled(boolean notificationsEnabled);

    boolean hasSavedEmail();

    String getSavedEmail();

    // Support

    String getSupportRestoreId();

    void setSupportRestoreId(String supportRestoreId);

    // Promotions and billing

    String getReferrerCode();

    void setReferrerCode(String referrerCode);

    String getPromoCode();

    void setPromoCode(String promoCode);

    String getPendingCode();

    void setPendingCode(String pendingCode);

    String getPendingSku();

    void setPendingSku(String pendingSku);
}
