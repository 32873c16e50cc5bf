/*
 * Routes log messages to the console, a local log store, a background database insert and a dated
 * text file in the shared Documents/SKEDit folder. log goes through logRemote, which appends
 * non-null messages to LogStore.INSTANCE and, when remote is true, hands a formatted timestamp to
 * RemoteLogTask; null messages only reach Logger2. logWithOptions chooses console and file output
 * separately. File output goes through writeLogFile, which opens its stream through MediaStore on
 * Android 10 and later and writes straight to the public Documents directory on older releases.
 * The one shared mutable object is timestampFormat, guarded by its own lock.
 */
package app.log;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.teldabex.sqedit.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.Logger2;

public class FileLogger {

    /**
     * Fallback tag when logRemote gets a null tag, and the tag writeLogFile always uses for its
     * console copy.
     */
    private static final String TAG = "d";

    /**
     * SimpleDateFormat keeps mutable state, so every use of this shared instance must hold its
     * lock, as logRemote does.
     */
    private static final DateFormat timestampFormat = new SimpleDateFormat("dd-MM-yyyy-HH:mm:ss", Locale.US);

    public static void log(String tag, String message) {
        // Always asks for the remote copy; call logRemote with false to keep the entry local.
        logRemote(tag, message, true);
    }

    public static void logSilently(String tag, String message){
        // Console only: the file flag is false, so nothing reaches storage.
        logWithOptions(true, false, tag, message);
    }

    public static void logWithOptions(boolean console, boolean toFile, String tag, String message){
        if (console) Logger2.log(tag, message);
        // The tag is not passed on. The file is named by today's yyyyMMdd stamp followed by "r",
        // and each entry carries the current date.
        if (toFile) logToFile("r", message);
    }


    /**
     * Does nothing with the message.
     */
    public static void skip(String message){

    }

    public static void logRemote(String tag, String message, boolean remote) {
        // A null message skips the store and the remote task and only reaches the console, with
        // TAG standing in for a null tag.
        if (message != null){
            LogStore dbMgr = LogStore.INSTANCE;
            // prepare is called before every append, so append is never the first call made on the
            // store here.
            dbMgr.prepare();
            dbMgr.append(tag, message);
            if (remote){
                String timestamp;
                synchronized (timestampFormat) {
                    timestamp = timestampFormat.format(System.currentTimeMillis());
                }
                // RemoteLogTask hands the database insert to TaskExecutor instead of doing it on
                // this thread.
                RemoteLogTask.send(timestamp, tag, message);
            }
        } else {
            Logger2.log(tag == null ? TAG : tag, message);
        }
    }


    /**
     * Does nothing with the message.
     */
    public static void ignore(String message){
    }

    public static void logToFile(String path, String content) {
        writeLogFile(path, content, true);
    }

    public static void writeLogFile(String path, String content, boolean includeDate) {
    	// The console copy is made first and even for null content; only the file write depends on
    	// content being non-null.
    	Logger2.log(TAG, content);
        if (content != null) {
            // A new formatter per call shares no state between threads. The stamp prefixes the
            // path, so each day gets its own file and all entries of one day append to it.
            String getToday = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            String fileName = getToday + path;

            OutputStream os = null;

            // From Android 10 (API 29) scoped storage applies, so the file is reached through
            // MediaStore instead of a raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                os = openMediaStream("SKEDit", fileName);
            } else {
                try {
                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                            .toString() + File.separator + "SKEDit";
                    File folder = new File(filePath);
                    if (!folder.exists()) {
                        // If the folder still does not exist afterwards, opening the stream below
                        // throws, the catch prints it and os stays null.
                        folder.mkdirs();
                    }
                    File logFile = new File(filePath, fileName);

                    // true opens in append mode, so earlier entries in today's file are kept.
                    os = new FileOutputStream(logFile, true);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            // A failure to open either kind of stream ends the call here, with only a printed
            // stack trace.
            if (os == null) return;

            try {
                // With includeDate an entry reads ">> <Date.toString()>: message", without it ">>
                // message"; the two newlines that follow leave a blank line between entries.
                content = includeDate ? ">> " + new Date().toString() + ": " + content : ">> "+content;
                os.write(content.getBytes(StandardCharsets.UTF_8));
                os.write("\n\n".getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closed in finally so the stream is released whether or not the write failed.
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Opens today's log file under Documents/<folder> through MediaStore for appending, creating it if missing.
    private static synchronized OutputStream openMediaStream(String packageName, String fileName) {
        OutputStream ous = null;

        try {
            ContentResolver cr = MyApplication.getInstance().getContentResolver();
            Uri collection = MediaStore.Files.getContentUri("external");
            String filePath = Environment.DIRECTORY_DOCUMENTS + File.separator + packageName + File.separator;
            String[] PROJECTION = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DISPLAY_NAME
            };
            String SELECTION = MediaStore.Files.FileColumns.RELATIVE_PATH + "=?"
                    + " AND "
                    + MediaStore.Files.FileColumns.DISPLAY_NAME + "=? ";
            // The query matches RELATIVE_PATH with a trailing separator, Documents/SKEDit/, and
            // DISPLAY_NAME with ".txt" appended to fileName.
            String[] SELECTION_ARGS = new String[]{
                    filePath, fileName + ".txt"
            };
            Cursor cursor = cr.query(collection, PROJECTION, SELECTION, SELECTION_ARGS, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        Uri uri = ContentUris.withAppendedId(collection, id);
                        try {
                            // Mode "wa" is write-append. If several rows match, the stream opened
                            // for the last one is returned.
                            ous = cr.openOutputStream(uri, "wa");
                        } catch (FileNotFoundException fe) {
                            fe.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            // No match, or no stream could be opened: a new text/plain entry is inserted under
            // Documents/SKEDit with the bare file name, and its stream is opened for appending.
            if (ous == null) {
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
                cv.put(MediaStore.Files.FileColumns.MIME_TYPE, "text/plain");
                cv.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + packageName);
                Uri fileUri = cr.insert(collection, cv);
                if (fileUri != null)
                    ous = cr.openOutputStream(fileUri, "wa");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when opening failed at every step; writeLogFile then writes nothing.
        return ous;
    }
}
