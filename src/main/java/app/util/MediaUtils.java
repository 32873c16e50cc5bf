/*
 * Builds OkHttp request bodies and multipart parts from file paths and JSON strings, and
 * serializes objects with Gson. The MIME type comes from getMimeType. When that type is unknown,
 * createFileBody returns null and createFormPart falls back to application/octet-stream.
 */
package app.util;

import android.webkit.MimeTypeMap;

import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MediaUtils {


    public static RequestBody createFileBody(String path) {


        File file = new File(path);
        String filename = file.getName();

        String mimeType = MediaUtils.getMimeType(path);

        if (mimeType != null) {

            // OkHttp reads the file when the request is written, so a missing file fails only at
            // send time.
            RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);

            return body;
        }

        return null;
    }

    public static String getMimeType(String path) {

        String extension = MimeTypeMap.getFileExtensionFromUrl(path);

        // The fallback takes the text after the last dot. With no dot, lastIndexOf gives -1 and
        // the whole path becomes the extension. Example: photo.v2.jpg gives jpg, while README
        // gives README.
        if (extension.equals("")) extension = path.substring(path.lastIndexOf('.') + 1, path.length());

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        return mimeType;
    }

    public static <T> String toJson(T object) {

        String strJson = new GsonBuilder().create().toJson(object);

        return strJson;
    }

    public static <T> String toExposedJson(T object) {

        // Only fields marked with Gson's Expose annotation are written.
        String strJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(object);

        return strJson;
    }

    public static MultipartBody.Part createFormPart(String tag, String fileName) {


        RequestBody body = MediaUtils.createFileBody(fileName);
        if (body == null) body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(fileName));
        String name = new File(fileName).getName();
        // The part's field name is tag and its file name is the last path segment.
        MultipartBody.Part part = MultipartBody.Part.createFormData(tag, name, body);

        return part;
    }

    public static RequestBody createJsonBody(String json) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        return RequestBody.create(JSON, json);
    }
}
