package com.teldabex.sqedit.model.bean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A file attached to a post (table "attach"). The file is reached through uri when the app was
 * granted access to it, otherwise through path. type is either a MIME type ("image/jpeg") or a
 * bare kind ("image", "video", "audio", "document"); with no type the kind is guessed from the
 * extension. file holds the base64 content only while a request is being built.
 */
public class Attach implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("size")
    @Expose
    private Long size;

    private transient Uri uri;
    private transient String file;

    public Attach() {
    }

    /**
     * Reads name, path, uri (as a string, null allowed), type, extension and size (a presence
     * byte, then the value), the order writeToParcel writes them.
     */
    protected Attach(Parcel in) {
        name = in.readString();
        path = in.readString();
        String uriString = in.readString();
        uri = uriString != null ? Uri.parse(uriString) : null;
        type = in.readString();
        extension = in.readString();
        size = in.readByte() != 0 ? in.readLong() : null;
    }

    public static final Creator<Attach> CREATOR = new Creator<Attach>() {
        @Override
        public Attach createFromParcel(Parcel in) {
            return new Attach(in);
        }

        @Override
        public Attach[] newArray(int size) {
            return new Attach[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * Base64 content sent inline for Facebook posts.
     */
    public void setFile(String file) {
        this.file = file;
    }

    /**
     * The MIME type: type itself when it is one, else the type known for the extension (taken
     * from name or path when extension is empty). Null when nothing is known.
     */
    public String getMimeType() {
        if (type != null && type.contains("/")) {
            return type.toLowerCase(Locale.US);
        }
        String ext = extension;
        if (ext == null || ext.isEmpty()) {
            ext = extensionOf(name != null ? name : path);
        }
        if (ext == null || ext.isEmpty()) {
            return null;
        }
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
    }

    public boolean isImage() {
        return isKind("image");
    }

    public boolean isVideo() {
        return isKind("video");
    }

    public boolean isAudio() {
        return isKind("audio");
    }

    /**
     * Anything that is not an image, video or audio counts as a document.
     */
    public boolean isDocument() {
        return !isImage() && !isVideo() && !isAudio();
    }

    public static boolean isAnyAttachmentOfTypeImage(List<Attach> attachments) {
        if (attachments == null) {
            return false;
        }
        for (Attach attach : attachments) {
            if (attach != null && attach.isImage()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyAttachmentOfTypeVideo(List<Attach> attachments) {
        if (attachments == null) {
            return false;
        }
        for (Attach attach : attachments) {
            if (attach != null && attach.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the file can be reached: there is a uri, or path names an existing file.
     */
    public boolean isPathOrUriValid() {
        if (uri != null) {
            return true;
        }
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * uri when set, else a file uri built from path; null when neither is known.
     */
    public Uri getValidUri(Context context) {
        if (uri != null) {
            return uri;
        }
        if (path != null && !path.isEmpty()) {
            return Uri.fromFile(new File(path));
        }
        return null;
    }

    /**
     * A file system path for the attachment: path when set, else the path behind a file uri, else
     * the data column the content resolver reports for a content uri. Null when none is known.
     */
    public String getFilePathFromUri(Context context) {
        if (path != null && !path.isEmpty()) {
            return path;
        }
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The file as a "files" part of a multipart upload, read from path. The MIME type falls back
     * to application/octet-stream.
     */
    public MultipartBody.Part getPart() {
        String mimeType = getMimeType();
        MediaType mediaType = MediaType.parse(mimeType != null ? mimeType : "application/octet-stream");
        File source = new File(path != null ? path : "");
        String fileName = name != null ? name : source.getName();
        return MultipartBody.Part.createFormData("files", fileName, RequestBody.create(mediaType, source));
    }

    /**
     * The attachment as sent in a post request. "file" is present only after setFile.
     */
    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("type", type);
            json.put("extension", extension);
            json.put("size", size);
            json.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private boolean isKind(String kind) {
        if (type != null && type.equalsIgnoreCase(kind)) {
            return true;
        }
        String mimeType = getMimeType();
        return mimeType != null && mimeType.startsWith(kind + "/");
    }

    private static String extensionOf(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : null;
    }

    /**
     * Same attachment when path, uri and name match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attach)) return false;
        Attach attach = (Attach) o;
        return Objects.equals(path, attach.path)
                && Objects.equals(uri, attach.uri)
                && Objects.equals(name, attach.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, uri, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(uri != null ? uri.toString() : null);
        dest.writeString(type);
        dest.writeString(extension);
        if (size != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(size);
        } else {
            dest.writeByte((byte) 0);
        }
    }
}
