/*
 * Holds one feature entry for display: a key, a label given as a string resource id or a plain
 * string, four flags (enabled, visible, trial, highlighted) and optional min, default and max
 * limit text plus a title. It is Parcelable, but the parcel carries only the key, label resource
 * id, label and the four flags, so a Feature read back from a Parcel has null limits and a null
 * title.
 */
package app.feature;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class Feature implements Parcelable {

  private String key;
  private int labelResId;
  private String label;
  private boolean enabled;
  private boolean visible;
  private boolean trial;
  private boolean highlighted;
  private CharSequence minLimit;
  private CharSequence defaultLimit;
  private CharSequence maxLimit;
  private CharSequence title;

  public Feature() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them, so any change to one side
   * must be made to the other.
   */
  protected Feature(Parcel in) {
    key = in.readString();
    labelResId = in.readInt();
    label = in.readString();
    enabled = in.readByte() != 0;
    visible = in.readByte() != 0;
    trial = in.readByte() != 0;
    highlighted = in.readByte() != 0;
  }

  public Feature(String key, int labelResId, boolean enabled, boolean visible, boolean highlighted) {
    // The limits are left null for features that have no numeric range.
    this(key, labelResId, enabled, visible, highlighted, null, null, null);
  }

  /**
   * The last argument is stored as maxLimit. trial starts with the same value as visible until
   * setTrial changes it.
   */
  public Feature(String key, int labelResId, boolean enabled, boolean visible, boolean highlighted, CharSequence minLimit, CharSequence defaultLimit, CharSequence limit) {
    this.key = key;
    this.labelResId = labelResId;
    this.enabled = enabled;
    this.visible = visible;
    this.trial = visible;
    this.highlighted = highlighted;
    this.minLimit = minLimit;
    this.defaultLimit = defaultLimit;
    this.maxLimit = limit;
  }

  public void setTrial(boolean trial) {this.trial = trial;}

  public void setTitle(CharSequence title) {this.title = title;}

  public void setDefaultLimit(CharSequence defaultLimit) {this.defaultLimit = defaultLimit;}

  public CharSequence getMaxLimit() {return maxLimit;}

  public CharSequence getMinLimit() {return minLimit;}

  public CharSequence getTitle() {return title;}

  public CharSequence getDefaultLimit() {return defaultLimit;}

  @Override
  public int describeContents() {
    return 0;
  }

  public String getKey() {return key;}

  /**
   * The resource id wins whenever it is non-zero. No constructor here sets `label`, so apart from
   * a Feature read from a Parcel this fallback returns null.
   */
  public String getLabel(Context context) {
    if (this.labelResId != 0)
      return context.getString(labelResId);
    return label;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isVisible() {return visible;}

  public boolean isTrial() {return trial;}

  public void setHighlighted(boolean highlighted) {this.highlighted = highlighted;}

  public void setMaxLimit(CharSequence maxLimit) {this.maxLimit = maxLimit;}

  public void setEnabled(boolean enabled) {this.enabled = enabled;}

  /**
   * Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.key);
    dest.writeInt(this.labelResId);
    dest.writeString(this.label);
    dest.writeByte((byte) (this.enabled ? 1 : 0));
    dest.writeByte((byte) (this.visible ? 1 : 0));
    dest.writeByte((byte) (this.trial ? 1 : 0));
    dest.writeByte((byte) (this.highlighted ? 1 : 0));
  }

  public static final Creator<Feature> CREATOR = new Creator<Feature>() {
    @Override
    public Feature createFromParcel(Parcel in) {
      return new Feature(in);
    }

    @Override
    public Feature[] newArray(int size) {
      return new Feature[size];
    }
  };

  public void setMinLimit(CharSequence minLimit) {this.minLimit = minLimit;}

  public void setVisible(boolean visible) {this.visible = visible;}
}
