package app.log;

import android.content.Context;

import com.teldabex.sqedit.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own log files: one file a day, yyyyMMdd.log, in the private fileLogs folder that
 * LogArchiver zips when logs are sent. Each entry is one line, "time tag: message". The in-app
 * log list (the SQLite log table) is filled separately, by RemoteLogTask.
 */
public class LogStore {

    public static final LogStore INSTANCE = new LogStore();

    private static final String FOLDER = "fileLogs";

    private File logDir;

    private LogStore() {
    }

    /**
     * Finds, and creates when missing, the application's fileLogs folder. Does nothing before the
     * application has started, and append then drops its entry.
     */
    public synchronized void prepare() {
        Context context = MyApplication.getAppContext();
        if (context == null) return;
        File dir = new File(context.getFilesDir(), FOLDER);
        logDir = dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * Appends one line to today's file. A write failure is printed and the entry dropped, so
     * logging never fails its caller.
     */
    public synchronized void append(String tag, String message) {
        if (logDir == null) return;
        Date now = new Date();
        File file = new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        String line = new SimpleDateFormat("dd-MM-yyyy-HH:mm:ss", Locale.US).format(now)
                + " " + tag + ": " + message + "\n";
        OutputStream os = null;
        try {
            os = new FileOutputStream(file, true);
            os.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
