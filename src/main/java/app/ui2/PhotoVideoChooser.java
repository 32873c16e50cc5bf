/*
 * Shows a two-item list dialog, take picture or record video, and reports the choice to a
 * ChoiceListener. A constructor makes the dialog builder, setListener stores the callback, and
 * show fills the labels from string resources, attaches the click handler and displays the dialog.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.DialogHelper;

import com.teldabex.sqedit.R;

/**
 * Utility class to handle prompt for user selecting photo or video
 */
public class PhotoVideoChooser {

    private String[] options;
    private AlertDialog.Builder dialog;
    private ChoiceListener listener;

    public PhotoVideoChooser(Context context) {
        dialog = DialogHelper.createDialogBuilder(context);
    }

    public PhotoVideoChooser(Fragment fragment) {
        dialog = DialogHelper.createDialogBuilder(fragment.getActivity());
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public void show() {
        options = new String[2];
        options[0] = dialog.getContext().getResources().getString(R.string.take_picture);
        options[1] = dialog.getContext().getResources().getString(R.string.record_video);

        dialog.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read when an item is tapped, not when show runs, so one set
                // after show still gets the choice. With no listener set, the tap is ignored.
                if (listener == null) return;

                // which is the tapped item's index in options: 0 is the picture label and 1 is the
                // video label.
                switch (which) {
                    case 0:
                        listener.onTakePicture();
                        break;
                    case 1:
                        listener.onRecordVideo();
                        break;
                }
            }
        });

        dialog.show();
    }

    public interface ChoiceListener {
        void onTakePicture();

        void onRecordVideo();
    }
}
