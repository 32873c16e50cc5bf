package com.teldabex.sqedit.model.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Email sign-up and sign-in. Sign-in fills only email and password; sign-up also sends the name
 * and the repeated password.
 */
public class SignUpParam extends UserParam {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("repeatedPassword")
    @Expose
    private String repeatedPassword;

    public SignUpParam() {
    }

    /**
     * super(in) reads the push token first, then the four fields in writeToParcel order.
     */
    protected SignUpParam(Parcel in) {
        super(in);
        name = in.readString();
        email = in.readString();
        password = in.readString();
        repeatedPassword = in.readString();
    }

    public static final Creator<SignUpParam> CREATOR = new Creator<SignUpParam>() {
        @Override
        public SignUpParam createFromParcel(Parcel in) {
            return new SignUpParam(in);
        }

        @Override
        public SignUpParam[] newArray(int size) {
            return new SignUpParam[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepeatedPassword() {
        return repeatedPassword;
    }

    public void setRepeatedPassword(String repeatedPassword) {
        this.repeatedPassword = repeatedPassword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(repeatedPassword);
    }
}
