/*
 * Specialises ContactParam with factories that set the channel to "sms" or "whatsapp". It adds no
 * fields, so its parcel layout is exactly the parent's channel then phone.
 */
package app.params;

import android.os.Parcel;

public class ChannelParam extends ContactParam {

    public ChannelParam(String channel, String phone) {
        super(channel, phone);
    }

    protected ChannelParam(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes unparcelling yield a ChannelParam rather than the plain ContactParam
     * the parent's CREATOR builds.
     */
    public static final Creator<ChannelParam> CREATOR = new Creator<ChannelParam>() {
        @Override
        public ChannelParam createFromParcel(Parcel in) {
            return new ChannelParam(in);
        }

        @Override
        public ChannelParam[] newArray(int size) {
            return new ChannelParam[size];
        }
    };

    public static ChannelParam createSms(String phone) {
        return new ChannelParam("sms", phone);
    }

    public static ChannelParam createWhatsapp(String phone) {
        return new ChannelParam("whatsapp", phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
