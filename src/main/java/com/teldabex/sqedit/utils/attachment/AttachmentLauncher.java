package com.teldabex.sqedit.utils.attachment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import androidx.fragment.app.Fragment;
import com.teldabex.sqedit.model.bean.Attach;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system pickers: the image picker of the AI screen (REQUEST_PICK_IMAGE) and those that
 * AttachmentLimiter lets through (REQUEST_CODE), and turns a picked file or content URI into an
 * Attach. A content URI
 * is copied into the cache first, so the Attach always has a file path that uploads can read.
 */
public final class AttachmentLauncher {

    public static final int REQUEST_PICK_IMAGE = 4101;
    public static final int REQUEST_CODE = 4201;

    private AttachmentLauncher() {
    }

    public static void launchPicker(Activity activity, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static boolean isAttachmentRequest(int requestCode) {
        return requestCode == REQUEST_PICK_IMAGE;
    }

    /**
     * The picked files of a successful picker result, null for any other result. Only images can
     * be picked, so an entry whose type can't be read counts as an image.
     */
    public static List<Attach> getAttachmentsFromResult(int requestCode, int resultCode, Intent data) {
        if (!isAttachmentRequest(requestCode) || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Attach> attachments = new ArrayList<>();
        for (Uri uri : uris) {
            Attach attach = new Attach();
            attach.setUri(uri);
            attach.setExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(String.valueOf(attach.getExtension()));
            attach.setType(type != null ? type : "image/*");
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                attach.setPath(uri.getPath());
            }
            attachments.add(attach);
        }
        return attachments;
    }

    /** An Attach for the file behind uri: its name, path, type, extension and size; null if it can't be read. */
    public static Attach createAttach(Context context, Uri uri) {
        File file = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(context, uri);
        if (file == null) {
            return null;
        }
        Attach attach = new Attach();
        attach.setName(file.getName());
        attach.setPath(file.getPath());
        attach.setUri(Uri.fromFile(file));
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        attach.setExtension(extension);
        String type = context.getContentResolver().getType(uri);
        attach.setType(type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        attach.setSize(file.length());
        return attach;
    }

    public static Attach getAttach(Context context, Uri uri) {
        return createAttach(context, uri);
    }

    public static Attach createAttachment(Context context, Uri uri) {
        return createAttach(context, uri);
    }

    public static Attach getAttachmentFromUri(Context context, Uri uri) {
        return createAttach(context, uri);
    }

    private static File copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "attachment";
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    public static void openGallery(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(content(multiple, "image/*", "video/*"), REQUEST_CODE);
    }

    public static void openGallery(Activity activity, boolean multiple) {
        activity.startActivityForResult(content(multiple, "image/*", "video/*"), REQUEST_CODE);
    }

    public static void openCamera(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
    }

    public static void openCamera(Activity activity, boolean multiple) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
    }

    public static void openDocuments(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(content(multiple, "*/*"), REQUEST_CODE);
    }

    public static void openDocuments(Activity activity, boolean multiple) {
        activity.startActivityForResult(content(multiple, "*/*"), REQUEST_CODE);
    }

    public static void openAudio(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(content(multiple, "audio/*"), REQUEST_CODE);
    }

    public static void openAudio(Activity activity, boolean multiple) {
        activity.startActivityForResult(content(multiple, "audio/*"), REQUEST_CODE);
    }

    private static Intent content(boolean multiple, String... types) {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types[0]).putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    }
}
