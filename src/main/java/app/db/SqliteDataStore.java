/*
 * Keeps the app's local data in SQLite and turns table rows into model objects and back. The data
 * covers posts and their child rows, users, emails, recipient groups and members, responder and
 * forward rules, products, purchases, promotions, sending logs, logs and schedule slots. Reads run
 * SQL through a cursor and map each row with a private read method, and some of these start
 * further queries for child rows. Writes build ContentValues through private value builders. Saves
 * of posts, rules and groups write the parent row first and, only when that succeeds, delete the
 * children under its id and write them again from the in-memory lists. The Observable methods wrap
 * the same reads in Observable.fromCallable, so no query runs until something subscribes.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import app.log.LogEntry;

import app.database.DatabaseHelper;

import app.schedule2.TimeSlot;

import app.sendlog.Sending;
import app.sendlog.SendingBatch;
import app.sendlog.SendingRecipient;

import app.analytics2.CrashReporter;

import app.common.ListUtils;
import app.common.Logger2;
import app.common.SimPermissions;
import app.common.Utils;

import app.settings.AppSettings;

import app.settings2.Settings2;

import com.teldabex.sqedit.model.bean.AlertBean;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.MemberBean;
import com.teldabex.sqedit.model.bean.PollOption;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;
import com.teldabex.sqedit.model.bean.Services;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.domain.PostLabel;
import com.teldabex.sqedit.model.domain.PostLabelType;
import com.teldabex.sqedit.model.reloaded.autoforward.ForwardRule;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;
import com.teldabex.sqedit.model.reloaded.inapp.Product;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;
import com.teldabex.sqedit.model.reloaded.responder.ResponderMessage;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.model.reloaded.subscription.Promotion;
import com.teldabex.sqedit.model.response.Profile;
import com.teldabex.sqedit.model.response.SignUpDataResponse;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import io.reactivex.Observable;

/**
 * SQLite-backed LocalDataSource. Every method fetches the writable database from the helper on
 * each call and runs its own statements. Multi-step writes here are not wrapped in a transaction
 * unless the caller brackets them with beginTransaction, setTransactionSuccessful and endTransaction.
 */
public class SqliteDataStore implements LocalDataSource{

    public static Integer NO_ID = -1;

    /**
     * Supplies the database for every statement. Each method calls getWritableDatabase again
     * instead of keeping a SQLiteDatabase in a field.
     */
    private final DatabaseHelper dbHelper;
    /**
     * Read by saveServicesFromSettings to build the services row, and written by
     * queryCarrierNames, which sets the SIM-info-loaded flag.
     */
    private final AppSettings settings;

    public SqliteDataStore(DatabaseHelper databaseHelper, AppSettings settings){
        this.dbHelper = databaseHelper;
        this.settings = settings;
    }

    /**
     * Stores one schedule slot. scheduleValues with exists set to false includes the id column, so
     * postId becomes the row id. replace first deletes any row that conflicts on a unique key, so
     * saving id 7 twice leaves one row holding the later time. Returns the row id, or -1 when the
     * write fails.
     */
    @Override
    public long saveScheduleInfo(int postId, long scheduleTime) {
        return dbHelper.getWritableDatabase().replace("schedule_info", null, scheduleValues(postId, scheduleTime, false));
    }

    /**
     * Returns a slot only when exactly one schedule_info row has this id. Both zero rows and
     * several rows give null, so a caller cannot tell "none" from "ambiguous". accountId is
     * compared with the same id column that saveScheduleInfo fills from postId.
     */
    @Override
    public TimeSlot findScheduleInfo(long accountId) {

        List<TimeSlot> timeSlots = new ArrayList<>();
        // accountId is a long placed straight into the SQL text, so only a number can appear
        // there.
        String sql = "SELECT * FROM schedule_info WHERE id = " + accountId + " ORDER BY scheduleTime ASC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                timeSlots.add(readScheduleInfo(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // For example, 0 rows gives null, 1 row gives that slot, and 2 rows gives null again.
        return timeSlots.size() == 1 ? timeSlots.get(0) : null;
    }

    @Override
    public List<TimeSlot> getDueScheduleInfos() {
        List<TimeSlot> timeSlots = new ArrayList<>();
        String sql = "SELECT * FROM schedule_info WHERE scheduleTime <= "
                + System.currentTimeMillis() + " ORDER BY scheduleTime ASC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                timeSlots.add(readScheduleInfo(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return timeSlots;
    }

    @Override
    public void deletePurchases() {
        try{
            dbHelper.getWritableDatabase().delete("purchase", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean deleteScheduleInfo(int groupId) {
        final String[] selectionArgs = { String.valueOf(groupId) };
        final String query = "DELETE FROM schedule_info WHERE id IN (" + placeholders(1) + ")";
        dbHelper.getWritableDatabase().execSQL(query, selectionArgs);
        return true;
    }

    @Override
    public boolean savePost(Post post) {
        // One thread at a time, so that two threads storing the same post can't both clear its
        // children before either inserts them, which would leave them twice.
        synchronized (SqliteDataStore.class) {
            // The lock is the class object, so savePost and insertPost(post, bulk) shut each other
            // out across all instances. The other write methods here do not take it.
            ContentValues cv = postValues(post, true);
            // postValues with true leaves out the id column, so the update changes every other
            // field while the id stays the key. An update count of zero means no post has this id.
            if (dbHelper.getWritableDatabase().update("post", cv, "id = ? ", new String[]{post.getId().toString()}) > 0) {
                deleteContactsOf(post.getId());
                deleteAttachmentsOf(post.getId());
                deleteHistoryOf(post.getId());
                deleteCreditsOf(post.getId().intValue());
                deleteSeveralTimesOf(post.getId());
                deleteRepeatDatesOf(post.getId());
                deletePollOptionsOf(post.getId());
                saveRelatedData(post);
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean insertPost(Post post) {
        return insertPost(post, false);
    }

    @Override
    public List<GroupBean> getGroups(int type) {
        ArrayList<GroupBean> groups = new ArrayList<>();
        try {
            final String query = "SELECT * FROM recipient_group WHERE type = " + type;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    groups.add(readGroup(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    @Override
    public long savePushToken(int userId, String token) {
        if (token == null) {
            token = "";
        }
        ContentValues cv = new ContentValues();
        cv.put("pushToken", token);
        return dbHelper.getWritableDatabase().update("user", cv, "idUser" + " = ?", new String[] { String
                .valueOf(userId) });
    }

    @Override
    public List<Settings2> getPostUpdates() {
        List<Settings2> postUpdates = new ArrayList<>();
        try {
            final String query = "SELECT  * FROM postUpdate";
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Settings2 postUpdate = new Settings2();

                    postUpdate.setPostId(cursor.getInt(cursor.getColumnIndex("postId")));
                    postUpdate.setScheduleTime(!cursor.isNull(cursor.getColumnIndex("scheduleTime")) ?
                            Long.valueOf(cursor.getLong(cursor.getColumnIndex("scheduleTime"))) : null);
                    postUpdate.setPostStatus(cursor.getString(cursor.getColumnIndex("postStatus")));
                    postUpdate.setRepetitions(!cursor.isNull(cursor.getColumnIndex("repetitionCount")) ?
                            Integer.valueOf(cursor.getInt(cursor.getColumnIndex("repetitionCount"))) : null);
                    postUpdate.setSynced(cursor.getInt(cursor.getColumnIndex("synchronized")) == 1);

                    postUpdates.add(postUpdate);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postUpdates;
    }

    @Override
    public List<ResponderRule> getEnabledResponderRules() {
        return getResponderRules()
                .stream()
                .filter(ResponderRule::isEnabled)
                .collect(Collectors.toList());
    }

    @Override
    public void saveServicesFromSettings() {
        Services services = new Services();
        services.setFacebook(settings.isFacebookEnabled());
        services.setWhatsapp(settings.isWhatsappEnabled());
        services.setPhoneCall(settings.isPhoneCallEnabled());
        services.setEmail(settings.isEmailEnabled());
        services.setSms(settings.isSmsEnabled());
        services.setTelegram(settings.isTelegramEnabled());
        insertService(services);
    }

    @Override
    public int deleteAllEmails() {
        try {
            return dbHelper.getWritableDatabase().delete("email", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void markPostsDeleted(List<Integer> integers) {
        for(Integer integer : integers){
            ContentValues values = new ContentValues();
            values.put("status", "deleted");
            dbHelper.getWritableDatabase().update("post", values, "id =?",
                    new String[]{integer.toString()});
        }
    }

    @Override
    public boolean deleteGroup(Integer id) {
        deleteGroupMembersOf(id);
        return dbHelper.getWritableDatabase().delete("recipient_group", "id =?",
                new String[]{id.toString()}) > 0;
    }

    @Override
    public void markPostFailed(Integer id){
        ContentValues values = new ContentValues();
        values.put("status", "failed");
        dbHelper.getWritableDatabase().
                update("post", values, "id =?", new String[]{id.toString()});
    }

    public void deleteGroupMembersOf(Integer id) {
        // Removes every group_member row of the group. deleteGroup and saveGroup call this before
        // they delete or rewrite the group.
        dbHelper.getWritableDatabase().delete("group_member", "groupId =?",
                new String[]{id.toString()});
    }

    @Override
    public List<Post> getPosts() {
        List<Post> postList = new ArrayList<>();
        final String query = "SELECT * FROM post ORDER BY " + "id" + " DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Post post = readPost(cursor);
                postList.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return postList;
    }

    @Override
    public int deleteAllResponderData() {
        return deleteResponderRules() + deleteResponderContacts() + deleteResponderFilters();
    }

    @Override
    public int deleteAllAttachments() {
        try {
            return dbHelper.getWritableDatabase().delete("attach", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public long insertSkipLogin(SkipLoginResponse skipLoginResponse, String pushToken) {
        ContentValues cv = new ContentValues();
        final Profile profile = skipLoginResponse.getProfile();

        if (profile != null) {
            cv.put("idUser", profile.getId());
            cv.put("name", !TextUtils.isEmpty(profile.getName()) ? profile.getName() : "");
            cv.put("referralCode", profile.getReferralCode());
            cv.put("referrerCode", profile.getReferrerCode());
            cv.put("phone", profile.getPhone());
            cv.put("recoveryPhone", profile.getRecoveryPhone());

        } else {
            cv.put("idUser", 0);
            cv.put("name", "");
        }
        cv.put("isGuest", 1);
        if (pushToken == null) {
            pushToken = "";
        }
        cv.put("pushToken", pushToken);
        cv.put("token", skipLoginResponse.getToken());

        return dbHelper.getWritableDatabase().insert("user", null, cv);
    }

    @Override
    public long insertSignUp(SignUpResponse user, String pushToken) {
        ContentValues cv = new ContentValues();
        final SignUpDataResponse signUpDataResponse = user.getData();
        if (signUpDataResponse != null) {
            cv.put("idUser", signUpDataResponse.getId());
            cv.put("name", signUpDataResponse.getName());
            cv.put("referralCode", signUpDataResponse.getReferralCode());
            cv.put("referrerCode", signUpDataResponse.getReferrerCode());
            cv.put("phone", signUpDataResponse.getPhone());
            cv.put("recoveryPhone", signUpDataResponse.getRecoveryPhone());
        }

        final Profile profile = user.getProfile();
        if (profile != null) {
            cv.put("idUser", profile.getId());
            cv.put("name", profile.getName());
            cv.put("referralCode", profile.getReferralCode());
            cv.put("referrerCode", profile.getReferrerCode());
            cv.put("phone", profile.getPhone());
            cv.put("recoveryPhone", profile.getRecoveryPhone());
        }
        cv.put("isGuest", 0);
        if (pushToken == null) {
            pushToken = "";
        }
        cv.put("pushToken", pushToken);
        cv.put("token", user.getToken());

        return dbHelper.getWritableDatabase().insert("user", null, cv);
    }

    @Override
    public int clearPosts() {
        return deleteAllPosts() + deleteAllContacts()
                + deleteAllAttachments() + deleteAllPostHistory()
                + deleteSeveralTimes() + deleteRepeatDates();
    }

    @Override
    public boolean updateResponderMessage(ResponderMessage responderMessage) {
        final ContentValues values = responderMessageValues(responderMessage, true);
        return dbHelper.getWritableDatabase().update("responder_message", values, "id = ? ", new String[]{String.valueOf(responderMessage.get_Id())}) > 0;
    }

    @Override
    public int deleteAllServices() {
        try {
            return dbHelper.getWritableDatabase().delete("services", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void deleteProducts() {
        try {
            dbHelper.getWritableDatabase().delete("product", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the open transaction on the database as successful. It must be called between
     * beginTransaction and endTransaction, on the same thread. Without it, endTransaction
     * rolls the work back. Calling it with no open transaction throws IllegalStateException.
     */
    @Override
    public void setTransactionSuccessful(){
        database().setTransactionSuccessful();
    }

    @Override
    public int deleteAllUsers() {
        try {
            return dbHelper.getWritableDatabase().delete("user", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void clearLogs() {
        // Empties the log table that insertLog fills and getLogEntries reads.
        try {
            dbHelper.getWritableDatabase().delete("log", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearGroups() {
        deleteGroupMembers();
        try {
            this.dbHelper.getWritableDatabase().delete("recipient_group", null, null);
        } catch (Exception e) {
        }
    }

    public void deleteGroupMembers() {
        try {
            this.dbHelper.getWritableDatabase().delete("group_member", null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public int deleteAllPosts() {
        try {
            return dbHelper.getWritableDatabase().delete("post", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int deleteAllContacts() {
        try {
            return dbHelper.getWritableDatabase().delete("contact", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int deleteAllPostHistory() {
        try {
            return dbHelper.getWritableDatabase().delete("postHistory", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void saveHistory(Integer postId, List<PostHistory> postHistory) {
        for (PostHistory history : postHistory) {
            history.setPostId(postId);
            insertHistory(history);
        }
    }

    @Override
    public void saveGroups(List<GroupBean> groupBeans) {
        for (GroupBean groupBean : groupBeans) {
            saveGroup(groupBean);
        }
    }

    @Override
    public int deleteAllResponders() {
        try {
            return dbHelper.getWritableDatabase().delete("responder", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteSeveralTimes() {
        // Empties several_time for all posts. deleteSeveralTimesOf is the per-post form.
        try {
            return dbHelper.getWritableDatabase().delete("several_time", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteRepeatDates() {
        // Empties repeat_custom_date for all posts. deleteRepeatDatesOf is the per-post form.
        try {
            return dbHelper.getWritableDatabase().delete("repeat_custom_date", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private List loadPostHistory(Integer postId) throws Exception {
        // queryPostHistory already catches its own errors, so the throws clause here only matches
        // the Callable used by getPostHistory.
        return ListUtils.toList(queryPostHistory(postId));
    }

    @Override
    public User getUser() {
        User user = null;
        try {
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT  * FROM user", null);
            if (cursor.moveToFirst()) {
                user = new User();
                user.setId(cursor.getInt(cursor.getColumnIndex("idUser")));
                user.setName(cursor.getString(cursor.getColumnIndex("name")));
                user.setPushToken(cursor.getString(cursor.getColumnIndex("pushToken")));
                user.setToken(cursor.getString(cursor.getColumnIndex("token")));
                user.setFacebookId(cursor.getString(cursor.getColumnIndex("idFacebook")));
                user.setFacebookToken(cursor.getString(cursor.getColumnIndex("facebookToken")));
                user.setGoogleId(cursor.getString(cursor.getColumnIndex("idGoogle")));
                user.setGoogleToken(cursor.getString(cursor.getColumnIndex("googleToken")));
                user.setGuest(cursor.getInt(cursor.getColumnIndex("isGuest")));
                user.setReferralCode(cursor.getString(cursor.getColumnIndex("referralCode")));
                user.setReferrerCode(cursor.getString(cursor.getColumnIndex("referrerCode")));
                user.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                user.setRecoveryPhone(cursor.getString(cursor.getColumnIndex("recoveryPhone")));

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    @Override
    public void saveReferralCodes(String referralCode, String referrerCode) {
        final ContentValues cv = new ContentValues();
        cv.put("referralCode", referralCode);
        cv.put("referrerCode", referrerCode);
        dbHelper.getWritableDatabase().update("user", cv, null, null);
    }


    /**
     * Updates every user row, under the same single-user assumption as saveReferralCodes.
     */
    @Override
    public void savePhones(String phone, String recoveryPhone) {
        final ContentValues cv = new ContentValues();
        cv.put("phone", phone);
        cv.put("recoveryPhone", recoveryPhone);
        dbHelper.getWritableDatabase().update("user", cv, null, null);
    }

    @Override
    public long insertFacebookUser(SignUpResponse user, String pushToken, String facebookId,
                           String facebookToken) {
        ContentValues cv = new ContentValues();
        final Profile profile = user.getProfile();
        if (profile != null) {
            cv.put("idUser", profile.getId());
            cv.put("name", profile.getName());
            cv.put("referralCode", profile.getReferralCode());
            cv.put("referrerCode", profile.getReferrerCode());
            cv.put("phone", profile.getPhone());
            cv.put("recoveryPhone", profile.getRecoveryPhone());
        }
        if (pushToken == null) {
            pushToken = "";
        }
        cv.put("pushToken", pushToken);
        cv.put("token", user.getToken());
        cv.put("idFacebook", facebookId);
        cv.put("facebookToken", facebookToken);
        cv.put("isGuest", 0);
        return dbHelper.getWritableDatabase().insert("user", null, cv);
    }

    @Override
    public long insertGoogleUser(SignUpResponse user, String pushToken, String googleId,
                                 String googleToken) {
        ContentValues cv = new ContentValues();
        final Profile profile = user.getProfile();
        if (profile != null) {
            cv.put("idUser", profile.getId());
            cv.put("name", profile.getName());
            cv.put("referralCode", profile.getReferralCode());
            cv.put("referrerCode", profile.getReferrerCode());
            cv.put("phone", profile.getPhone());
            cv.put("recoveryPhone", profile.getRecoveryPhone());
        }
        if (pushToken == null) {
            pushToken = "";
        }
        cv.put("pushToken", pushToken);
        cv.put("token", user.getToken());
        cv.put("idGoogle", googleId);
        cv.put("googleToken", googleToken);
        cv.put("isGuest", 0);
        return dbHelper.getWritableDatabase().insert("user", null, cv);
    }

    @Override
    public String getToken() {
        try {
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT  * FROM user", null);
            if (cursor.moveToFirst()) {
                String token = cursor.getString(5);
                cursor.close();
                return token;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean insertHistory(PostHistory postHistory) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("postId", postHistory.getPostId());
            cv.put("status", postHistory.getStatus());
            cv.put("postDate", postHistory.getTimestamp());
            dbHelper.getWritableDatabase().insert("postHistory", null, cv);
            return true;
        } catch (Exception e) {
            Logger2.logError(SqliteDataStore.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    @Override
    public void updateEmail(Email email) {
        final ContentValues cv = new ContentValues();
        cv.put("idMail", email.getId());
        cv.put("isDefault", Boolean.valueOf(email.getIsDefault()));
        cv.put("isEmailVerified", Boolean.valueOf(email.isVerified()));
        dbHelper.getWritableDatabase().update("email", cv, "email =?", new String[]{email.getUserName()});
    }

    @Override
    public void saveFacebookCredentials(Integer id, String facebookId, String facebookToken) {
        final ContentValues cv = new ContentValues();
        cv.put("idFacebook", facebookId);
        cv.put("facebookToken", facebookToken);
        dbHelper.getWritableDatabase().update("user", cv, "idUser =?", new String[]{id.toString()});
    }

    @Override
    public void updatePostStatus(Post post) {
        final ContentValues cv = new ContentValues();
        cv.put("status", post.getPostStatus());
        dbHelper.getWritableDatabase().update("post", cv, "id =?", new String[]{String.valueOf(post.getId())});
    }

    @Override
    public void saveUserName(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        dbHelper.getWritableDatabase().update("user", values, null, null);
    }

    /**
     * Writes type into recipient_group.type for the group with this id. Returns true if a row
     * matched.
     */
    @Override
    public boolean updateGroupType(Integer groupId, int type) {
        final ContentValues cv = new ContentValues();
        cv.put("type", type);
        return dbHelper.getWritableDatabase().update("recipient_group", cv, "id =?",
                new String[]{groupId.toString()}) > 0;
    }

    @Override
    public List<Post> getPostsByStatus(boolean ascending, String... statuses) {
        List<Post> postList = new ArrayList<>();
        String sql = "SELECT * FROM post";
        String[] selectionArgs = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            selectionArgs[i] = String.valueOf(statuses[i]);
            if (i == 0) {
                sql += " WHERE status = ?";
            } else {
                sql += " OR status = ?";
            }
        }
        sql += " ORDER BY " + "postTime" + (ascending ? " ASC" : " DESC");
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                Post post = readPost(cursor);
                postList.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return postList;
    }

    @Override
    public List<Post> insertPosts(List<Post> posts, boolean removeExisting) {
        List<Post> flushedPosts = new ArrayList<>();
        for (Post item : posts) {
            if (insertPost(item, removeExisting)) {
                flushedPosts.add(item);
            }
        }
        return flushedPosts;
    }

    /**
     * Plain-insert variant of insertPosts.
     */
    @Override
    public List<Post> insertPosts(List<Post> posts) {
        return insertPosts(posts, false);
    }

    @Override
    public void markPostDone(Integer postId) {
        final ContentValues cv = new ContentValues();
        cv.put("status", "done");
        dbHelper.getWritableDatabase().update("post", cv, "id =?", new String[]{postId.toString()});
    }

    @Override
    public void pausePost(Integer id) {
        final ContentValues cv = new ContentValues();
        cv.put("isPaused",1);
        dbHelper.getWritableDatabase().update("post", cv, "id =?", new String[]{id.toString()});
    }

    @Override
    public void resumePost(Integer id) {
        final ContentValues cv = new ContentValues();
        cv.put("isPaused",0);
        dbHelper.getWritableDatabase().update("post", cv, "id =?", new String[]{id.toString()});
    }

    @Override
    public void setDefaultEmail(Integer id) {

        final ContentValues cv = new ContentValues();
        cv.put("isDefault", false);
        dbHelper.getWritableDatabase().update("email", cv, null, null);
        final ContentValues values = new ContentValues();
        values.put("isDefault", true);
        dbHelper.getWritableDatabase().update("email", values,"idMail =?", new String[]{String.valueOf
                (id)});
    }

    private List<PostHistory> queryPostHistory(Integer postId) {
        // Reads postHistory by column position: 0 to 2 as ints and 3 as text parsed to a long. A
        // value in column 3 that does not parse as a long throws NumberFormatException. The catch
        // prints it and returns the entries read up to that row.
        List<PostHistory> postHistories = new ArrayList<>();
        try {
            final String query = "SELECT  * FROM postHistory WHERE postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    postHistories.add(new PostHistory(
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            Long.parseLong(cursor.getString(3))
                    ));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postHistories;
    }

    @Override
    public Observable<List<Post>> observePostsByStatus(boolean ascending, String... statuses) {
        return Observable.fromCallable(() -> loadPostsByStatus(ascending, statuses));
    }

    private Post loadPost(Integer postId) throws Exception {
        // Never returns null. When no row has this id, a new Post carrying only that id is
        // returned, so callers cannot tell a missing post from an empty one by nullness.
        final String query = "SELECT * FROM post WHERE id = " + postId;
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            final Post post = readPost(cursor);
            cursor.close();
            return post;
        }
        cursor.close();
        final Post post = new Post();
        post.setId(postId);
        return post;
    }

    @Override
    public Observable<Post> observePost(Integer postId) {
        return Observable.fromCallable(() -> loadPost(postId));
    }

    public long insertPromotion(Promotion promotion) {
        // Leaves out the id column (exists is false), so SQLite assigns one. On success the new id
        // is stored back into the Promotion.
        final ContentValues values = promotionValues(promotion, false);
        final long id = dbHelper.getWritableDatabase().insert("promotion", null, values);
        if (id != -1) {
            promotion.set_Id(id);
        }
        return id;
    }

    public void deletePromotions() {
        // Empties the promotion table. Errors are printed and swallowed.
        try {
            dbHelper.getWritableDatabase().delete("promotion", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletePromotionByCode(String code) {
        // The code is bound as an argument. A null code becomes the text "null" through
        // String.valueOf and matches only a row with that literal text.
        String query = "DELETE FROM promotion WHERE code = ?";
        dbHelper.getWritableDatabase().execSQL(query, new Object[]{String.valueOf(code)});
    }

    public List<Promotion> getPromotions() {
        // Returns promotions highest id first. Each one carries a one-element tag list, built by
        // readPromotion.
        List<Promotion> promotions = new ArrayList<>();
        final String query = "SELECT * FROM promotion ORDER BY id DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                final Promotion promotion = readPromotion(cursor);
                promotions.add(promotion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return promotions;
    }

    public List<ProductPurchase> getPurchases() {
        // Traced through queryPurchasesByType with type null, available null and newest true, the
        // SQL is "SELECT * FROM purchase ORDER BY purchaseTime DESC": every purchase, newest
        // first, each with its product attached.
        return queryPurchasesByType(null, null, Boolean.TRUE);
    }

    public long insertUsedCredits(UsedCredits usedCredits, long postId) {
        // replace deletes any existing row that conflicts on a unique key, such as the id taken
        // from usedCredits, and then inserts. A repeated save therefore updates instead of
        // failing. The long postId is boxed into the Long parameter, so it is always written.
        ContentValues values = usedCreditsValues(usedCredits, postId, false);
        return dbHelper.getWritableDatabase().replace("post_credits", null, values);
    }

    private List loadPostsByStatus(boolean ascending, String[] statuses) throws Exception {
        // Lets observePostsByStatus use a lambda that throws Exception. The work itself is
        // getPostsByStatus.
        return getPostsByStatus(ascending, statuses);
    }

    @Override
    public List<Email> getEmails() {
        List<Email> emails = new ArrayList<>();
        final String query = "SELECT * FROM email";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                final Email email = readEmail(cursor);
                emails.add(email);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return emails;
    }

    /**
     * Deletes the post rows whose id is in ids. An empty list skips the statement, since
     * placeholders rejects zero.
     */
    @Override
    public void deletePostsByIds(List<Integer> ids) {
        if (!ids.isEmpty()) {
            String[] selectionArgs = new String[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                selectionArgs[i] = ids.get(i).toString();
            }
            if (selectionArgs.length > 0) {
                final String query = "DELETE FROM post WHERE id IN (" + placeholders(selectionArgs.length) + ")";
                dbHelper.getWritableDatabase().execSQL(query, selectionArgs);
            }
        }
    }

    @Override
    public void deleteEmailsByIds(List<Integer> emailIds) {
        for (int i = 0; i < emailIds.size(); i++) {
            String query = "DELETE FROM email WHERE idMail = " + String.valueOf(emailIds.get(i)) + ";";
            dbHelper.getWritableDatabase().execSQL(query);
        }
        setMainEmailsDefault();
    }

    public void setMainEmailsDefault() {
        // Sets isDefault on every row with isMain 1 and leaves the others as they are.
        ContentValues cv = new ContentValues();
        cv.put("isDefault", true);
        dbHelper.getWritableDatabase().update("email", cv, "isMain =?", new String[]{ "1"});
    }

    @Override
    public Observable<List<Post>> observeAllPosts() {
        return Observable.fromCallable(this::getPosts);
    }

    @Override
    public Observable<List<Email>> observeEmails() {
        return Observable.fromCallable(this::getEmails);
    }

    @Override
    public Observable<User> loadUser() {
        return Observable.fromCallable(this::getUser);
    }

    @Override
    public Observable<List<PostHistory>> getPostHistory(Integer postId) {
        return Observable.fromCallable(() -> loadPostHistory(postId));
    }

    public List<UsedCredits> queryUsedCredits(Long postId) {
        // A null postId lists every credit row, and otherwise only that post's rows; both are
        // sorted by id ascending. Each row gets its Product through a further query, which gives
        // null when no product row has that productId.
        List<UsedCredits> usedCreditsList = new ArrayList<>();
        String sql;
        if (postId != null) {
            sql = "SELECT * FROM post_credits WHERE postId = " + postId;
        } else {
            sql = "SELECT * FROM post_credits";
        }
        sql += " ORDER BY " + "id" + " ASC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                final UsedCredits usedCredits = readUsedCredits(cursor);
                usedCredits.setProduct(queryProduct(usedCredits.getProductId()));
                usedCreditsList.add(usedCredits);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return usedCreditsList;
    }

    public long insertLog(String date, String tag, String message) {
        // Appends one log row. Returns its id, or -1 when insert fails.
        return dbHelper.getWritableDatabase().insert("log", null,
                logValues(date, tag, message));
    }

    public int deleteContactsOf(Integer postId) {
        // Removes the post's contact rows and returns the count. savePost and insertPost call it
        // before they write the contacts again.
        return dbHelper.getWritableDatabase().delete("contact", "postId =?", new String[]{postId.toString()});
    }

    public int deleteResponderContacts() {
        // Removes every responder_contact row and returns the count, or 0 after printing an
        // exception.
        try {
            return dbHelper.getWritableDatabase().delete("responder_contact", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteResponderContactsOf(Long ruleId) {
        // Removes the rule's contact rows and returns the count. A null ruleId throws.
        return dbHelper.getWritableDatabase().delete("responder_contact", "ruleId =?", new String[]{ruleId.toString()});
    }

    public int deleteResponderRules() {
        // Removes every responder row and returns the count, or 0 after printing an exception.
        try {
            return dbHelper.getWritableDatabase().delete("responder", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteResponderFilters() {
        // Removes every responder_filter row and returns the count, or 0 after printing an
        // exception.
        try {
            return dbHelper.getWritableDatabase().delete("responder_filter", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long insertResponderContact(long ruleId, Contact contact) {
        // When both a phone number and an email are set, the email is written second and wins. For
        // example, phone "555" with email "a@b" stores data "a@b" and type "email". With neither,
        // data and type stay unset. cc and bcc are written as 1 or 0.
        final ContentValues cv = new ContentValues();
        if (contact.getContactName() != null) {
            cv.put("name", contact.getContactName());
        }
        if (contact.getPhoneNumber() != null) {
            cv.put("data", contact.getPhoneNumber());
            cv.put("type", "number");
        }
        if (contact.getEmail() != null) {
            cv.put("data", contact.getEmail());
            cv.put("type", "email");
        }
        cv.put("cc", contact.isCc() ? 1 : 0);
        cv.put("bcc", contact.isBcc() ? 1 : 0);
        cv.put("ruleId", ruleId);
        cv.put("simSlot", contact.getSimSlot());
        return dbHelper.getWritableDatabase().insert("responder_contact", null, cv);
    }

    public long insertResponderFilter(long ruleId, String filterText) {
        // A null filterText leaves the column unset, so the row holds only ruleId.
        final ContentValues cv = new ContentValues();
        if (filterText != null) {
            cv.put("filterText", filterText);
        }
        cv.put("ruleId", ruleId);
        return dbHelper.getWritableDatabase().insert("responder_filter", null, cv);
    }

    public List<Contact> queryPostContacts(Integer postId) {
        // Reads contact by column position: 1 is the name, 2 the data, 3 the type, 4 and 5 cc and
        // bcc, 7 simSlot; column 6 is not read. A type other than "email" is treated as a phone
        // number. A null type throws on equals, and the catch returns the contacts read up to that
        // row.
        List<Contact> postContacts = new ArrayList<>();
        try {
            final String query = "SELECT * FROM contact where postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Contact contact = new Contact();
                    contact.setContactName(cursor.getString(1));
                    if (cursor.getString(3).equals("email")) {
                        contact.setEmail(cursor.getString(2));
                    } else {
                        contact.setPhoneNumber(cursor.getString(2));
                    }
                    contact.setIsCc(cursor.getInt(4) == 1);
                    contact.setIsBcc(cursor.getInt(5) == 1);
                    contact.setSimSlot(cursor.getInt(7));
                    postContacts.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postContacts;
    }

    private ArrayList<Contact> readForwardContacts(Long ruleId) {
        // Reads auto_forward_contact by column name. "email".equals accepts a null type, so such a
        // row counts as a phone contact instead of stopping the loop.
        ArrayList<Contact> contacts = new ArrayList<>();
        try {
            final String query = "SELECT * FROM auto_forward_contact where ruleId = " + ruleId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Contact contact = new Contact();
                    contact.setContactName(cursor.getString(cursor.getColumnIndex("name")));
                    if ("email".equals(cursor.getString(cursor.getColumnIndex("type")))) {
                        contact.setEmail(cursor.getString(cursor.getColumnIndex("data")));
                    } else {
                        contact.setPhoneNumber(cursor.getString(cursor.getColumnIndex("data")));
                    }
                    contact.setIsCc((cursor.getInt(cursor.getColumnIndex("cc")) == 1));
                    contact.setIsBcc((cursor.getInt(cursor.getColumnIndex("bcc")) == 1));
                    contact.setSimSlot(cursor.getInt(cursor.getColumnIndex("simSlot")));
                    contacts.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    private ArrayList<String> queryResponderFilters(Long ruleId) {
        // Collects the filterText values of the rule in the table's natural order. A row written
        // without text yields null.
        final ArrayList<String> filters = new ArrayList<>();
        try {
            final String query = "SELECT * FROM responder_filter where ruleId = " + ruleId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    filters.add(cursor.getString(cursor.getColumnIndex("filterText")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filters;
    }

    private ArrayList<Contact> queryResponderContacts(Long ruleId) {
        // Same mapping as readForwardContacts, but type.equals is called on the column value, so a
        // null type throws. The catch then returns the contacts read up to that row.
        ArrayList<Contact> contacts = new ArrayList<>();
        try {
            final String query = "SELECT * FROM responder_contact where ruleId = " + ruleId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Contact contact = new Contact();
                    contact.setContactName(cursor.getString(cursor.getColumnIndex("name")));
                    if (cursor.getString(cursor.getColumnIndex("type")).equals("email")) {
                        contact.setEmail(cursor.getString(cursor.getColumnIndex("data")));
                    } else {
                        contact.setPhoneNumber(cursor.getString(cursor.getColumnIndex("data")));
                    }
                    contact.setIsCc((cursor.getInt(cursor.getColumnIndex("cc")) == 1));
                    contact.setIsBcc((cursor.getInt(cursor.getColumnIndex("bcc")) == 1));
                    contact.setSimSlot(cursor.getInt(cursor.getColumnIndex("simSlot")));
                    contacts.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    public List<Long> queryRepeatDates(Integer postId) {
        // Returns the custom repeat times stored for the post. insertRepeatDate wrote them to the
        // postTime column.
        List<Long> repeatDates = new ArrayList<>();
        try {
            final String query = "SELECT * FROM repeat_custom_date where postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    repeatDates.add(cursor.getLong(cursor.getColumnIndex("postTime")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return repeatDates;
    }

    public List<Attach> queryAttachments(Integer postId) {
        // Attachments come back in id order, which is the order insertAttach wrote them. A NULL
        // uri leaves the Uri unset instead of parsing null.
        List<Attach> attachments = new ArrayList<>();
        try {
            final String query = "SELECT * FROM attach where postId = " + postId + " ORDER BY id ASC";
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Attach attach = new Attach();
                    attach.setPath(cursor.getString(cursor.getColumnIndex("path")));
                    final String uriString = cursor.getString(cursor.getColumnIndex("uri"));
                    if (uriString != null) {
                        attach.setUri(Uri.parse(uriString));
                    }
                    attach.setName(cursor.getString(cursor.getColumnIndex("name")));
                    attach.setType(cursor.getString(cursor.getColumnIndex("type")));
                    attach.setExtension(cursor.getString(cursor.getColumnIndex("extension")));
                    attach.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    attachments.add(attach);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachments;
    }

    public List<Long> querySeveralTimes(Integer postId) {
        // Returns the post's extra send times from the postTime column of several_time.
        List<Long> timestamps = new ArrayList<>();
        try {
            final String query = "SELECT * FROM several_time where postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    timestamps.add(cursor.getLong(cursor.getColumnIndex("postTime")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamps;
    }

    public List<MemberBean> queryGroupMembers(Integer groupId) {
        // Maps each member of the group through readMember. Any exception is printed and ends with
        // the members read up to that point.
        final ArrayList<MemberBean> members = new ArrayList<>();
        try {
            final String query = "SELECT * FROM group_member where groupId = " + groupId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    members.add(readMember(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return members;
    }

    @Override
    public boolean saveForwardRule(ForwardRule rule) {
        final ContentValues values = forwardRuleValues(rule, true);
        if (dbHelper.getWritableDatabase().update("auto_forward", values, "id = ? ", new String[]{String.valueOf(rule.get_Id())}) > 0) {
            deleteForwardContactsOf(rule.get_Id());
            saveForwardContacts(rule);
            return true;
        }
        return false;
    }

    @Override
    public long insertForwardRule(ForwardRule rule) {
        final ContentValues values = forwardRuleValues(rule, false);
        // The id is left out, so SQLite assigns it. After a successful insert the new id is copied
        // into the rule before the contacts are written under it.
        final long id = dbHelper.getWritableDatabase().insert("auto_forward", null, values);
        if (id != -1) {
            rule.set_Id(id);
            // Clears any auto_forward_contact rows already carrying the new id, so only this
            // rule's list is attached afterwards.
            deleteForwardContactsOf(rule.get_Id());
            saveForwardContacts(rule);
        }
        return id;
    }

    public int deleteForwardContactsOf(Long ruleId) {
        // Removes the forward rule's contact rows and returns the count.
        return dbHelper.getWritableDatabase().delete("auto_forward_contact",
                "ruleId =?", new String[]{ruleId.toString()});
    }

    public int deleteResponderFiltersOf(Long ruleId) {
        // Removes the responder rule's filter rows and returns the count.
        return dbHelper.getWritableDatabase().delete("responder_filter",
                "ruleId =?", new String[]{ruleId.toString()});
    }

    @Override
    public List<ResponderMessage> getResponderMessages(int serviceType, String senderName) {
        List<ResponderMessage> responderMessageList = new ArrayList<>();
        final String query = "SELECT * FROM responder_message WHERE serviceType = " + serviceType
                + " AND senderName = ? ORDER BY id DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, new String[]{String.valueOf(senderName)});
        if (cursor.moveToFirst()) {
            do {
                responderMessageList.add(readResponderMessage(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return responderMessageList;
    }

    @Override
    public long insertResponderMessage(ResponderMessage responderMessage) {
        final ContentValues values = responderMessageValues(responderMessage, false);
        final long id = dbHelper.getWritableDatabase().insert("responder_message", null, values);
        if (id != -1) {
            responderMessage.set_Id(id);
        }
        return id;
    }

    @Override
    public List<ResponderRule> getResponderRules() {
        List<ResponderRule> rules = new ArrayList<>();
        final String query = "SELECT * FROM responder ORDER BY id DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                rules.add(readResponderRule(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rules;
    }

    @Override
    public boolean saveResponderRules(List<ResponderRule> responderRules) {
        boolean result = true;
        for (ResponderRule responderRule : responderRules) {
            result &= insertResponderRule(responderRule) > 0;
        }
        return result;
    }

    /**
     * Updates only the rule row; contacts and filters stay as they are (see
     * updateResponderRuleWithChildren). A null title or message leaves the stored text unchanged.
     */
    @Override
    public boolean saveResponderRule(ResponderRule responderRule) {
        final ContentValues values = responderRuleValues(responderRule, true);
        return dbHelper.getWritableDatabase().update("responder", values, "id = ? ",
                new String[]{String.valueOf(responderRule.get_Id())}) > 0;
    }

    @Override
    public List<ResponderRule> findResponderRules(int serviceType, String senderName, String msg) {
        List<ResponderRule> responderRules = new ArrayList<>();
        // contact types: 1 = everybody, 2 = only listed contacts, 3 = all except listed contacts
        final String query = "SELECT responder.* FROM responder " +
                "WHERE responder.isEnabled = 1 " +
                "AND responder.serviceType = " + serviceType +
                " AND (responder.contactType = 1 OR " +
                "(responder.contactType = 2 AND ? IN " +
                "(SELECT responder_contact.name FROM responder_contact WHERE responder_contact.ruleId = responder.id)) " +
                "OR (responder.contactType = 3 AND ? NOT IN " +
                "(SELECT responder_contact.name FROM responder_contact WHERE responder_contact.ruleId = responder.id))" +
                ")";
        final String name = String.valueOf(senderName);
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, new String[]{name, name});
        if (cursor.moveToFirst()) {
            do {
                responderRules.add(readResponderRule(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return responderRules;
    }

    @Override
    public List<ForwardRule> getForwardRules() {
        List<ForwardRule> rules = new ArrayList<>();
        final String query = "SELECT * FROM auto_forward ORDER BY id DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                rules.add(readForwardRule(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rules;
    }

    @Override
    public boolean deletePostUpdates(List<Long> ids) {
        if (!ids.isEmpty()) {
            String[] selectionArgs = new String[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                selectionArgs[i] = ids.get(i).toString();
            }
            final String query = "DELETE FROM postUpdate WHERE postId IN (" + placeholders(selectionArgs.length) + ")";
            dbHelper.getWritableDatabase().execSQL(query, selectionArgs);
            return true;
        }
        return false;
    }

    @Override
    public void deleteResponderRulesByIds(List<Long> ids) {
        String[] selectionArgs = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            selectionArgs[i] = ids.get(i).toString();
        }
        if (selectionArgs.length > 0) {
            final String query = "DELETE FROM responder WHERE id IN (" + placeholders(selectionArgs.length) + ")";
            dbHelper.getWritableDatabase().execSQL(query, selectionArgs);
        }
    }

    @Override
    public long insertService(Services services) {
        final ContentValues cv = new ContentValues();
        if (services.isFacebook()) {
            cv.put("facebook", 1);
        } else {
            cv.put("facebook", 0);
        }
        if (services.isWhatsapp()) {
            cv.put("whatsapp", 1);
        } else {
            cv.put("whatsapp", 0);
        }
        if (services.isSms()) {
            cv.put("sms", 1);
        } else {
            cv.put("sms", 0);
        }
        if (services.isPhoneCall()) {
            cv.put("phoneCall", 1);
        } else {
            cv.put("phoneCall", 0);
        }
        if (services.isEmail()) {
            cv.put("email", 1);
        } else {
            cv.put("email", 0);
        }
        try {
            return dbHelper.getWritableDatabase().insert("services", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
        return -1;
    }

    @Override
    public Observable<List<String>> loadCarrierNames(Context context) {
        return Observable.fromCallable(() -> queryCarrierNames(context));
    }

    @Override
    public Observable<List<Contact>> loadContacts(Context context) {
        return Observable.fromCallable(new Callable<List<Contact>>() {
            @Override
            public List<Contact> call() throws Exception {
                ArrayList<Contact> mContacts = new ArrayList<>();
                @SuppressLint("MissingPermission") final Cursor cursor = context.getContentResolver()
                        .query(CommonDataKinds.Phone.CONTENT_URI, new String[]{CommonDataKinds.Phone._ID, CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.CONTACT_ID}, null, null, null);

                if (cursor != null) {
                    final int nameInd = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME);
                    final int numberInd = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
                    final int contactIdInd = cursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID);

                    while (cursor.moveToNext()) {
                        Contact mContact = new Contact();
                        final String name = cursor.getString(nameInd);
                        mContact.setContactName(name != null ? cursor.getString(nameInd) : "");
                        final String number = cursor.getString(numberInd);
                        mContact.setPhoneNumber(number != null ? cursor.getString(numberInd).replace
                                (" ", "") : "");
                        cursor.getLong(contactIdInd);
                        if (!mContacts.contains(mContact)) {
                            mContacts.add(mContact);
                        }
                    }
                    cursor.close();
                }
                return mContacts;
            }
        });
    }

    private List queryCarrierNames(Context context) throws Exception {
        // The permission helper is called before anything else. The SIM-info flag is then set
        // before the subscription list is read, so it stays set even if that lookup throws.
        SimPermissions.ensurePermission(context);
        List<String> carrierNames = new ArrayList<>();
        settings.setSimInfoLoaded(Boolean.TRUE);
        List<SubscriptionInfo> subscriptionInfos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // A null subscription list is treated as empty. Carriers with an empty name are left out,
        // so two SIMs of one carrier give the name twice.
        for (SubscriptionInfo subscriptionInfo : subscriptionInfos != null ? subscriptionInfos : new ArrayList<SubscriptionInfo>()) {
            if (!TextUtils.isEmpty(subscriptionInfo.getCarrierName())) {
                carrierNames.add(subscriptionInfo.getCarrierName().toString());
            }
        }
        return carrierNames;
    }

    @Override
    public Observable<List<String>> loadContactEmails(Context context) {
        return Observable.fromCallable(new Callable<List<String>>() {

            @Override
            public List<String> call() throws Exception {
                final List<String> accounts = new ArrayList<String>();

                @SuppressLint("MissingPermission") final Cursor cursor = context.getContentResolver()
                        .query(CommonDataKinds.Email.CONTENT_URI, null, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        do {
                            final String email = cursor.getString(cursor.getColumnIndex(CommonDataKinds
                                    .Email.DATA));
                            if (!accounts.contains(email)) {
                                accounts.add(email);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                }

                return accounts;
            }
        });
    }

    public List<LogEntry> getLogEntries() {
        // Returns log rows oldest first (id ascending), each mapped through readLogEntry.
        List<LogEntry> logEntries = new ArrayList<>();
        final String query = "SELECT * FROM log ORDER BY id ASC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                logEntries.add(readLogEntry(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return logEntries;
    }

    @Override
    public Email getMainEmail() {
        Email emailSetup = null;
        try {
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM email where isMain = 1", null);
            if (cursor.moveToFirst()) {
                emailSetup = readEmail(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emailSetup;
    }

    public Integer findEmailId(String email) {
        // Matches the address with a bound argument and returns column 0 of the first match.
        // Returns null when nothing matches. postValues stores this result in the post's email
        // column.
        try {
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM email where email" + " = ?", new String[]{email});
            if (cursor.moveToFirst()) {
                Integer id = cursor.getInt(0);
                cursor.close();
                return id;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Email readEmailById(Integer id) {
        // Looks up an email by the id column. readPost calls this with the value postValues took
        // from findEmailId. Returns null when no row matches.
        Email email = null;
        try {
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM email where id" + " = " + id, null);
            if (cursor.moveToFirst()) {
                email = readEmail(cursor);
                cursor.close();
                return email;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return email;
    }

    @Override
    public long insertEmail(Email email) {
        ContentValues values = new ContentValues();
        if (email.getId() != null) {
            values.put("idMail", email.getId());
        }
        values.put("email", email.getUserName());
        values.put("isDefault", Utils.boolToInt(email.getIsDefault()));
        values.put("isMain", Utils.boolToInt(email.getIsMain()));
        values.put("isEmailVerified", Utils.boolToInt(email.isVerified()));
        return dbHelper.getWritableDatabase().insert("email", null, values);
    }

    /**
     * Begins a transaction. setTransactionSuccessful and endTransaction must follow on the same thread.
     */
    @Override
    public void beginTransaction() {
        database().beginTransaction();
    }

    /**
     * Ends the transaction begun by beginTransaction. It commits if setTransactionSuccessful was called in
     * between and rolls back otherwise.
     */
    @Override
    public void endTransaction() {
        database().endTransaction();
    }

    public boolean insertPostGroup(GroupBean groupBean, Integer postId) {
        // replace, so saving the same post and group pair again overwrites instead of failing on a
        // unique key. Returns false only when an exception is thrown and logged.
        try {
            final ContentValues values = new ContentValues();
            values.put("postId", postId);
            values.put("groupId", groupBean.getId());
            dbHelper.getWritableDatabase().replace("post_group", null, values);
            return true;
        } catch (Exception e) {
            Logger2.logError(SqliteDataStore.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    public int deletePostGroupsOf(Integer postId) {
        // Removes the post's group links and returns the count. insertPost calls it, savePost does
        // not.
        return dbHelper.getWritableDatabase().delete("post_group",
                "postId =?", new String[]{postId.toString()});
    }

    public long insertRepeatDate(long postId, long postDate) {
        // Stores one custom repeat time in the postTime column, for the post given as a long.
        final ContentValues values = new ContentValues();
        values.put("postTime", postDate);
        values.put("postId", postId);
        return dbHelper.getWritableDatabase().insert("repeat_custom_date", null, values);
    }

    public int deleteRepeatDatesOf(Integer postId) {
        // Removes the post's custom repeat times and returns the count.
        return dbHelper.getWritableDatabase().delete("repeat_custom_date",
                "postId =?", new String[]{postId.toString()});
    }

    public long insertSeveralTime(long postId, long postDate) {
        // Stores one extra send time for the post. querySeveralTimes reads it back.
        final ContentValues values = new ContentValues();
        values.put("postTime", postDate);
        values.put("postId", postId);
        return dbHelper.getWritableDatabase().insert("several_time", null, values);
    }

    public int deleteSeveralTimesOf(Integer postId) {
        // Removes the post's extra send times and returns the count.
        return dbHelper.getWritableDatabase().delete("several_time",
                "postId =?", new String[]{postId.toString()});
    }

    public boolean insertPollOption(PollOption pollOption) {
        // Writes the option's own id, so replace overwrites a row with that id. Returns false only
        // when an exception is thrown and logged.
        try {
            final ContentValues values = new ContentValues();
            values.put("id", pollOption.getId());
            values.put("postId", pollOption.getPostId());
            values.put("option", pollOption.getText());
            dbHelper.getWritableDatabase().replace("poll_option", null, values);
            return true;
        } catch (Exception e) {
            Logger2.logError(SqliteDataStore.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    public int deletePollOptionsOf(Integer postId) {
        // Removes the post's poll options and returns the count.
        return dbHelper.getWritableDatabase().delete("poll_option",
                "postId =?", new String[]{postId.toString()});
    }

    public int deleteAttachmentsOf(Integer postId) {
        // Removes the post's attachment rows and returns the count.
        return dbHelper.getWritableDatabase().delete("attach",
                "postId =?", new String[]{postId.toString()});
    }

    public void deleteCreditsOf(long postId) {
        // Takes a long, so savePost and insertPost widen the post id through intValue before
        // calling it.
        dbHelper.getWritableDatabase().delete("post_credits",
                "postId = ?", new String[]{String.valueOf(postId)});
    }

    private ArrayList<SendingRecipient> querySendingRecipients(SendingBatch batch) {
        // Each recipient is built with a reference to its batch and read by column name, highest
        // id first. batch.getId() is placed in the SQL text as a number.
        ArrayList<SendingRecipient> recipients = new ArrayList<>();
        try {
            String sql = "SELECT * FROM sending_recipient" +
                    " WHERE batchId = " + batch.getId() +
                    " ORDER BY id DESC";
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    SendingRecipient recipient = new SendingRecipient(batch);
                    recipient.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    recipient.setBatchId(cursor.getLong(cursor.getColumnIndex("batchId")));
                    recipient.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                    recipient.setFinishTime(cursor.getLong(cursor.getColumnIndex("finishTime")));
                    recipient.setContact(cursor.getString(cursor.getColumnIndex("contact")));
                    recipient.setRecipientName(cursor.getString(cursor.getColumnIndex("recipientName")));
                    recipient.setFailed(cursor.getInt(cursor.getColumnIndex("failed")) == 1);
                    recipient.setFailure(cursor.getInt(cursor.getColumnIndex("failure")));
                    recipient.setFailureDescription(cursor.getString(cursor.getColumnIndex("failureDescription")));
                    recipients.add(recipient);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipients;
    }

    public long insertRecipient(SendingRecipient recipient) {
        // The id is left out and SQLite assigns it. On success it is stored in the recipient so
        // that updateRecipient can find the row.
        final ContentValues values = recipientValues(recipient, false);
        final long id = dbHelper.getWritableDatabase().insert("sending_recipient", null, values);
        if (id != -1) {
            recipient.setId(id);
        }
        return id;
    }

    public boolean updateRecipient(SendingRecipient recipient) {
        // Writes every column, including id, to the row with the recipient's id. Returns true when
        // a row matched.
        final ContentValues values = recipientValues(recipient, true);
        return dbHelper.getWritableDatabase().update("sending_recipient",
                values, "id = ? ", new String[]{ String.valueOf(recipient.getId()) }) > 0;
    }

    public List<Sending> querySendings(long postId) {
        // Each Sending comes with its batches, and each batch with its recipients, all read by
        // nested queries. For example, 2 sendings with 3 batches each run 1 + 2 + 6 = 9 queries.
        List<Sending> sendings = new ArrayList<>();
        String sql = "SELECT * FROM sending" +
                " WHERE postId = " + postId +
                " ORDER BY id DESC";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                final Sending sending = readSending(cursor);
                sendings.add(sending);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sendings;
    }

    public long insertSendingBatch(SendingBatch sendingBatch) {
        // The id is left out and SQLite assigns it. On success it is stored in the batch, ready
        // for its recipients' batchId.
        final ContentValues values = sendingBatchValues(sendingBatch, false);
        final long id = dbHelper.getWritableDatabase().insert("sending_batch", null, values);
        if (id != -1) {
            sendingBatch.setId(id);
        }
        return id;
    }

    public boolean updateSendingBatch(SendingBatch sendingBatch) {
        // Writes every column, including id, to the row with the batch's id. Returns true when a
        // row matched.
        final ContentValues values = sendingBatchValues(sendingBatch, true);
        return dbHelper.getWritableDatabase().update("sending_batch",
                values, "id = ? ", new String[]{ String.valueOf(sendingBatch.getId()) }) > 0;
    }

    public boolean updateSending(Sending sending) {
        // Writes every column, including id, to the row with the sending's id. Returns true when a
        // row matched.
        final ContentValues values = sendingValues(sending, true);
        return dbHelper.getWritableDatabase().update("sending",
                values, "id = ? ", new String[]{ String.valueOf(sending.getId()) }) > 0;
    }

    public long insertSending(Sending sending) {
        // The id is left out and SQLite assigns it. On success it is stored in the Sending, so
        // batches can refer to it.
        final ContentValues values = sendingValues(sending, false);
        final long id = dbHelper.getWritableDatabase().insert("sending", null, values);
        if (id != -1) {
            sending.setId(id);
        }
        return id;
    }

    public void deleteSending(Sending sending) {
        // Deletes from the bottom up. The recipients go first because they are found through the
        // sending_batch rows in the subquery. Deleting the batches first would leave those
        // recipients unreachable by this statement.
        final String[] selectionArgs = { String.valueOf(sending.getId()) };
        String sql = "DELETE FROM sending_recipient WHERE batchId IN ( " +
                "SELECT id FROM sending_batch WHERE sendingId IN " +
                "(" + placeholders(1) + ")" +
                ")";
        dbHelper.getWritableDatabase().execSQL(sql, selectionArgs);
        sql = "DELETE FROM sending_batch WHERE sendingId IN (" + placeholders(1) + ")";
        dbHelper.getWritableDatabase().execSQL(sql, selectionArgs);
        sql = "DELETE FROM sending WHERE id IN (" + placeholders(1) + ")";
        dbHelper.getWritableDatabase().execSQL(sql, selectionArgs);
    }

    public Product queryProduct(String productId) {
        // Returns the first product with this productId, or null when there is none. A null
        // productId is bound as the text "null".
        List<Product> products = new ArrayList<>();
        String sql = "SELECT * FROM product WHERE productId = ?";
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, new String[]{String.valueOf(productId)});
        if (cursor.moveToFirst()) {
            do {
                products.add(readProduct(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return products.size() != 0 ? products.get(0) : null;
    }

    public long insertProduct(Product product) {
        // productValues writes no id, so replace inserts a new row unless the row conflicts on a
        // unique key. In that case the old row is deleted first.
        ContentValues values = productValues(product, false);
        return dbHelper.getWritableDatabase().replace("product", null, values);
    }

    public List<Product> getAllProducts() {
        // Traced through queryProducts with a null type, this is "SELECT * FROM product" with no
        // arguments.
        return queryProducts(null);
    }

    public List<Product> queryProducts(String type) {
        // A non-null type adds a bound WHERE type = ? filter. null returns every product in the
        // table's natural order.
        List<Product> products = new ArrayList<>();
        String sql;
        String[] selectionArgs = null;
        if (type != null) {
            sql = "SELECT * FROM product WHERE type = ?";
            selectionArgs = new String[]{type};
        } else {
            sql = "SELECT * FROM product";
        }
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                products.add(readProduct(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return products;
    }

    public long insertPurchase(ProductPurchase purchase) {
        // Writes the purchase's own id, so replace overwrites the row with that id on a repeated
        // save.
        ContentValues values = productPurchaseValues(purchase, false);
        return dbHelper.getWritableDatabase().replace("purchase", null, values);
    }

    public List<ProductPurchase> queryPurchases(
            String productId, Boolean available, Boolean newest) {
        List<ProductPurchase> purchases = new ArrayList<>();
        String sql = "SELECT * FROM purchase";
        String[] selectionArgs = null;
        if (productId != null) {
            sql = "SELECT * FROM purchase WHERE productId = ?";
            selectionArgs = new String[]{productId};
        }
        if (available != null) {
            if (available) {
                sql += " AND (total = -1 OR remaining > 0)";
            } else {
                sql += " AND remaining < 0";
            }
        }
        if (newest != null) {
            if (newest) {
                sql += " ORDER BY purchaseTime DESC";
            } else {
                sql += " ORDER BY purchaseTime ASC";
            }
        }
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                ProductPurchase purchase = readProductPurchase(cursor);
                purchase.setProduct(queryProduct(purchase.getProductId()));
                purchases.add(purchase);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return purchases;
    }

    public List<ProductPurchase> queryPurchasesByType(
            String type, Boolean available, Boolean newest) {
        List<ProductPurchase> purchases = new ArrayList<>();
        String sql = "SELECT * FROM purchase";
        String[] selectionArgs = null;
        if (type != null) {
            sql = "SELECT * FROM purchase WHERE type = ?";
            selectionArgs = new String[]{type};
        }
        if (available != null) {
            if (available) {
                sql += " AND (total = -1 OR remaining > 0)";
            } else {
                sql += " AND remaining < 0";
            }
        }
        if (newest != null) {
            if (newest) {
                sql += " ORDER BY purchaseTime DESC";
            } else {
                sql += " ORDER BY purchaseTime ASC";
            }
        }
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                ProductPurchase purchase = readProductPurchase(cursor);
                purchase.setProduct(queryProduct(purchase.getProductId()));
                purchases.add(purchase);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return purchases;
    }

    @Override
    public boolean savePostUpdate(Settings2 postUpdate) {
        try {
            final ContentValues values = new ContentValues();
            values.put("postId", Long.valueOf(postUpdate.getPostId()));
            values.put("scheduleTime", postUpdate.getScheduleTime());
            values.put("postStatus", postUpdate.getPostStatus());
            values.put("repetitionCount", postUpdate.getRepetitions());
            dbHelper.getWritableDatabase().replace("postUpdate", null, values);
            return true;
        } catch (Exception e) {
            Logger2.logError(SqliteDataStore.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    @Override
    public Settings2 recordSend(Post post, Long sentTime, Integer status, boolean fromService) {
        final Settings2 postUpdate = new Settings2();
        postUpdate.setPostId(post.getId().intValue());
        try {
            final ContentValues values = new ContentValues();
            if (post.getRepetition().intValue() >= 1) {
                values.put("repetition", Integer.valueOf(post.getRepetition().intValue() - 1));
                postUpdate.setRepetitions(post.getRepetition().intValue() - 1);
            }
            long upcomingScheduleTimeMillis = Post.getUpcomingScheduleTimeMillis(post, sentTime);
            if (upcomingScheduleTimeMillis > 0L) {
                values.put("postTime", Long.valueOf(upcomingScheduleTimeMillis));
                postUpdate.setScheduleTime(upcomingScheduleTimeMillis);
            }
            // Both changes may be skipped, for example at repetition 0 with no next time. The post
            // row is updated only when there is something to write.
            if (values.size() > 0) {
                dbHelper.getWritableDatabase().update("post", values, "id = ?", new String[]{post.getId().toString()});
            }
            // The passed Post is changed too, so the caller's object follows the decrement and the
            // new schedule date.
            post.setRepetition(post.getRepetition().intValue() - 1);
            post.setScheduleDate(Long.valueOf(upcomingScheduleTimeMillis));
            final ContentValues historyValues = new ContentValues();
            historyValues.put("status", status);
            historyValues.put("postId", post.getId());
            historyValues.put("postDate", Long.valueOf(sentTime != null ? sentTime.longValue() : System.currentTimeMillis()));
            dbHelper.getWritableDatabase().insert("postHistory", null, historyValues);
            postUpdate.setSuccess(true);
        } catch (Exception e) {
            // An exception marks the result as failed, but writes done before it stay, because
            // nothing here opens a transaction.
            postUpdate.setSuccess(false);
        }
        return postUpdate;
    }

    private synchronized SQLiteDatabase database() {
        // Used only by the transaction methods. The lock is this instance, and SQLite transactions
        // belong to the thread that began them.
        return dbHelper.getWritableDatabase();
    }

    public String placeholders(int len) {
        // Builds len question marks separated by commas, with the capacity matching the exact
        // length 2·len−1. For example, 3 gives "?,?,?", 5 characters. A len below 1 throws, so
        // callers check for empty input first.
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    private ContentValues scheduleValues(long id, long scheduleTime, boolean exists) {
        // exists set to false includes the id column for inserts and replaces. With true, only
        // scheduleTime is set.
        final ContentValues values = new ContentValues();
        if (!exists) {
            values.put("id", id);
        }
        values.put("scheduleTime", scheduleTime);
        return values;
    }

    private TimeSlot readScheduleInfo(Cursor cursor) {
        // Maps the id column to the slot's index and scheduleTime to its time.
        final TimeSlot timeSlot = new TimeSlot();
        timeSlot.setIndex(cursor.getInt(cursor.getColumnIndex("id")));
        timeSlot.setTime(cursor.getLong(cursor.getColumnIndex("scheduleTime")));
        return timeSlot;
    }

    private UsedCredits readUsedCredits(Cursor cursor) {
        // Reads the type column into productType. The Product is attached afterwards by
        // queryUsedCredits.
        UsedCredits usedCredits = new UsedCredits();
        usedCredits.setId(cursor.getLong(cursor.getColumnIndex("id")));
        usedCredits.setProductId(cursor.getString(cursor.getColumnIndex("productId")));
        usedCredits.setProductType(cursor.getString(cursor.getColumnIndex("type")));
        usedCredits.setCredits(cursor.getInt(cursor.getColumnIndex("credits")));
        return usedCredits;
    }

    private ContentValues usedCreditsValues(UsedCredits usedCredits, Long postId, boolean exists) {
        // postId is written only when it is non-null, so the base values alone leave the row's
        // post link unset.
        ContentValues values = usedCreditsBaseValues(usedCredits, exists);
        if (postId != null)
            values.put("postId", postId);
        return values;
    }

    private ContentValues usedCreditsBaseValues(UsedCredits usedCredits, boolean exists) {
        // Includes the id, so replace in insertUsedCredits acts on that row.
        final ContentValues values = new ContentValues();
        values.put("id", usedCredits.getId());
        values.put("productId", usedCredits.getProductId());
        values.put("type", usedCredits.getProductType());
        values.put("credits", usedCredits.getCredits());
        return values;
    }

    private Product readProduct(Cursor cursor) {
        // total is read as an int and price as text.
        final Product product = new Product();
        product.setProductId(cursor.getString(cursor.getColumnIndex("productId")));
        product.setName(cursor.getString(cursor.getColumnIndex("name")));
        product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        product.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
        product.setType(cursor.getString(cursor.getColumnIndex("type")));
        product.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        return product;
    }

    private ContentValues productValues(Product product, boolean exists) {
        // productId is the first field written, and no id column is set.
        final ContentValues values = new ContentValues();
        values.put("productId", product.getProductId());
        values.put("name", product.getName());
        values.put("description", product.getDescription());
        values.put("type", product.getType());
        values.put("total", product.getTotal());
        values.put("price", product.getPrice());
        return values;
    }

    private ProductPurchase readProductPurchase(Cursor cursor) {
        // Reads the type column into productType, matching the type filter of
        // queryPurchasesByType.
        final ProductPurchase purchase = new ProductPurchase();
        purchase.setId(cursor.getInt(cursor.getColumnIndex("id")));
        purchase.setProductId(cursor.getString(cursor.getColumnIndex("productId")));
        purchase.setName(cursor.getString(cursor.getColumnIndex("name")));
        purchase.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        purchase.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
        purchase.setProductType(cursor.getString(cursor.getColumnIndex("type")));
        purchase.setRemaining(cursor.getInt(cursor.getColumnIndex("remaining")));
        purchase.setPurchaseTime(cursor.getLong(cursor.getColumnIndex("purchaseTime")));
        purchase.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
        return purchase;
    }

    private ContentValues productPurchaseValues(ProductPurchase purchase, boolean exists) {
        // Writes the purchase id as well, so replace targets the same row on a second save.
        final ContentValues values = new ContentValues();
        values.put("id", purchase.getId());
        values.put("productId", purchase.getProductId());
        values.put("name", purchase.getName());
        values.put("description", purchase.getDescription());
        values.put("total", purchase.getTotal());
        values.put("type", purchase.getProductType());
        values.put("remaining", purchase.getRemaining());
        values.put("purchaseTime", purchase.getPurchaseTime());
        values.put("quantity", purchase.getQuantity());
        return values;
    }

    private ContentValues promotionValues(Promotion promotion, boolean exists) {
        // Only the first tag is stored, in the tag column. An empty tag list leaves the column
        // unset, and a null sku or code leaves its column unset.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", promotion.get_Id());
        }
        values.put("userId", promotion.getUserId());
        if (promotion.getSku() != null) {
            values.put("sku", promotion.getSku());
        }
        if (promotion.getCode() != null) {
            values.put("code", promotion.getCode());
        }
        if (promotion.getTags().size() > 0) {
            values.put("tag", (String) promotion.getTags().get(0));
        }
        return values;
    }

    private Sending readSending(Cursor cursor) {
        // Loading one Sending also loads all its batches and, through them, all their recipients.
        Sending sending = new Sending();
        sending.setId(cursor.getLong(cursor.getColumnIndex("id")));
        sending.setPostId(cursor.getLong(cursor.getColumnIndex("postId")));
        sending.setScheduleTime(cursor.getLong(cursor.getColumnIndex("postTime")));
        sending.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        sending.setFinishTime(cursor.getLong(cursor.getColumnIndex("finishTime")));
        sending.setSendingSource(cursor.getInt(cursor.getColumnIndex("sendingSource")));
        sending.setForceStopped(cursor.getInt(cursor.getColumnIndex("forceStopped")) == 1);
        sending.setFailed(cursor.getInt(cursor.getColumnIndex("failed")) == 1);
        sending.setFailure(cursor.getInt(cursor.getColumnIndex("failure")));
        sending.setFailureDescription(cursor.getString(cursor.getColumnIndex("failureDescription")));
        sending.setSingleModeEnabled(cursor.getInt(cursor.getColumnIndex("singleModeEnabled")) == 1);

        sending.setBatches(querySendingBatches(sending));
        return sending;
    }

    private ArrayList<SendingBatch> querySendingBatches(Sending sending) {
        // Each batch is built with a reference to its Sending and gets its recipients through one
        // more query. Batches come back highest id first.
        ArrayList<SendingBatch> sendingBatches = new ArrayList<>();
        try {
            String sql = "SELECT * FROM sending_batch" +
                    " WHERE sendingId = " + sending.getId() +
                    " ORDER BY id DESC";
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    SendingBatch sendingBatch = new SendingBatch(sending);
                    sendingBatch.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    sendingBatch.setSendingId(cursor.getLong(cursor.getColumnIndex("sendingId")));
                    sendingBatch.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                    sendingBatch.setFinishTime(cursor.getLong(cursor.getColumnIndex("finishTime")));
                    sendingBatch.setTotalRecipientsCount(cursor.getInt(cursor.getColumnIndex("totalRecipientsCount")));
                    sendingBatch.setTotalRecipientsFound(cursor.getInt(cursor.getColumnIndex("totalRecipientsFound")));
                    sendingBatch.setFailed(cursor.getInt(cursor.getColumnIndex("failed")) == 1);
                    sendingBatch.setFailure(cursor.getInt(cursor.getColumnIndex("failure")));
                    sendingBatch.setFailureDescription(cursor.getString(cursor.getColumnIndex("failureDescription")));

                    sendingBatch.setRecipients(querySendingRecipients(sendingBatch));

                    sendingBatches.add(sendingBatch);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendingBatches;
    }

    private ContentValues sendingValues(Sending sending, boolean exists) {
        // exists set to false leaves out the id for inserts. singleModeEnabled is put as a
        // Boolean, which SQLite stores as 1 or 0, the value readSending compares with 1.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", sending.getId());
        }
        values.put("postId", sending.getPostId());
        values.put("postTime", sending.getScheduleTime());
        values.put("startTime", sending.getStartTime());
        values.put("finishTime", sending.getFinishTime());
        values.put("sendingSource", sending.getSendingSource());
        values.put("forceStopped", sending.isForceStopped() ? 1 : 0);
        values.put("failed", sending.isFailed() ? 1 : 0);
        values.put("failure", sending.getFailure());
        values.put("failureDescription", sending.getFailureDescription());
        values.put("singleModeEnabled", Boolean.valueOf(sending.isSingleModeEnabled()));
        return values;
    }

    private ContentValues sendingBatchValues(SendingBatch sendingBatch, boolean exists) {
        // exists set to false leaves out the id. failed is written as 1 or 0.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", sendingBatch.getId());
        }
        values.put("sendingId", sendingBatch.getSendingId());
        values.put("startTime", sendingBatch.getStartTime());
        values.put("finishTime", sendingBatch.getFinishTime());
        values.put("totalRecipientsCount", sendingBatch.getTotalRecipientsCount());
        values.put("totalRecipientsFound", sendingBatch.getTotalRecipientsFound());
        values.put("failed", sendingBatch.isFailed() ? 1 : 0);
        values.put("failure", sendingBatch.getFailure());
        values.put("failureDescription", sendingBatch.getFailureDescription());
        return values;
    }

    private ContentValues recipientValues(SendingRecipient recipient, boolean exists) {
        // exists set to false leaves out the id. batchId links the recipient to its batch.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", recipient.getId());
        }
        values.put("batchId", recipient.getBatchId());
        values.put("startTime", recipient.getStartTime());
        values.put("finishTime", recipient.getFinishTime());
        values.put("contact", recipient.getContact());
        values.put("recipientName", recipient.getRecipientName());
        values.put("failed", recipient.isFailed() ? 1 : 0);
        values.put("failure", recipient.getFailure());
        values.put("failureDescription", recipient.getFailureDescription());
        return values;
    }

    private Email readEmail(Cursor cursor) {
        // Each flag counts as true only when the column holds exactly 1.
        Email email = new Email();
        email.setUserName(cursor.getString(cursor.getColumnIndex("email")));
        email.setId(cursor.getInt(cursor.getColumnIndex("idMail")));
        email.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")) == 1);
        email.setIsMain(cursor.getInt(cursor.getColumnIndex("isMain")) == 1);
        email.setVerified(cursor.getInt(cursor.getColumnIndex("isEmailVerified")) == 1);
        return email;
    }

    private ContentValues forwardRuleValues(ForwardRule rule, boolean exists) {
        // hasContact is worked out from the contact list, so it stays in step with the rows
        // saveForwardContacts writes.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", rule.get_Id());
        }
        values.put("isEnabled", rule.isEnabled() ? 1 : 0);
        values.put("serviceType", rule.getServiceType());
        values.put("contactType", rule.getContactType());
        values.put("hasContact", rule.getContactList().isEmpty() ? 0 : 1);
        return values;
    }

    private void saveForwardContacts(ForwardRule rule) {
        // Each contact becomes one auto_forward_contact row under the rule's current _Id, so the
        // id must be set before this is called.
        if (!rule.getContactList().isEmpty()) {
            for (Contact contact : rule.getContactList()) {
                insertForwardContact(rule.get_Id(), contact);
            }
        }
    }

    private ForwardRule readForwardRule(Cursor cursor) {
        // Contacts are always loaded here, whatever hasContact holds, unlike readResponderRule.
        ForwardRule rule = new ForwardRule();
        rule.set_Id(cursor.getLong(cursor.getColumnIndex("id")));
        rule.setContactType(cursor.getInt(cursor.getColumnIndex("contactType")));
        rule.setServiceType(cursor.getInt(cursor.getColumnIndex("serviceType")));
        rule.setEnabled(cursor.getInt(cursor.getColumnIndex("isEnabled")) == 1);
        rule.setHasContacts(cursor.getInt(cursor.getColumnIndex("hasContact")) == 1);
        rule.setContactList(readForwardContacts(rule.get_Id()));
        return rule;
    }

    private ContentValues responderMessageValues(ResponderMessage responderMessage, boolean exists) {
        // exists set to true adds the id for updates. lastMsgReceivedTime is stored as given.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", responderMessage.get_Id());
        }
        values.put("serviceType", responderMessage.getServiceType());
        values.put("senderName", responderMessage.getSenderName());
        values.put("lastMsgReceivedTime", responderMessage.getLastMsgReceivedTime());
        return values;
    }

    private ResponderMessage readResponderMessage(Cursor cursor) {
        // Maps id, senderName, serviceType and lastMsgReceivedTime from the row.
        ResponderMessage message = new ResponderMessage();
        message.set_Id(cursor.getLong(cursor.getColumnIndex("id")));
        message.setSenderName(cursor.getString(cursor.getColumnIndex("senderName")));
        message.setServiceType(cursor.getInt(cursor.getColumnIndex("serviceType")));
        message.setLastMsgReceivedTime(cursor.getLong(cursor.getColumnIndex("lastMsgReceivedTime")));
        return message;
    }

    private ResponderRule readResponderRule(Cursor cursor) {
        // Filters are loaded only when filterTypeId is positive, and contacts only when hasContact
        // is 1. Otherwise those lists keep whatever a new ResponderRule starts with.
        ResponderRule rule = new ResponderRule();
        rule.set_Id(cursor.getLong(cursor.getColumnIndex("id")));
        rule.setRuleId(cursor.getLong(cursor.getColumnIndex("ruleId")));
        rule.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        rule.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        rule.setContactType(cursor.getInt(cursor.getColumnIndex("contactType")));
        rule.setServiceType(cursor.getInt(cursor.getColumnIndex("serviceType")));
        rule.setFilterTypeId(cursor.getInt(cursor.getColumnIndex("filterTypeId")));
        rule.setFilterOptionId(cursor.getInt(cursor.getColumnIndex("filterOptionId")));
        rule.setDualVersion(cursor.getInt(cursor.getColumnIndex("dualVersion")));
        rule.setEnabled(cursor.getInt(cursor.getColumnIndex("isEnabled")) == 1);
        rule.setHasContacts(cursor.getInt(cursor.getColumnIndex("hasContact")) == 1);
        if (rule.getFilterTypeId() > 0) {
            rule.setFilterTexts(queryResponderFilters(rule.get_Id()));
        }
        if (rule.hasContacts()) {
            rule.setContacts(queryResponderContacts(rule.get_Id()));
        }
        return rule;
    }

    private ContentValues responderRuleValues(ResponderRule responderRule, boolean exists) {
        // A null title or message leaves its column out, so an update keeps the stored text.
        // hasContact is worked out from the contact list.
        final ContentValues values = new ContentValues();
        if (exists) {
            values.put("id", responderRule.get_Id());
        }
        values.put("ruleId", responderRule.getRuleId());
        if (responderRule.getTitle() != null) {
            values.put("title", responderRule.getTitle());
        }
        if (responderRule.getMessage() != null) {
            values.put("message", responderRule.getMessage());
        }
        values.put("isEnabled", responderRule.isEnabled() ? 1 : 0);
        values.put("dualVersion", responderRule.getDualVersion());
        values.put("serviceType", responderRule.getServiceType());
        values.put("contactType", responderRule.getContactType());
        values.put("hasContact", responderRule.getContacts().isEmpty() ? 0 : 1);
        values.put("filterTypeId", responderRule.getFilterTypeId());
        values.put("filterOptionId", responderRule.getFilterOptionId());
        return values;
    }

    public long insertResponderRule(ResponderRule responderRule) {
        // On a successful insert the new id is set on the rule, any child rows already under that
        // id are cleared, and the rule's filters and contacts are written. Returns the id, or -1.
        final ContentValues values = responderRuleValues(responderRule, false);
        final long id = dbHelper.getWritableDatabase().insert("responder", null, values);
        if (id != -1) {
            responderRule.set_Id(id);
            deleteResponderContactsOf(responderRule.get_Id());
            deleteResponderFiltersOf(responderRule.get_Id());
            saveResponderChildren(responderRule);
        }
        return id;
    }

    private void saveResponderChildren(ResponderRule responderRule) {
        // Filters are written before contacts. Both go under the rule's current _Id, so it must
        // already be set.
        if (!responderRule.getFilterTexts().isEmpty()) {
            for (String filterText : responderRule.getFilterTexts()) {
                insertResponderFilter(responderRule.get_Id(), filterText);
            }
        }
        if (!responderRule.getContacts().isEmpty()) {
            for (Contact contact : responderRule.getContacts()) {
                insertResponderContact(responderRule.get_Id(), contact);
            }
        }
    }

    public boolean updateResponderRuleWithChildren(ResponderRule responderRule) {
        // The update runs first. Only when a row matched are the contacts and filters deleted and
        // written again, so an unknown id leaves the children untouched.
        final ContentValues values = responderRuleValues(responderRule, true);
        if (dbHelper.getWritableDatabase().update("responder", values, "id = ? ",
                new String[]{String.valueOf(responderRule.get_Id())}) > 0) {
            deleteResponderContactsOf(responderRule.get_Id());
            deleteResponderFiltersOf(responderRule.get_Id());
            saveResponderChildren(responderRule);
            return true;
        }
        return false;
    }

    private GroupBean readGroup(Cursor cursor) {
        // Each group comes with its members, read by one more query.
        final GroupBean group = new GroupBean();
        group.setId(cursor.getInt(cursor.getColumnIndex("id")));
        group.setGroupName(cursor.getString(cursor.getColumnIndex("name")));
        group.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        group.setStar(cursor.getInt(cursor.getColumnIndex("starred")) == 1);
        group.setType(cursor.getInt(cursor.getColumnIndex("type")));
        group.setMemberBeans(queryGroupMembers(group.getId()));
        return group;
    }

    private ContentValues groupValues(GroupBean group) {
        // Includes the id, so replace in saveGroup overwrites the group with that id.
        final ContentValues values = new ContentValues();
        values.put("id", group.getId());
        values.put("name", group.getGroupName());
        values.put("type", group.getType());
        values.put("userId", group.getUserId());
        values.put("starred", group.isStar());
        return values;
    }

    @Override
    public boolean saveGroup(GroupBean group) {
        final ContentValues values = groupValues(group);
        final long id = dbHelper.getWritableDatabase().replace("recipient_group", null, values);
        if (id != -1) {
            deleteGroupMembersOf(group.getId());
            for (MemberBean member : group.getMemberBeans()) {
                insertGroupMember(id, member);
            }
            return true;
        }
        return false;
    }

    public List<GroupBean> getGroupsByIds(int[] ids) {
        // An empty array returns an empty list without querying, because placeholders rejects
        // zero. Each matched group comes with its members.
        ArrayList<GroupBean> groups = new ArrayList<>();
        int length = ids.length;
        String[] selectionArgs = new String[length];
        for (int i = 0; i < ids.length; i++) {
            selectionArgs[i] = String.valueOf(ids[i]);
        }
        if (length > 0) {
            try {
                final String query = "SELECT * FROM recipient_group WHERE id IN (" + placeholders(length) + ")";
                Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, selectionArgs);
                if (cursor.moveToFirst()) {
                    do {
                        groups.add(readGroup(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return groups;
    }

    private ContentValues memberValues(long groupId, MemberBean member) {
        // Includes the member's id, so insertGroupMember's replace overwrites a member with that
        // id.
        final ContentValues values = new ContentValues();
        values.put("id", member.getId());
        values.put("groupId", groupId);
        values.put("name", member.getName());
        values.put("email", member.getEmail());
        values.put("phone", member.getPhoneNumber());
        return values;
    }

    private MemberBean readMember(Cursor cursor) {
        final MemberBean member = new MemberBean();
        member.setId(cursor.getInt(cursor.getColumnIndex("id")));
        member.setName(cursor.getString(cursor.getColumnIndex("name")));
        member.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        member.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phone")));
        return member;
    }

    public boolean insertGroupMember(long id, MemberBean groupMember) {
        // Returns true when replace did not report -1.
        final ContentValues values = memberValues(id, groupMember);
        return dbHelper.getWritableDatabase().replace("group_member", null, values) != -1;
    }

    private LogEntry readLogEntry(Cursor cursor) {
        // Maps id, date, tag and message from the row.
        LogEntry logEntry = new LogEntry();
        logEntry.setId(cursor.getLong(cursor.getColumnIndex("id")));
        logEntry.setDate(cursor.getString(cursor.getColumnIndex("date")));
        logEntry.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        logEntry.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        return logEntry;
    }

    private ContentValues logValues(String date, String tag, String message) {
        // date is stored as the given text.
        final ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("tag", tag);
        values.put("message", message);
        return values;
    }

    public boolean insertPost(Post post, boolean bulk) {
        // One thread at a time, so that two threads storing the same post can't both clear its
        // children before either inserts them, which would leave them twice.
        synchronized (SqliteDataStore.class) {
            final ContentValues values = postValues(post, false);
            final long id = bulk ? dbHelper.getWritableDatabase().replace("post", null, values) :
                    dbHelper.getWritableDatabase().insert("post", null, values);
            if (id != -1) {
                deleteContactsOf(post.getId());
                deleteAttachmentsOf(post.getId());
                deleteHistoryOf(post.getId());
                deleteCreditsOf(post.getId().intValue());
                deleteSeveralTimesOf(post.getId());
                deleteRepeatDatesOf(post.getId());
                deletePollOptionsOf(post.getId());
                deletePostGroupsOf(post.getId());
                saveRelatedData(post);
                return true;
            }
            return false;
        }
    }

    public int deleteHistoryOf(Integer postId) {
        // Removes the post's history rows and returns the count.
        return dbHelper.getWritableDatabase().delete("postHistory", "postId = ?",
                new String[]{postId.toString()});
    }

    public long insertPostContact(long postId, Contact contact) {
        // When both are set, the email is written after the phone number and wins. For example,
        // phone "555" with email "a@b" stores data "a@b" and type "email".
        final ContentValues values = new ContentValues();
        if (contact.getContactName() != null) {
            values.put("name", contact.getContactName());
        }
        if (contact.getPhoneNumber() != null) {
            values.put("data", contact.getPhoneNumber());
            values.put("type", "number");
        }
        if (contact.getEmail() != null) {
            values.put("data", contact.getEmail());
            values.put("type", "email");
        }
        if (contact.isCc()) {
            values.put("cc", 1);
        } else {
            values.put("cc", 0);
        }
        if (contact.isBcc()) {
            values.put("bcc", 1);
        } else {
            values.put("bcc", 0);
        }
        values.put("postId", postId);
        values.put("simSlot", contact.getSimSlot());
        return dbHelper.getWritableDatabase().insert("contact", null, values);
    }

    public long insertForwardContact(long id, Contact contact) {
        // Same mapping as insertPostContact, but links the row to a forward rule through ruleId.
        final ContentValues values = new ContentValues();
        if (contact.getContactName() != null) {
            values.put("name", contact.getContactName());
        }
        if (contact.getPhoneNumber() != null) {
            values.put("data", contact.getPhoneNumber());
            values.put("type", "number");
        }
        if (contact.getEmail() != null) {
            values.put("data", contact.getEmail());
            values.put("type", "email");
        }
        values.put("cc", contact.isCc() ? 1 : 0);
        values.put("bcc", contact.isBcc() ? 1 : 0);
        values.put("ruleId", id);
        values.put("simSlot", contact.getSimSlot());
        return dbHelper.getWritableDatabase().insert("auto_forward_contact", null, values);
    }

    public long insertAttach(long postId, Attach attach) {
        // Null fields are left out, so their columns take the table defaults. The uri is stored as
        // text, and queryAttachments parses it back with Uri.parse.
        final ContentValues values = new ContentValues();
        if (attach.getName() != null) {
            values.put("name", attach.getName());
        }
        if (attach.getPath() != null) {
            values.put("path", attach.getPath());
        }
        if (attach.getUri() != null) {
            values.put("uri", attach.getUri().toString());
        }
        if (attach.getExtension() != null) {
            values.put("extension", attach.getExtension());
        }
        if (attach.getType() != null) {
            values.put("type", attach.getType());
        }
        if (attach.getSize() != null) {
            values.put("size", attach.getSize());
        }
        values.put("postId", postId);
        return dbHelper.getWritableDatabase().insert("attach", null, values);
    }

    private ContentValues postValues(Post post, boolean bulk) {
        // bulk set to false adds the id, which the insert and replace in insertPost need. savePost
        // passes true because the update already selects the row by id.
        final ContentValues values = new ContentValues();
        if (!bulk) {
            values.put("id", post.getId());
        }
        if (post.getCaption() != null) {
            values.put("caption", post.getCaption());
        }
        values.put("postType", post.getTypeId());
        values.put("hasAttach", !post.getAttachments().isEmpty() ? 1 : 0);
        if (post.getSubject() != null) {
            values.put("subject", post.getSubject());
        }
        values.put("postTime", post.getScheduleDate());
        values.put("hasContact", !post.getContacts().isEmpty() ? 1 : 0);
        // With no AlertBean, isAlertBefore is false and note is "".
        values.put("isAlertBefore", post.getAlertBean() != null && post.getAlertBean().isAlertBefore());
        values.put("note",post.getAlertBean()!=null?post.getAlertBean().getNote():"");
        // A post without a status is stored as "pending".
        if (post.getStringStatus() == null) {
            values.put("status", "pending");
        } else {
            values.put("status", post.getStringStatus());
        }
        if (post.getEmailString() != null) {
            // The address is turned into an email row id by another query. An unknown address
            // gives null, and readPost loads the email only when the column reads non-zero.
            values.put("email", findEmailId(post.getEmailString()));
        }
        values.put("repeatType", post.getRepeatType());
        values.put("repetition", post.getRepetition());
        values.put("isPostRepeatForever", post.isRepeatForever());
        values.put("repeatFrequency", post.getRepeatFrequency());
        values.put("isWhatsappStatus", post.isWithWhatsappStatus());
        values.put("recipientType", post.getRecipientType());
        values.put("includesLocation", post.isIncludesLocation());
        values.put("isPaused", post.isPaused());
        if (post.getTimeRange() != null) {
            values.put("timeRange", post.getTimeRange());
        }
        if (!post.getCustomDays().isEmpty()) {
            // The days are joined with commas, so ["a","b"] becomes "a,b" and splitCustomDays
            // restores ["a","b"]. No days are stored as "", which reads back as an empty list.
            values.put("repeatCustomWeekDays", joinCustomDays(post.getCustomDays()));
        } else {
            values.put("repeatCustomWeekDays", "");
        }
        if (!post.getLabels().isEmpty()) {
            // Only the first label is stored. Its type is kept by enum name, which readPost turns
            // back with valueOf.
            PostLabel label = post.getFirstLabel();
            values.put("postLabelType", label.getType().name());
            values.put("postLabelName", label.getName());
        }
        // A post without labels clears the stored one, so a label taken off stays off.
        if (post.getLabels().isEmpty()) {
            values.putNull("postLabelType");
            values.putNull("postLabelName");
        }
        values.put("sendTextAsCaption", post.getSendTextAsCaption());
        values.put("uniqueGroupId", post.getUniqueGroupId());
        values.put("title", post.getTitle());
        values.put("draft", post.isDraft());
        values.put("multipleAnswers", post.isPollMultipleAnswers());
        values.put("dripCampaignTitle", post.getDripCampaignTitle());
        return values;
    }

    private void saveRelatedData(Post post) {
        // Writes every child list under the post's id. Attachments, contacts, several times,
        // repeat dates, groups and credits must be non-null lists because they are iterated
        // without a null check. History and poll options may be null, and then they are skipped.
        if (!post.getAttachments().isEmpty()) {
            for (int i = 0; i < post.getAttachments().size(); i++) {
                insertAttach(post.getId().intValue(), post.getAttachments().get(i));
            }
        }
        if (!post.getContacts().isEmpty()) {
            for (Contact contact : post.getContacts()) {
                insertPostContact(post.getId().intValue(), contact);
            }
        }
        if (!post.getSeveralTimes().isEmpty()) {
            for (Long date : post.getSeveralTimes()) {
                insertSeveralTime(post.getId().intValue(), date);
            }
        }
        if (!post.getRepeatCustomDates().isEmpty()) {
            for (Long date : post.getRepeatCustomDates()) {
                insertRepeatDate(post.getId().intValue(), date);
            }
        }
        final List<PostHistory> postHistory = post.getPostHistory();
        if (postHistory != null) {
            for (int i = 0; i < postHistory.size(); i++) {
                // The postId is set on each history item before insertHistory runs, and the same
                // is done for the poll options below, so the child rows point at this post.
                postHistory.get(i).setPostId(post.getId());
                insertHistory(postHistory.get(i));
            }
        }
        final List<PollOption> options = post.getPollOptions();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setPostId(post.getId());
                insertPollOption(options.get(i));
            }
        }
        List<GroupBean> groups = post.getGroups();
        // post_group rows are written with replace, so links that are already present are
        // overwritten instead of doubled.
        for (int i = 0; i < groups.size(); i++) {
            insertPostGroup(groups.get(i), post.getId());
        }
        if (!post.getProductCredits().isEmpty()) {
            for (UsedCredits usedCredits : post.getProductCredits()) {
                insertUsedCredits(usedCredits, post.getId().intValue());
            }
        }
    }

    private Post readPost(Cursor cursor) {
        // Rebuilds a full Post from one row plus many child queries: attachments and contacts only
        // when their has-flags are 1, then several times, repeat dates, history, credits with
        // their products, poll options and groups with members.
        final Post post = new Post();
        post.setId(cursor.getInt(cursor.getColumnIndex("id")));
        post.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
        post.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
        post.setTypeId(cursor.getInt(cursor.getColumnIndex("postType")));
        post.setScheduleDate(cursor.getLong(cursor.getColumnIndex("postTime")));
        if (cursor.getInt(cursor.getColumnIndex("hasAttach")) == 1) {
            post.setAttachments(queryAttachments(post.getId()));
        }
        if (cursor.getInt(cursor.getColumnIndex("hasContact")) == 1) {
            post.setContacts(queryPostContacts(post.getId()));
        }
        post.setSeveralTimes(querySeveralTimes(post.getId()), false);
        post.setRepeatCustomDates(queryRepeatDates(post.getId()));
        post.setStringStatus(cursor.getString(cursor.getColumnIndex("status")));
        post.setAlertBean(new AlertBean(cursor.getInt(cursor.getColumnIndex("isAlertBefore"))== 1,
                cursor.getInt(cursor.getColumnIndex("alertBefore")),
                cursor.getString(cursor.getColumnIndex("note"))));
        if(cursor.getInt(cursor.getColumnIndex("email"))!=0){
            post.setEmail(readEmailById(cursor.getInt(cursor.getColumnIndex("email"))));
        }
        post.setRepeatType(cursor.getString(cursor.getColumnIndex("repeatType")));
        post.setRepetition(cursor.getInt(cursor.getColumnIndex("repetition")));
        post.setTimeRange(cursor.getInt(cursor.getColumnIndex("timeRange")));
        post.setCustomDays(splitCustomDays(cursor.getString(cursor.getColumnIndex("repeatCustomWeekDays"))));
        post.setRepeatForever(cursor.getInt(cursor.getColumnIndex("isPostRepeatForever")) == 1);
        post.setRepeatFrequency(cursor.getInt(cursor.getColumnIndex("repeatFrequency")));
        post.setIsWithWhatsappStatus(cursor.getInt(cursor.getColumnIndex("isWhatsappStatus")) == 1);
        post.setIncludesLocation(cursor.getInt(cursor.getColumnIndex("includesLocation")) == 1);
        post.setIsPaused(cursor.getInt(cursor.getColumnIndex("isPaused")) == 1);
        final int recipientType = cursor.getInt(cursor.getColumnIndex("recipientType"));
        // Only one recipient type is stored per post, so the list always has exactly one element.
        post.setRecipientTypes(new ArrayList<Integer>() {{
            add(recipientType);
        }});
        post.setPostHistory(queryPostHistory(post.getId()));
        try {
            String labelType = cursor.getString(cursor.getColumnIndex("postLabelType"));
            String labelName = cursor.getString(cursor.getColumnIndex("postLabelName"));
            // A label type that is not a current PostLabelType name makes valueOf throw, and the
            // catch below leaves the post without a label.
            if (labelType!= null) {
                post.setLabels(new PostLabel(PostLabelType.valueOf(labelType), labelName));
            }
        } catch (Exception e) {
            // unknown post label type is ignored
        }
        if (post.getId() != null) {
            post.setProductCredits(queryUsedCredits((long) post.getId().intValue()));
        }
        post.setSendTextAsCaption(cursor.getInt(cursor.getColumnIndex("sendTextAsCaption")) == 1);
        post.setUniqueGroupId(cursor.getString(cursor.getColumnIndex("uniqueGroupId")));
        post.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        post.setDraft(cursor.getInt(cursor.getColumnIndex("draft")) == 1);
        post.setPollMultipleAnswers(cursor.getInt(cursor.getColumnIndex("multipleAnswers")) == 1);
        post.setPollOptions(queryPollOptions(post.getId()));
        // The post_group rows give the group ids, which are then loaded in full. For example,
        // links to groups 3 and 8 load both with their members. No links gives an empty list
        // without a query.
        post.setGroups(getGroupsByIds(queryPostGroups(post.getId()).stream()
                .map(GroupBean::getId)
                .collect(Collectors.toList())
                .stream()
                .mapToInt(Integer::intValue)
                .toArray()));
        post.setDripCampaignTitle(cursor.getString(cursor.getColumnIndex("dripCampaignTitle")));
        return post;
    }

    private Promotion readPromotion(Cursor cursor) {
        // The tags list always has one element, even when the tag column is NULL, in which case
        // that element is null.
        final Promotion promotion = new Promotion();
        promotion.set_Id(cursor.getLong(cursor.getColumnIndex("id")));
        promotion.setUserId(cursor.getLong(cursor.getColumnIndex("userId")));
        promotion.setSku(cursor.getString(cursor.getColumnIndex("sku")));
        promotion.setCode(cursor.getString(cursor.getColumnIndex("code")));
        promotion.setTags(new ArrayList<String>() {{
            add(cursor.getString(cursor.getColumnIndex("tag")));
        }});
        return promotion;
    }

    private String joinCustomDays(List<String> customDays) {
        // Puts commas between the days. An empty list gives "".
        return TextUtils.join(",", customDays);
    }

    private ArrayList<String> splitCustomDays(String source) {
        // null or "" gives an empty list. Otherwise the text is split on commas, so "a,b" gives
        // ["a","b"].
        ArrayList<String> customDays = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            customDays.addAll(Arrays.asList(source.split(",")));
        }
        return customDays;
    }

    private List<GroupBean> queryPostGroups(Integer postId) {
        // Each GroupBean carries only the groupId. readPost then uses those ids to load the full
        // groups.
        final List<GroupBean> postGroups = new ArrayList<>();
        try {
            final String query = "SELECT  * FROM post_group WHERE postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    GroupBean group = new GroupBean();
                    group.setId(cursor.getInt(cursor.getColumnIndex("groupId")));
                    postGroups.add(group);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postGroups;
    }

    private List<PollOption> queryPollOptions(Integer postId) {
        // Each option is built from its id and option text. The options come back in the table's
        // natural order.
        final List<PollOption> postOptions = new ArrayList<>();
        try {
            final String query = "SELECT  * FROM poll_option WHERE postId = " + postId;
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    postOptions.add(new PollOption(cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("option"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postOptions;
    }
}
