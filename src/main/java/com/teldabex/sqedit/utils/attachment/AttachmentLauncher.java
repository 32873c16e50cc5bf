package com.teldabex.sqedit.utils.attachment;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the system pickers that AttachmentLimiter lets through. The chosen files come back to the
 * caller's onActivityResult under REQUEST_CODE.
 */
public final class AttachmentLauncher {

    public static final int REQUEST_CODE = 4201;

    private AttachmentLauncher() {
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
