/*
 * Wraps a string resource id as a selectable canned reply. It is shown as the resolved string and
 * passed between components as a Parcelable holding that single int. DEFAULT_MESSAGES offers six
 * presets.
 */
package app.responder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

import ui.label.LabelProvider;

public class ReplyMessage implements LabelProvider, Parcelable {

    /**
     * Built as an anonymous ArrayList subclass, so this shared static list can still be modified.
     */
    public static final List<ReplyMessage> DEFAULT_MESSAGES = new ArrayList<ReplyMessage>() {{
        add(new ReplyMessage(R.string.label_responder_reply_msg_busy));
        add(new ReplyMessage(R.string.label_responder_reply_msg_driving));
        add(new ReplyMessage(R.string.label_responder_reply_msg_away));
        add(new ReplyMessage(R.string.label_responder_reply_msg_meeting));
        add(new ReplyMessage(R.string.label_responder_reply_msg_movies));
        add(new ReplyMessage(R.string.label_responder_reply_msg_work));
    }};

    private int textRes;

    public ReplyMessage() {

    }

    public ReplyMessage(int textRes) {
        this.textRes = textRes;
    }

    /**
     * Reads the one int that writeToParcel writes; the two must stay in step.
     */
    protected ReplyMessage(Parcel in) {
        textRes = in.readInt();
    }

    public static final Creator<ReplyMessage> CREATOR = new Creator<ReplyMessage>() {
        @Override
        public ReplyMessage createFromParcel(Parcel in) {
            return new ReplyMessage(in);
        }

        @Override
        public ReplyMessage[] newArray(int size) {
            return new ReplyMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDisplayText(Context context) {
        return context.getString(textRes);
    }

    /**
     * Resolved through the application instance rather than the given context, so the value text
     * uses application resources whatever context is passed. The display text follows the caller's
     * context instead.
     */
    @Override
    public String getValueText(Context context) {
        return MyApplication.getInstance().getString(textRes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textRes);
    }
}
