package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.download.core.ConfigProvider;
import net.rentarex.RequestJob;

/**
 * HttpConnection on HttpURLConnection: writeBody opens the job's URL with its headers and the
 * configured timeouts.
 */
public class DefaultHttpClient implements HttpConnection {

    private HttpURLConnection connection;

    @Override
    public HttpConnection clone() {
        return new DefaultHttpClient();
    }

    @Override
    public void writeBody(RequestJob job) throws IOException {
        connection = (HttpURLConnection) new URL(job.getUrl()).openConnection();
        connection.setReadTimeout(ConfigProvider.getInstance().getReadTimeout());
        connection.setConnectTimeout(ConfigProvider.getInstance().getConnectTimeout());
        for (Map.Entry<String, List<String>> header : job.getHeaders().entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return connection.getErrorStream();
    }

    @Override
    public String getHeaderField(String key) {
        return connection.getHeaderField(key);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
