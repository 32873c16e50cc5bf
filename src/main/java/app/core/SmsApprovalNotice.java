/*
 * Shows a dialog saying the SMS is under approval, with a dismiss button whose callback does
 * nothing; the method always returns true.
 */
package app.core;

import android.content.Context;

import com.teldabex.sqedit.R;

public class SmsApprovalNotice
{
    private static void onDismissed() {}

    public static boolean showSmsUnderApproval(Context context)
    {
        DialogHelper.showSimpleDialogText(context, null, context.getString(R.string.msg__sms_under_approval), context.getString(R.string.dismiss), false, () -> onDismissed());
        return true;
    }
}
