package com.teldabex.sqedit.model.params;

import android.os.Parcel;

/**
 * Guest login. It carries only the push token inherited from UserParam.
 */
public class SkipLoginParam extends UserParam {

    public SkipLoginParam() {
    }

    protected SkipLoginParam(Parcel in) {
        super(in);
    }

    public static final Creator<SkipLoginParam> CREATOR = new Creator<SkipLoginParam>() {
        @Override
        public SkipLoginParam createFromParcel(Parcel in) {
            return new SkipLoginParam(in);
        }

        @Override
        public SkipLoginParam[] newArray(int size) {
            return new SkipLoginParam[size];
        }
    };
}
