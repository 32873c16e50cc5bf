/*
 * Owns the on-device SQLite schema. SQLiteOpenHelper calls onCreate to build every table in one go
 * when the database file has no version yet. It calls onUpgrade when the stored version is lower
 * than DATABASE_VERSION. onCreate holds the latest table definitions, while onUpgrade replays, one
 * guarded step per version, the changes made since the stored version. A schema change therefore
 * goes in both places, together with a higher DATABASE_VERSION, and either path runs on the first
 * getWritableDatabase call.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One helper per database file: it keeps the SQLiteDatabase opened on the first call and hands the
 * same connection back on later calls until it is closed.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Database version
     **/
    private static final int DATABASE_VERSION = 48;

    /**
     * File name inside the app's private database directory; changing it opens a new, empty
     * database instead of carrying the old file over.
     */
    private static final String DATABASE_NAME = "sqedit-db";

    /**
     * A null CursorFactory gives the default cursor type. Nothing is opened here: on first open,
     * DATABASE_VERSION is compared with the version stored in the file. A higher value runs
     * onUpgrade, and a lower one runs onDowngrade, which throws in the base class.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized on this helper, so threads sharing one instance enter the open, create or
     * upgrade step one at a time and then all get the same connection.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Runs once, inside the open transaction, when the file has no version yet, and onUpgrade is
     * then skipped. The tables below are the complete schema a fresh install starts with. Each
     * CREATE TABLE is plain, so an existing table name makes execSQL throw and rolls the whole
     * creation back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // idUser is stored apart from the local autoincrement id; isGuest starts at -1 when no
        // value is given, distinct from 0 and 1.
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, idUser INTEGER, name TEXT NOT NULL, password TEXT, pushToken TEXT NOT NULL,token TEXT NOT NULL, idFacebook TEXT, facebookToken TEXT, idGoogle TEXT, googleToken TEXT, isGuest INTEGER DEFAULT -1, referralCode TEXT, referrerCode TEXT, phone TEXT, recoveryPhone TEXT ); ");
        db.execSQL("CREATE TABLE email (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT NOT NULL, idMail INTEGER, isDefault INTEGER, isEmailVerified INTEGER DEFAULT 0, isMain INTEGER);");
        db.execSQL("CREATE TABLE services (id INTEGER PRIMARY KEY AUTOINCREMENT, facebook INTEGER NOT NULL, email INTEGER NOT NULL, sms INTEGER NOT NULL, phoneCall INTEGER NOT NULL, whatsapp INTEGER NOT NULL);");
        // Plain INTEGER PRIMARY KEY without AUTOINCREMENT, so inserts may supply the post id
        // themselves. When they don't, SQLite picks one above the current largest, and ids of
        // deleted top rows can be reused. Flag-like columns are INTEGERs with defaults because
        // SQLite has no boolean type; email points at email.id.
        db.execSQL("CREATE TABLE post (id INTEGER PRIMARY KEY, caption TEXT, subject TEXT, postType INTEGER NOT NULL, postTime INTEGER NOT NULL, hasAttach INTEGER NOT NULL, hasContact INTEGER NOT NULL, status TEXT NOT NULL, alertBefore INTEGER, note TEXT, email INTEGER, isAlertBefore INTEGER DEFAULT 0, repeatType TEXT, repetition INTEGER DEFAULT 0, timeRange INTEGER DEFAULT 0, repeatCustomWeekDays TEXT DEFAULT NULL, isPostRepeatForever INTEGER DEFAULT 0, isWhatsappStatus INTEGER DEFAULT 0, includesLocation INTEGER DEFAULT 0, isPaused INTEGER DEFAULT 0, repeatFrequency INTEGER DEFAULT 1, postLabelType TEXT DEFAULT NULL, postLabelName TEXT DEFAULT NULL, recipientType INTEGER DEFAULT 0, sendTextAsCaption INTEGER DEFAULT 0, uniqueGroupId TEXT, title TEXT DEFAULT NULL, draft INTEGER DEFAULT 0, multipleAnswers INTEGER DEFAULT 0, dripCampaignTitle TEXT DEFAULT NULL, FOREIGN KEY (email) REFERENCES email(id));");
        // attach and contact both hang off post through postId, so one post can own many
        // attachments and many recipients.
        db.execSQL("CREATE TABLE attach (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, uri TEXT DEFAULT NULL, type TEXT, extension TEXT, postId INTEGER, size INTEGER, FOREIGN KEY (postId) REFERENCES post(id));");
        db.execSQL("CREATE TABLE contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT NOT NULL, type TEXT NOT NULL, cc INTEGER, bcc INTEGER, postId INTEGER, simSlot INTEGER DEFAULT 0, FOREIGN KEY (postId) REFERENCES post(id));");

        // When postDate is left out, SQLite fills it with the UTC time of the insert as text in
        // YYYY-MM-DD HH:MM:SS form.
        db.execSQL("CREATE TABLE postHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , status INTEGER DEFAULT 0, postDate TIMESTAMP DEFAULT CURRENT_TIMESTAMP, FOREIGN KEY (postId) REFERENCES post(id));");

        // postId is the primary key, so there is at most one row per post; a second insert for the
        // same post fails unless a conflict clause such as REPLACE is used.
        db.execSQL("CREATE TABLE postUpdate (postId INTEGER PRIMARY KEY, scheduleTime INTEGER DEFAULT NULL, postStatus TEXT DEFAULT NULL, repetitionCount INTEGER DEFAULT NULL, synchronized INTEGER DEFAULT 0, FOREIGN KEY (postId) REFERENCES post(id));");

        db.execSQL("CREATE TABLE responder (id INTEGER PRIMARY KEY AUTOINCREMENT, ruleId INTEGER, serviceType INTEGER NOT NULL, isEnabled INTEGER NOT NULL, title TEXT, message TEXT, hasContact INTEGER NOT NULL, contactType INTEGER NOT NULL, dualVersion INTEGER, filterTypeId INTEGER, filterOptionId INTEGER); ");

        // ruleId in responder_contact and responder_filter references responder.id, the local row
        // key, not responder's own ruleId column.
        db.execSQL("CREATE TABLE responder_contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT NOT NULL, type TEXT NOT NULL, cc INTEGER, bcc INTEGER, ruleId INTEGER, simSlot INTEGER DEFAULT 0, FOREIGN KEY (ruleId) REFERENCES responder(id));");

        db.execSQL("CREATE TABLE responder_filter (id INTEGER PRIMARY KEY AUTOINCREMENT, filterText TEXT, ruleId INTEGER, FOREIGN KEY (ruleId) REFERENCES responder(id));");

        // sending, sending_batch and sending_recipient form a chain: each batch points to one
        // sending row by sendingId, and each recipient to one batch by batchId.
        db.execSQL("CREATE TABLE sending (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER, postTime INTEGER NOT NULL, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, sendingSource INTEGER NOT NULL, forceStopped INTEGER NOT NULL, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT,singleModeEnabled INTEGER DEFAULT 0); ");

        db.execSQL("CREATE TABLE sending_batch (id INTEGER PRIMARY KEY AUTOINCREMENT, sendingId INTEGER, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, totalRecipientsCount INTEGER NOT NULL, totalRecipientsFound INTEGER NOT NULL, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT, FOREIGN KEY (sendingId) REFERENCES sending(id));");

        db.execSQL("CREATE TABLE sending_recipient (id INTEGER PRIMARY KEY AUTOINCREMENT, batchId INTEGER, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, contact TEXT, recipientName TEXT, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT, FOREIGN KEY (batchId) REFERENCES sending_batch(id));");

        db.execSQL("CREATE TABLE responder_message (id INTEGER PRIMARY KEY AUTOINCREMENT, serviceType INTEGER NOT NULL, senderName TEXT, lastMsgReceivedTime INTEGER NOT NULL); ");

        db.execSQL("CREATE TABLE promotion (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER NOT NULL, sku TEXT, code TEXT, tag TEXT); ");

        // product is keyed by its text productId, one row per id; purchase and post_credits carry
        // that same text value in their productId column without a FOREIGN KEY clause.
        db.execSQL("CREATE TABLE product (productId TEXT NOT NULL PRIMARY KEY, name TEXT, description TEXT, type TEXT NOT NULL, price TEXT, total INTEGER NOT NULL); ");

        db.execSQL("CREATE TABLE purchase (id INTEGER PRIMARY KEY, productId TEXT NOT NULL, name TEXT, description TEXT, type TEXT NOT NULL, quantity INTEGER, total INTEGER, remaining INTEGER NOT NULL, purchaseTime INTEGER NOT NULL); ");

        db.execSQL("CREATE TABLE post_credits (id INTEGER PRIMARY KEY, postId INTEGER NOT NULL, productId TEXT NOT NULL, type TEXT NOT NULL, credits INTEGER NOT NULL); ");

        // date is TEXT, so ORDER BY date sorts by string and matches time order only if the stored
        // format sorts chronologically.
        db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, tag TEXT NOT NULL, message TEXT NOT NULL); ");

        db.execSQL("CREATE TABLE schedule_info (id INTEGER PRIMARY KEY, scheduleTime INTEGER NOT NULL); ");

        // several_time and repeat_custom_date share one shape: a list of postTime values per
        // postId.
        db.execSQL("CREATE TABLE several_time (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , postTime INTEGER NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");

        db.execSQL("CREATE TABLE repeat_custom_date (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , postTime INTEGER NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");

        db.execSQL("CREATE TABLE auto_forward (id INTEGER PRIMARY KEY AUTOINCREMENT, ruleId INTEGER, serviceType INTEGER NOT NULL, isEnabled INTEGER NOT NULL, title TEXT, message TEXT, hasContact INTEGER NOT NULL, contactType INTEGER NOT NULL); ");

        db.execSQL("CREATE TABLE auto_forward_contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT NOT NULL, type TEXT NOT NULL, cc INTEGER, bcc INTEGER, ruleId INTEGER, simSlot INTEGER DEFAULT 0, FOREIGN KEY (ruleId) REFERENCES auto_forward(id));");

        db.execSQL("CREATE TABLE poll_option (id INTEGER PRIMARY KEY, postId INTEGER , option TEXT NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");

        // recipient_group and group_member use plain INTEGER PRIMARY KEY, so ids may be given on
        // insert; post_group links posts to groups with a FOREIGN KEY on postId only.
        db.execSQL("CREATE TABLE recipient_group (id INTEGER PRIMARY KEY, name TEXT, userId INTEGER NOT NULL, starred INTEGER DEFAULT 0, type INTEGER NOT NULL); ");

        db.execSQL("CREATE TABLE group_member (id INTEGER PRIMARY KEY, groupId INTEGER NOT NULL, name TEXT, email TEXT, phone TEXT, FOREIGN KEY (groupId) REFERENCES recipient_group(id));");

        db.execSQL("CREATE TABLE post_group (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , groupId INTEGER , FOREIGN KEY (postId) REFERENCES post(id));");
    }

    /**
     * Receives the version stored in the file and DATABASE_VERSION, and runs inside one
     * transaction. A failing statement rolls back every step and leaves the old version in place,
     * so the upgrade is retried on the next open. The checks are separate ifs rather than
     * else-ifs, so every step above oldVersion runs in ascending order. For example, from 30 the
     * blocks for 31 through 47 run and the blocks for 17 through 30 are skipped.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ADD COLUMN fills existing rows with the DEFAULT, here NULL, so earlier posts read back
        // with no label.
        if (oldVersion < 17) {
            db.execSQL("ALTER TABLE post ADD COLUMN postLabelType TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE post ADD COLUMN postLabelName TEXT DEFAULT NULL");
        }
        if (oldVersion < 18) {
            // These tables are created with the same columns as in onCreate, dualVersion included;
            // they start empty, so no data is moved.
            db.execSQL("CREATE TABLE responder (id INTEGER PRIMARY KEY AUTOINCREMENT, ruleId INTEGER, serviceType INTEGER NOT NULL, isEnabled INTEGER NOT NULL, title TEXT, message TEXT, hasContact INTEGER NOT NULL, contactType INTEGER NOT NULL, dualVersion INTEGER, filterTypeId INTEGER, filterOptionId INTEGER); ");

            db.execSQL("CREATE TABLE responder_contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT NOT NULL, type TEXT NOT NULL, cc INTEGER, bcc INTEGER, ruleId INTEGER, simSlot INTEGER DEFAULT 0, FOREIGN KEY (ruleId) REFERENCES responder(id));");

            db.execSQL("CREATE TABLE responder_filter (id INTEGER PRIMARY KEY AUTOINCREMENT, filterText TEXT, ruleId INTEGER, FOREIGN KEY (ruleId) REFERENCES responder(id));");
        }
        if (oldVersion < 19) {
            db.execSQL("ALTER TABLE post ADD COLUMN isWhatsappStatus INTEGER DEFAULT 0");
        }
        if(oldVersion < 20) {
            db.execSQL("ALTER TABLE post ADD COLUMN recipientType INTEGER DEFAULT 0");
        }
        if(oldVersion < 21){
            // Existing user rows get NULL for idGoogle and googleToken.
            db.execSQL("ALTER TABLE user ADD COLUMN idGoogle TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE user ADD COLUMN googleToken TEXT DEFAULT NULL");
        }
        if(oldVersion < 22){
            // Existing user rows get isGuest -1, the same default onCreate gives.
            db.execSQL("ALTER TABLE user ADD COLUMN isGuest INTEGER DEFAULT -1");
        }
        if (oldVersion < 23) {
            // New empty tables, created with every column they have in onCreate.
            db.execSQL("CREATE TABLE sending (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER, postTime INTEGER NOT NULL, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, sendingSource INTEGER NOT NULL, forceStopped INTEGER NOT NULL, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT,singleModeEnabled INTEGER DEFAULT 0); ");

            db.execSQL("CREATE TABLE sending_batch (id INTEGER PRIMARY KEY AUTOINCREMENT, sendingId INTEGER, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, totalRecipientsCount INTEGER NOT NULL, totalRecipientsFound INTEGER NOT NULL, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT, FOREIGN KEY (sendingId) REFERENCES sending(id));");

            db.execSQL("CREATE TABLE sending_recipient (id INTEGER PRIMARY KEY AUTOINCREMENT, batchId INTEGER, startTime INTEGER NOT NULL, finishTime INTEGER NOT NULL, contact TEXT, recipientName TEXT, failed INTEGER NOT NULL, failure INTEGER NOT NULL, failureDescription TEXT, FOREIGN KEY (batchId) REFERENCES sending_batch(id));");
        }
        if (oldVersion < 24){
            db.execSQL("ALTER TABLE post ADD COLUMN includesLocation INTEGER DEFAULT 0");
        }
        if(oldVersion < 25){
            db.execSQL("ALTER TABLE user ADD COLUMN referralCode TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE user ADD COLUMN referrerCode TEXT DEFAULT NULL");
        }
        if(oldVersion < 26){
            db.execSQL("CREATE TABLE responder_message (id INTEGER PRIMARY KEY AUTOINCREMENT, serviceType INTEGER NOT NULL, senderName TEXT, lastMsgReceivedTime INTEGER NOT NULL); ");
        }
        if(oldVersion < 27){
            db.execSQL("CREATE TABLE promotion (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER NOT NULL, sku TEXT, code TEXT, tag TEXT); ");
        }
        if(oldVersion < 28){
            db.execSQL("ALTER TABLE post ADD COLUMN isPaused INTEGER DEFAULT 0");
        }
        if(oldVersion < 29){
            db.execSQL("CREATE TABLE product (productId TEXT NOT NULL PRIMARY KEY, name TEXT, description TEXT, type TEXT NOT NULL, price TEXT, total INTEGER NOT NULL); ");

            db.execSQL("CREATE TABLE purchase (id INTEGER PRIMARY KEY, productId TEXT NOT NULL, name TEXT, description TEXT, type TEXT NOT NULL, quantity INTEGER, total INTEGER, remaining INTEGER NOT NULL, purchaseTime INTEGER NOT NULL); ");
        }
        if(oldVersion<30){
            db.execSQL("CREATE TABLE post_credits (id INTEGER PRIMARY KEY, postId INTEGER NOT NULL, productId TEXT NOT NULL, type TEXT NOT NULL, credits INTEGER NOT NULL); ");

        }
        if(oldVersion < 31){
            // Existing posts get sendTextAsCaption 1 from this DEFAULT, and on a database upgraded
            // this way later inserts that omit it also get 1.
            db.execSQL("ALTER TABLE post ADD COLUMN sendTextAsCaption INTEGER DEFAULT 1");
        }
        // The sending table created for versions below 23 already has this column
        if (oldVersion < 32 && oldVersion >= 23) {
            // Trace: from 20, the block for 23 creates sending with singleModeEnabled, and 20
            // fails the >= 23 test, so this step is skipped. From 25, the table lacks the column
            // and this step adds it. Adding a column that already exists makes SQLite throw and
            // rolls back the whole upgrade.
            db.execSQL("ALTER TABLE sending ADD COLUMN singleModeEnabled INTEGER DEFAULT 0");
        }
        if (oldVersion < 33) {
            db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, tag TEXT NOT NULL, message TEXT NOT NULL); ");

        }
        if (oldVersion < 34) {
            db.execSQL("CREATE TABLE schedule_info (id INTEGER PRIMARY KEY, scheduleTime INTEGER NOT NULL); ");
        }
        if (oldVersion < 35) {
            db.execSQL("ALTER TABLE post ADD COLUMN uniqueGroupId TEXT");
        }
        if (oldVersion < 36) {
            db.execSQL("CREATE TABLE several_time (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , postTime INTEGER NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");
        }
        if (oldVersion < 37) {
            db.execSQL("CREATE TABLE repeat_custom_date (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , postTime INTEGER NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");
        }
        if (oldVersion < 38) {

            // auto_forward has responder's layout minus dualVersion and the two filter columns;
            // its contacts link through ruleId to auto_forward.id.
            db.execSQL("CREATE TABLE auto_forward (id INTEGER PRIMARY KEY AUTOINCREMENT, ruleId INTEGER, serviceType INTEGER NOT NULL, isEnabled INTEGER NOT NULL, title TEXT, message TEXT, hasContact INTEGER NOT NULL, contactType INTEGER NOT NULL); ");

            db.execSQL("CREATE TABLE auto_forward_contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT NOT NULL, type TEXT NOT NULL, cc INTEGER, bcc INTEGER, ruleId INTEGER, simSlot INTEGER DEFAULT 0, FOREIGN KEY (ruleId) REFERENCES auto_forward(id));");
        }
        if (oldVersion < 39) {
            // Existing posts get no title and draft 0.
            db.execSQL("ALTER TABLE post ADD COLUMN title TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE post ADD COLUMN draft INTEGER DEFAULT 0");
        }
        if (oldVersion < 40) {
            db.execSQL("ALTER TABLE user ADD COLUMN phone TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE user ADD COLUMN recoveryPhone TEXT DEFAULT NULL");
        }
        if (oldVersion < 41) {
            db.execSQL("CREATE TABLE poll_option (id INTEGER PRIMARY KEY, postId INTEGER , option TEXT NOT NULL, FOREIGN KEY (postId) REFERENCES post(id));");
        }
        if (oldVersion < 42) {
            db.execSQL("ALTER TABLE post ADD COLUMN multipleAnswers INTEGER DEFAULT 0");
        }
        if (oldVersion < 43) {
            // post_group comes one step before recipient_group; the order does not matter because
            // it declares no FOREIGN KEY on groupId.
            db.execSQL("CREATE TABLE post_group (id INTEGER PRIMARY KEY AUTOINCREMENT, postId INTEGER , groupId INTEGER , FOREIGN KEY (postId) REFERENCES post(id));");
        }
        if (oldVersion < 44) {
            db.execSQL("CREATE TABLE recipient_group (id INTEGER PRIMARY KEY, name TEXT, userId INTEGER NOT NULL, starred INTEGER DEFAULT 0, type INTEGER NOT NULL); ");

            db.execSQL("CREATE TABLE group_member (id INTEGER PRIMARY KEY, groupId INTEGER NOT NULL, name TEXT, email TEXT, phone TEXT, FOREIGN KEY (groupId) REFERENCES recipient_group(id));");
        }
        // The responder table created for versions below 18 already has this column
        if (oldVersion < 45 && oldVersion >= 18) {
            // From 17, responder comes from the block for 18, so this step is skipped; from 30 it
            // runs, and existing rules get dualVersion 0 from the DEFAULT.
            db.execSQL("ALTER TABLE responder ADD COLUMN dualVersion INTEGER DEFAULT 0");
        }
        if (oldVersion < 46) {
            db.execSQL("ALTER TABLE post ADD COLUMN dripCampaignTitle TEXT DEFAULT NULL");
        }
        if (oldVersion < 47) {
            // Existing posts have no row here until one is inserted.
            db.execSQL("CREATE TABLE postUpdate (postId INTEGER PRIMARY KEY, scheduleTime INTEGER DEFAULT NULL, postStatus TEXT DEFAULT NULL, repetitionCount INTEGER DEFAULT NULL, synchronized INTEGER DEFAULT 0, FOREIGN KEY (postId) REFERENCES post(id));");
        }
    }

}
