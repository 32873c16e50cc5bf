/*
 * Carries one download request's settings and live state between the queue and its listeners. The
 * constructor copies fields from a DownloadRequest. enqueue stores the result callback, takes an
 * id from DownloadLogger.createId and registers the job with DownloadDatabase; complete or fail
 * later reports the outcome on the callback executor and then removes the job. pause and resume
 * only forward to their callbacks, and all four status methods do nothing once the state is
 * CANCELLED. The listener setters return this so they can be chained before enqueue.
 */
package net.rentarex;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import app.download.DownloadResponse;
import app.download.NetworkPolicy;
import app.download.PauseListener;
import app.download.Priority;
import app.download.ProgressListener;
import app.download.ResponseListener;
import app.download.ResumeCallback;
import app.download.Status2;
import executor.AppExecutors;
import core.ConfigProvider;
import core.DownloadDatabase;
import util.DownloadLogger;

public class RequestJob {

    private int priority;
    private int concurrency;


    private String url;
    private String tag;
    private String filePath;
    private String fileName;
    private Priority body;

    private HashMap<String, List<String>> headers;
    private Object extra;

    private ProgressListener downloadListener;
    private NetworkPolicy retryPolicy;
    private ResponseListener resultCallback;
    private PauseListener pauseCallback;
    private ResumeCallback resumeCallback;

    private Status2 state;
    private long timeout;
    private int progress;
    private int resultCode;
    private long startTime;
    private Future future;

    /**
     * Package-private, so jobs are built from a DownloadRequest in this package; listeners and the
     * result callback are not copied and start out null.
     */
    RequestJob(DownloadRequest downloadRequest) {

        this.url = downloadRequest.url;
        this.tag = downloadRequest.tag;
        this.filePath = downloadRequest.filePath;
        this.headers = downloadRequest.headers;
        this.body = downloadRequest.body;
        this.extra = downloadRequest.extra;
        this.priority = downloadRequest.priority;
        // A priority of 0 counts as unset and is replaced by the configured default; concurrency
        // follows the same rule below.
        if (priority == 0)
            priority = defaultPriority();


        this.concurrency = downloadRequest.concurrency;
        if (concurrency == 0)
            concurrency = defaultConcurrency();

        fileName = downloadRequest.fileName;
    }

    /**
     * Drops every listener reference, the retry policy included, so a finished job keeps none of
     * them.
     */
    private void clearCallbacks() {
        downloadListener = null;
        resultCallback = null;
        resumeCallback = null;
        pauseCallback = null;
        retryPolicy = null;
    }

    /**
     * Called only inside the complete and fail runnables, after the result callback, so the job
     * leaves DownloadDatabase only once its outcome has been delivered.
     */
    private void release() {
        clearCallbacks();
        DownloadDatabase.getInstance().remove(this);
    }

    private int defaultConcurrency() {
        return ConfigProvider.getInstance().getDefaultConcurrency();
    }

    private int defaultPriority() {
        return ConfigProvider.getInstance().getDefaultPriority();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public RequestJob setRetryPolicy(NetworkPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RequestJob setPauseCallback(PauseListener pauseCallback) {
        this.pauseCallback = pauseCallback;
        return this;
    }

    public RequestJob setDownloadListener(ProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public RequestJob setResumeCallback(ResumeCallback resumeCallback) {
        this.resumeCallback = resumeCallback;
        return this;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(Status2 state) {
        this.state = state;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Must run before complete or fail for resultCallback to be notified; the id computed from
     * url, tag and filePath is stored in resultCode and also returned.
     */
    public int enqueue(ResponseListener resultCallback) {
        this.resultCallback = resultCallback;
        resultCode = DownloadLogger.createId(url, tag, filePath);
        DownloadDatabase.getInstance().add(this);
        return resultCode;
    }

    /**
     * FAILED is set at once on the calling thread, while onError and release run later on the
     * callback executor; resultCallback is read inside the runnable, and when it is null the job
     * goes straight to release.
     */
    public void fail(final DownloadResponse response) {
        if (state != Status2.CANCELLED) {
            setState(Status2.FAILED);
            AppExecutors.getInstance().getExecutors().callbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null)
                        resultCallback.onError(response);
                    release();
                }
            });
        }
    }

    /**
     * Leaves the state unchanged and only posts onPause, which runs when a pause callback is set.
     */
    public void pause() {
        if (state != Status2.CANCELLED) {
            AppExecutors.getInstance().getExecutors().callbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (pauseCallback != null)
                        pauseCallback.onPause();
                }
            });
        }
    }

    public void resume() {
        if (state != Status2.CANCELLED) {
            AppExecutors.getInstance().getExecutors().callbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (resumeCallback != null)
                        resumeCallback.onResume();
                }
            });
        }
    }

    /**
     * Mirrors fail: COMPLETED is set immediately, and onFinished and release run on the callback
     * executor.
     */
    public void complete() {
        if (state != Status2.CANCELLED) {
            setState(Status2.COMPLETED);
            AppExecutors.getInstance().getExecutors().callbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null)
                        resultCallback.onFinished();
                    release();
                }
            });
        }
    }

    public int getConcurrency() {
        return concurrency;
    }

    public String getTag() {
        return tag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public ProgressListener getDownloadListener() {
        return downloadListener;
    }

    public Priority getBody() {
        return body;
    }

    public int getPriority() {
        return priority;
    }

    public int getProgress() {
        return progress;
    }


    public Status2 getState() {
        return state;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    /**
     * On the first call with no name, takes the configured default and caches it in the field, so
     * later calls return that same value even if the default changes.
     */
    public String getFileName() {
        if (fileName == null)
            fileName = ConfigProvider.getInstance().getDefaultFileName();
        return fileName;
    }
}
