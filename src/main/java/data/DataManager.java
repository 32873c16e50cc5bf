package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.inject.Inject;

import app.settings.AppSettings;

/**
 * The signed-in user's stored data for the home screen and its drawer: name, emails, push token
 * and service flags come from the same preferences AppSettings writes; this class adds the
 * unseen-post counters per status, the support identity and the profile photo. The home tabs are
 * the statuses in the order pending, done, failed, deleted, so the first tab's counter is the
 * pending counter and so on.
 */
public class DataManager extends AppSettings {
    private static final String KEY_USER_EMAIL = "userEmail";
    private static final String KEY_PROFILE_IMAGE_URL = "profileImageUrl";
    private static final String KEY_GMAIL_LOGIN = "gmailLogin";
    private static final String KEY_FACEBOOK_LOGIN = "facebookLogin";
    private static final String KEY_PENDING_COUNT = "pendingCount";
    private static final String KEY_DONE_COUNT = "doneCount";
    private static final String KEY_FAILED_COUNT = "failedCount";
    private static final String KEY_DELETED_COUNT = "deletedCount";

    private final SharedPreferences prefs;

    @Inject
    public DataManager(Context context, SharedPreferences prefs) {
        super(context, prefs);
        this.prefs = prefs;
    }

    public boolean isPhoneEnabled() {
        return isPhoneCallEnabled();
    }

    public boolean isWhatsAppEnabled() {
        return isWhatsappEnabled();
    }

    /** The account's own email, stored at sign-in. */
    public String getUserEmail() {
        return prefs.getString(KEY_USER_EMAIL, null);
    }

    /** The support desk's identity for this user; kept under AppSettings' support restore id. */
    public String getSupportIdentity() {
        return getSupportRestoreId();
    }

    public void setSupportIdentity(String supportIdentity) {
        setSupportRestoreId(supportIdentity);
    }

    /** True when the user signed in with a Google or Facebook account, whose photo is then used. */
    public boolean hasAccountPhoto() {
        return (prefs.getBoolean(KEY_GMAIL_LOGIN, false) || prefs.getBoolean(KEY_FACEBOOK_LOGIN, false))
                && !TextUtils.isEmpty(getProfilePhotoUrl());
    }

    /** The stored profile photo URL; null when none was stored. */
    public String getProfilePhotoUrl() {
        return prefs.getString(KEY_PROFILE_IMAGE_URL, null);
    }

    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public int getPendingCount() {
        return prefs.getInt(KEY_PENDING_COUNT, 0);
    }

    public void setPendingCount(int count) {
        prefs.edit().putInt(KEY_PENDING_COUNT, count).apply();
    }

    public int getDoneCount() {
        return prefs.getInt(KEY_DONE_COUNT, 0);
    }

    public void setDoneCount(int count) {
        prefs.edit().putInt(KEY_DONE_COUNT, count).apply();
    }

    public int getFailedCount() {
        return prefs.getInt(KEY_FAILED_COUNT, 0);
    }

    public void setFailedCount(int count) {
        prefs.edit().putInt(KEY_FAILED_COUNT, count).apply();
    }

    public int getDeletedCount() {
        return prefs.getInt(KEY_DELETED_COUNT, 0);
    }

    public void setDeletedCount(int count) {
        prefs.edit().putInt(KEY_DELETED_COUNT, count).apply();
    }

    public void setFirstTabCount(int count) {
        setPendingCount(count);
    }

    public void setSecondTabCount(int count) {
        setDoneCount(count);
    }

    public void setThirdTabCount(int count) {
        setFailedCount(count);
    }

    public void setFourthTabCount(int count) {
        setDeletedCount(count);
    }
}
