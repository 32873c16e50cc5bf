package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.data.prefs.PrefsManager;

/**
 * Session and settings store over one SharedPreferences. Every value is a plain read or write under
 * a key named after the property; writes use apply(). An instance keeps nothing besides the
 * preferences it is given, so several AppSettings over the same SharedPreferences see the same
 * values.
 */
public class AppSettings implements PageTracker, PrefsManager {
    private static final String KEY_POSTS_PAGE = "postsPage";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ACCOUNT_EMAIL = "accountEmail";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_CREDENTIALS = "credentials";
    private static final String KEY_SESSION_TOKEN = "sessionToken";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_REMEMBER_ME = "rememberMe";
    private static final String KEY_PROFILE_COMPLETED = "profileCompleted";
    private static final String KEY_PENDING_EMAIL = "pendingEmail";
    private static final String KEY_EMAIL_UPDATED = "emailUpdated";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_RESULT = "result";
    private static final String KEY_SMS_ENABLED = "smsEnabled";
    private static final String KEY_PUSH_ENABLED = "pushEnabled";
    private static final String KEY_EMAIL_VERIFIED = "emailVerified";
    private static final String KEY_TWO_FACTOR_ENABLED = "twoFactorEnabled";
    private static final String KEY_FACEBOOK_LINKED = "facebookLinked";
    private static final String KEY_NOTIFICATIONS_ENABLED = "notificationsEnabled";
    private static final String KEY_SAVED_EMAIL = "savedEmail";
    private static final String KEY_SUPPORT_RESTORE_ID = "supportRestoreId";
    private static final String KEY_REFERRER_CODE = "referrerCode";
    private static final String KEY_PROMO_CODE = "promoCode";
    private static final String KEY_PENDING_CODE = "pendingCode";
    private static final String KEY_PENDING_SKU = "pendingSku";
    private static final String KEY_FACEBOOK_ENABLED = "facebookEnabled";
    private static final String KEY_WHATSAPP_ENABLED = "whatsappEnabled";
    private static final String KEY_PHONE_CALL_ENABLED = "phoneCallEnabled";
    private static final String KEY_EMAIL_ENABLED = "emailEnabled";
    private static final String KEY_TELEGRAM_ENABLED = "telegramEnabled";
    private static final String KEY_TWITTER_ENABLED = "twitterEnabled";
    private static final String KEY_FIRST_LAUNCH = "firstLaunch";
    private static final String KEY_VERIFIED = "verified";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_HAS_LOGGED_IN_BEFORE = "hasLoggedInBefore";
    private static final String KEY_FACEBOOK_LOGIN = "facebookLogin";
    private static final String KEY_GMAIL_LOGIN = "gmailLogin";
    private static final String KEY_PHONE_LOGIN = "phoneLogin";
    private static final String KEY_LOGIN_ID = "loginId";
    private static final String KEY_USER_EMAIL = "userEmail";
    private static final String KEY_USER_PHONE = "userPhone";
    private static final String KEY_PROFILE_IMAGE_URL = "profileImageUrl";
    private static final String KEY_SUBSCRIPTION_INFO = "subscriptionInfo";
    private static final String KEY_PURCHASE_INFO = "purchaseInfo";
    private static final String KEY_EXTRA_PHONE_NUMBERS = "extraPhoneNumbers";
    private static final String KEY_SIM_INFO_LOADED = "simInfoLoaded";

    private final Context context;
    private final SharedPreferences prefs;

    public AppSettings(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    // PageTracker: paging

    /** Reads the page stored by setPostsPage, so both names address the same value. */
    @Override
    public int currentPage() {
        return prefs.getInt(KEY_POSTS_PAGE, 0);
    }

    // PageTracker: user and session

    /** Reads the name stored by setUserName. */
    @Override
    public String getName() {
        return prefs.getString(KEY_USER_NAME, null);
    }

    @Override
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, null);
    }

    @Override
    public void setEmail(String email) {
        prefs.edit().putString(KEY_EMAIL, email).apply();
    }

    @Override
    public void setAccountEmail(String accountEmail) {
        prefs.edit().putString(KEY_ACCOUNT_EMAIL, accountEmail).apply();
    }

    @Override
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    @Override
    public String getCredentials() {
        return prefs.getString(KEY_CREDENTIALS, null);
    }

    @Override
    public void setSessionToken(String sessionToken) {
        prefs.edit().putString(KEY_SESSION_TOKEN, sessionToken).apply();
    }

    @Override
    public String getPushToken() {
        return prefs.getString(KEY_PUSH_TOKEN, null);
    }

    @Override
    public void setPushToken(String pushToken) {
        prefs.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    @Override
    public void setRegistered(boolean registered) {
        prefs.edit().putBoolean(KEY_REGISTERED, registered).apply();
    }

    @Override
    public void setRememberMe(boolean rememberMe) {
        prefs.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).apply();
    }

    @Override
    public void setProfileCompleted(boolean profileCompleted) {
        prefs.edit().putBoolean(KEY_PROFILE_COMPLETED, profileCompleted).apply();
    }

    @Override
    public String getPendingEmail() {
        return prefs.getString(KEY_PENDING_EMAIL, null);
    }

    @Override
    public void setPendingEmail(String pendingEmail) {
        prefs.edit().putString(KEY_PENDING_EMAIL, pendingEmail).apply();
    }

    @Override
    public void setEmailUpdated(boolean emailUpdated) {
        prefs.edit().putBoolean(KEY_EMAIL_UPDATED, emailUpdated).apply();
    }

    // PageTracker: account screen

    @Override
    public String getMessage() {
        return prefs.getString(KEY_MESSAGE, null);
    }

    @Override
    public void setResult(boolean result) {
        prefs.edit().putBoolean(KEY_RESULT, result).apply();
    }

    // PageTracker: settings flags

    @Override
    public boolean isSmsEnabled() {
        return prefs.getBoolean(KEY_SMS_ENABLED, false);
    }

    @Override
    public void setSmsEnabled(boolean smsEnabled) {
        prefs.edit().putBoolean(KEY_SMS_ENABLED, smsEnabled).apply();
    }

    @Override
    public boolean isPushEnabled() {
        return prefs.getBoolean(KEY_PUSH_ENABLED, false);
    }

    @Override
    public void setPushEnabled(boolean pushEnabled) {
        prefs.edit().putBoolean(KEY_PUSH_ENABLED, pushEnabled).apply();
    }

    @Override
    public boolean isEmailVerified() {
        return prefs.getBoolean(KEY_EMAIL_VERIFIED, false);
    }

    @Override
    public void setEmailVerified(boolean emailVerified) {
        prefs.edit().putBoolean(KEY_EMAIL_VERIFIED, emailVerified).apply();
    }

    @Override
    public boolean isTwoFactorEnabled() {
        return prefs.getBoolean(KEY_TWO_FACTOR_ENABLED, false);
    }

    @Override
    public void setTwoFactorEnabled(boolean twoFactorEnabled) {
        prefs.edit().putBoolean(KEY_TWO_FACTOR_ENABLED, twoFactorEnabled).apply();
    }

    @Override
    public boolean isFacebookLinked() {
        return prefs.getBoolean(KEY_FACEBOOK_LINKED, false);
    }

    @Override
    public void setFacebookLinked(boolean facebookLinked) {
        prefs.edit().putBoolean(KEY_FACEBOOK_LINKED, facebookLinked).apply();
    }

    @Override
    public void setNotificationsEnabled(boolean notificationsEnabled) {
        prefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, notificationsEnabled).apply();
    }

    /** True once a saved email has been stored, whatever its value. */
    @Override
    public boolean hasSavedEmail() {
        return prefs.contains(KEY_SAVED_EMAIL);
    }

    @Override
    public String getSavedEmail() {
        return prefs.getString(KEY_SAVED_EMAIL, null);
    }

    // PageTracker: support

    @Override
    public String getSupportRestoreId() {
        return prefs.getString(KEY_SUPPORT_RESTORE_ID, null);
    }

    @Override
    public void setSupportRestoreId(String supportRestoreId) {
        prefs.edit().putString(KEY_SUPPORT_RESTORE_ID, supportRestoreId).apply();
    }

    // PageTracker: promotions and billing

    @Override
    public String getReferrerCode() {
        return prefs.getString(KEY_REFERRER_CODE, null);
    }

    @Override
    public void setReferrerCode(String referrerCode) {
        prefs.edit().putString(KEY_REFERRER_CODE, referrerCode).apply();
    }

    @Override
    public String getPromoCode() {
        return prefs.getString(KEY_PROMO_CODE, null);
    }

    @Override
    public void setPromoCode(String promoCode) {
        prefs.edit().putString(KEY_PROMO_CODE, promoCode).apply();
    }

    @Override
    public String getPendingCode() {
        return prefs.getString(KEY_PENDING_CODE, null);
    }

    @Override
    public void setPendingCode(String pendingCode) {
        prefs.edit().putString(KEY_PENDING_CODE, pendingCode).apply();
    }

    @Override
    public String getPendingSku() {
        return prefs.getString(KEY_PENDING_SKU, null);
    }

    @Override
    public void setPendingSku(String pendingSku) {
        prefs.edit().putString(KEY_PENDING_SKU, pendingSku).apply();
    }

    // Service flags

    public boolean isFacebookEnabled() {
        return prefs.getBoolean(KEY_FACEBOOK_ENABLED, false);
    }

    public void setFacebookEnabled(boolean facebookEnabled) {
        prefs.edit().putBoolean(KEY_FACEBOOK_ENABLED, facebookEnabled).apply();
    }

    public boolean isWhatsappEnabled() {
        return prefs.getBoolean(KEY_WHATSAPP_ENABLED, false);
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        prefs.edit().putBoolean(KEY_WHATSAPP_ENABLED, whatsappEnabled).apply();
    }

    public boolean isPhoneCallEnabled() {
        return prefs.getBoolean(KEY_PHONE_CALL_ENABLED, false);
    }

    public void setPhoneCallEnabled(boolean phoneCallEnabled) {
        prefs.edit().putBoolean(KEY_PHONE_CALL_ENABLED, phoneCallEnabled).apply();
    }

    public boolean isEmailEnabled() {
        return prefs.getBoolean(KEY_EMAIL_ENABLED, false);
    }

    public void setEmailEnabled(boolean emailEnabled) {
        prefs.edit().putBoolean(KEY_EMAIL_ENABLED, emailEnabled).apply();
    }

    public boolean isTelegramEnabled() {
        return prefs.getBoolean(KEY_TELEGRAM_ENABLED, false);
    }

    public void setTelegramEnabled(boolean telegramEnabled) {
        prefs.edit().putBoolean(KEY_TELEGRAM_ENABLED, telegramEnabled).apply();
    }

    public void setTwitterEnabled(boolean twitterEnabled) {
        prefs.edit().putBoolean(KEY_TWITTER_ENABLED, twitterEnabled).apply();
    }

    // Login state

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public void setVerified(boolean verified) {
        prefs.edit().putBoolean(KEY_VERIFIED, verified).apply();
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public void setHasLoggedInBefore(boolean hasLoggedInBefore) {
        prefs.edit().putBoolean(KEY_HAS_LOGGED_IN_BEFORE, hasLoggedInBefore).apply();
    }

    public void setFacebookLogin(boolean facebookLogin) {
        prefs.edit().putBoolean(KEY_FACEBOOK_LOGIN, facebookLogin).apply();
    }

    public void setGmailLogin(boolean gmailLogin) {
        prefs.edit().putBoolean(KEY_GMAIL_LOGIN, gmailLogin).apply();
    }

    public void setPhoneLogin(boolean phoneLogin) {
        prefs.edit().putBoolean(KEY_PHONE_LOGIN, phoneLogin).apply();
    }

    public void setLoginId(String loginId) {
        prefs.edit().putString(KEY_LOGIN_ID, loginId).apply();
    }

    // Profile

    public void setUserName(String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void setUserEmail(String userEmail) {
        prefs.edit().putString(KEY_USER_EMAIL, userEmail).apply();
    }

    public void setUserPhone(String userPhone) {
        prefs.edit().putString(KEY_USER_PHONE, userPhone).apply();
    }

    public void setProfileImageUrl(String profileImageUrl) {
        prefs.edit().putString(KEY_PROFILE_IMAGE_URL, profileImageUrl).apply();
    }

    // Posts, purchases and device

    /** Stores the next page of posts to load; read back through currentPage(). */
    public void setPostsPage(int postsPage) {
        prefs.edit().putInt(KEY_POSTS_PAGE, postsPage).apply();
    }

    public void setSubscriptionInfo(String subscriptionInfo) {
        prefs.edit().putString(KEY_SUBSCRIPTION_INFO, subscriptionInfo).apply();
    }

    public void setPurchaseInfo(String purchaseInfo) {
        prefs.edit().putString(KEY_PURCHASE_INFO, purchaseInfo).apply();
    }

    /** Comma-separated numbers; "" when nothing has been stored. */
    public String getExtraPhoneNumbers() {
        return prefs.getString(KEY_EXTRA_PHONE_NUMBERS, "");
    }

    public void setSimInfoLoaded(boolean simInfoLoaded) {
        prefs.edit().putBoolean(KEY_SIM_INFO_LOADED, simInfoLoaded).apply();
    }
}
