package app.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.DownloadResponse;
import app.download.ProgressListener;
import app.download.Status2;
import executor.AppExecutors;
import net.HttpConnection;
import net.rentarex.RequestJob;

/**
 * The running download jobs by id. A job added here starts at once on the download threads; it
 * writes the answer into its folder under its file name, reports progress on the main thread, and
 * completes, or fails with the status or error.
 */
public class DownloadDatabase {

    private static final DownloadDatabase INSTANCE = new DownloadDatabase();

    private final Map<Integer, RequestJob> jobs = new ConcurrentHashMap<>();

    protected DownloadDatabase() {
    }

    public static void initialize() {
        getInstance().jobs.clear();
    }

    public static DownloadDatabase getInstance() {
        return INSTANCE;
    }

    public void add(RequestJob job) {
        jobs.put(job.getResultCode(), job);
        job.setState(Status2.QUEUED);
        job.setFuture(AppExecutors.getInstance().getExecutors().forDownloads().submit(() -> run(job)));
    }

    public void remove(RequestJob job) {
        jobs.remove(job.getResultCode());
    }

    private void run(RequestJob job) {
        job.setState(Status2.RUNNING);
        job.setStartTime(System.currentTimeMillis());
        HttpConnection connection = ConfigProvider.getInstance().getHttpClient().clone();
        DownloadResponse response = new DownloadResponse();
        try {
            connection.writeBody(job);
            int code = connection.getResponseCode();
            response.setStatusCode(code);
            response.setHeaders(connection.getHeaderFields());
            if (code / 100 != 2) {
                response.setMessage("HTTP " + code);
                job.fail(response);
                return;
            }
            long total = connection.getContentLength();
            long done = 0;
            File file = new File(job.getFilePath(), job.getFileName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    job.setProgress(total > 0 ? (int) (done * 100 / total) : 0);
                    report(job, done, total);
                }
            }
            response.setSuccessful(true);
            job.complete();
        } catch (Exception e) {
            response.setError(e);
            response.setMessage(String.valueOf(e.getMessage()));
            job.fail(response);
        } finally {
            connection.close();
        }
    }

    private static void report(RequestJob job, long done, long total) {
        ProgressListener listener = job.getDownloadListener();
        if (listener != null) {
            AppExecutors.getInstance().getExecutors().callbackExecutor().execute(() -> listener.onProgress(done, total));
        }
    }
}
