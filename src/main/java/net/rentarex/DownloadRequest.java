package net.rentarex;

import java.util.HashMap;
import java.util.List;

import app.download.Priority;

/**
 * What to download and where: the URL, the folder and the file name; build makes the job.
 */
public class DownloadRequest {

    final String url;
    final String filePath;
    final String fileName;
    String tag;
    HashMap<String, List<String>> headers = new HashMap<>();
    Priority body = Priority.MEDIUM;
    Object extra;
    int priority;
    int concurrency;

    public DownloadRequest(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public RequestJob build() {
        return new RequestJob(this);
    }
}
