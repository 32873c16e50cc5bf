package com.teldabex.sqedit.utils.attachment;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the system pickers for attachments: gallery (images and videos), camera, documents and
 * audio. The result comes back to the screen under the request code of its picker.
 */
public final class AttachmentLauncher {

    public static final int REQUEST_GALLERY = 701;
    public static final int REQUEST_CAMERA = 702;
    public static final int REQUEST_DOCUMENTS = 703;
    public static final int REQUEST_AUDIO = 704;

    private AttachmentLauncher() {
    }

    private static Intent pick(String type, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if ("*/*".equals(type)) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    }

    private static Intent camera(boolean video) {
        return new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static void openGallery(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(pick("*/*", multiple), REQUEST_GALLERY);
    }

    public static void openGallery(Activity activity, boolean multiple) {
        activity.startActivityForResult(pick("*/*", multiple), REQUEST_GALLERY);
    }

    public static void openCamera(Fragment fragment, boolean video) {
        fragment.startActivityForResult(camera(video), REQUEST_CAMERA);
    }

    public static void openCamera(Activity activity, boolean video) {
        activity.startActivityForResult(camera(video), REQUEST_CAMERA);
    }

    public static void openDocuments(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(pick("application/*", multiple), REQUEST_DOCUMENTS);
    }

    public static void openDocuments(Activity activity, boolean multiple) {
        activity.startActivityForResult(pick("application/*", multiple), REQUEST_DOCUMENTS);
    }

    public static void openAudio(Fragment fragment, boolean multiple) {
        fragment.startActivityForResult(pick("audio/*", multiple), REQUEST_AUDIO);
    }

    public static void openAudio(Activity activity, boolean multiple) {
        activity.startActivityForResult(pick("audio/*", multiple), REQUEST_AUDIO);
    }
}
