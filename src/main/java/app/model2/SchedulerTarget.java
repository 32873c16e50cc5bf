/*
 * Lists the kinds of targets a scheduled job can address as fixed static instances. Each has an id
 * and a string resource for its label, and all tags are null. getAll and getOptions build choice
 * lists from these instances, labels are resolved from resources with the caller's context, and
 * instances travel between components as Parcelables.
 */
package app.model2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ui.label.LabelProvider;

public class SchedulerTarget implements Parcelable, LabelProvider {

    /**
     * The ids are not in declaration order: polls is 4, broadcast lists is 3 and drip campaign is
     * 0. Code that compares by getId must use these numbers, not list positions.
     */
    public static SchedulerTarget SELECTED_CONTACTS = new SchedulerTarget(1, R.string.label_scheduler_selected_contacts, null);
    public static SchedulerTarget WHATSAPP_STATUS = new SchedulerTarget(2, R.string.label_scheduler_whatsapp_status, null);
    public static SchedulerTarget WHATSAPP_POLLS = new SchedulerTarget(4, R.string.label_scheduler_whatsapp_polls, null);
    public static SchedulerTarget WHATSAPP_BROADCAST_LISTS = new SchedulerTarget(3, R.string.label_scheduler_whatsapp_broadcast_lists, null);
    public static SchedulerTarget DRIP_CAMPAIGN = new SchedulerTarget(0, R.string.label_drip_campaign, null);

    public static SchedulerTarget[] VALUES = new SchedulerTarget[] {
            SELECTED_CONTACTS,
            WHATSAPP_STATUS,
            WHATSAPP_POLLS,
            WHATSAPP_BROADCAST_LISTS,
            DRIP_CAMPAIGN
    };

    /**
     * Leaves out WHATSAPP_POLLS and DRIP_CAMPAIGN, so getOptions(true) offers only three targets.
     */
    public static SchedulerTarget[] DEFAULTS = new SchedulerTarget[] {
            SELECTED_CONTACTS,
            WHATSAPP_STATUS,
            WHATSAPP_BROADCAST_LISTS
    };

    private int id;
    private int labelRes;
    private String tag;

    public SchedulerTarget() {
    }

    public SchedulerTarget(int id, int labelRes, String tag) {
        this.id = id;
        this.tag = tag;
        this.labelRes = labelRes;
    }

    /**
     * Reads id, labelRes and tag in the same order writeToParcel writes them. labelRes is stored
     * as a resource id, so the label is looked up again after unparcelling.
     */
    protected SchedulerTarget(Parcel in) {
        id = in.readInt();
        labelRes = in.readInt();
        tag = in.readString();
    }

    public static List<SchedulerTarget> getAll(){
        return Arrays.asList(SchedulerTarget.VALUES);
    }

    /**
     * true returns the three DEFAULTS. false returns a one-element list holding only
     * SELECTED_CONTACTS, which cannot be modified.
     */
    public static List<SchedulerTarget> getOptions(boolean all){
        return all
                ? Arrays.asList(SchedulerTarget.DEFAULTS)
                : Collections.singletonList(SchedulerTarget.SELECTED_CONTACTS);
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(labelRes);
        dest.writeString(tag);
    }

    public static final Creator<SchedulerTarget> CREATOR = new Creator<SchedulerTarget>() {
        @Override
        public SchedulerTarget createFromParcel(Parcel in) {
            return new SchedulerTarget(in);
        }

        @Override
        public SchedulerTarget[] newArray(int size) {
            return new SchedulerTarget[size];
        }
    };

    @Override
    public String getDisplayText(Context context) {
        // The label is resolved on every call, so it follows the context's current locale.
        return context.getString(labelRes);
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(labelRes);
    }

    @Override
    public String toString() {
        // Falls back to the application context so the label is available where no context is
        // passed in.
        return getDisplayText(MyApplication.getAppContext());
    }
}
