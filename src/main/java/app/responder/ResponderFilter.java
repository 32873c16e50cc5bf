/*
 * Describes how the responder selects messages, either by keyword or by message, each as a type
 * code paired with a label resource. The two shared constants are collected in ALL_FILTERS for
 * display as choices. Instances travel as Parcelables that carry both ints, and both label methods
 * resolve the same string.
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

public class ResponderFilter implements Parcelable, LabelProvider {

    public static final ResponderFilter KEYWORD_FILTER = new ResponderFilter(1, R.string.label_responder_filter_by_keyword);
    public static final ResponderFilter MESSAGE_FILTER = new ResponderFilter(2, R.string.label_responder_filter_by_message);


    public static final Creator<ResponderFilter> CREATOR = new Creator<ResponderFilter>() {
        @Override
        public ResponderFilter createFromParcel(Parcel in) {
            return new ResponderFilter(in);
        }

        @Override
        public ResponderFilter[] newArray(int size) {
            return new ResponderFilter[size];
        }
    };


    /**
     * Declared after the two constants, so they are already initialized when static initialization
     * fills the list. Moving this above them would put nulls in it.
     */
    public static final List<ResponderFilter> ALL_FILTERS = new ArrayList<ResponderFilter>() {{
        add(KEYWORD_FILTER);
        add(MESSAGE_FILTER);
    }};

    private int filterType;
    private int labelRes;

    public ResponderFilter(int filterType, int labelRes) {
        this.filterType = filterType;
        this.labelRes = labelRes;
    }

    /**
     * Reads filterType and then labelRes, the same order writeToParcel writes them.
     */
    protected ResponderFilter(Parcel in) {
        filterType = in.readInt();
        labelRes = in.readInt();
    }

    /**
     * An instance rebuilt from a parcel is a new object, and this class does not override equals.
     * Compare filters by this value rather than by identity with the constants.
     */
    public int getFilterType() {
        return filterType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both texts ignore the context argument and resolve labelRes through the application
     * instance.
     */
    @Override
    public String getDisplayText(Context context) {
        return MyApplication.getInstance().getString(labelRes);
    }

    @Override
    public String getValueText(Context context) {
        return MyApplication.getInstance().getString(labelRes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterType);
        dest.writeInt(labelRes);
    }

}
