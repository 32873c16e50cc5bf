package com.teldabex.sqedit.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Which messaging services the account has enabled. The JSON keys are the ones the service
 * update requests send ("isFaceBook", "isEmail", ...).
 */
public class Services {

    @SerializedName("isFaceBook")
    @Expose
    private boolean facebook;
    @SerializedName("isEmail")
    @Expose
    private boolean email;
    @SerializedName("isSms")
    @Expose
    private boolean sms;
    @SerializedName("isPhoneCall")
    @Expose
    private boolean phoneCall;
    @SerializedName("isWhatsapp")
    @Expose
    private boolean whatsapp;
    @SerializedName("isTelegram")
    @Expose
    private boolean telegram;

    public Services() {
    }

    public Services(boolean facebook, boolean email, boolean sms, boolean phoneCall, boolean whatsapp, boolean telegram) {
        this.facebook = facebook;
        this.email = email;
        this.sms = sms;
        this.phoneCall = phoneCall;
        this.whatsapp = whatsapp;
        this.telegram = telegram;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isPhoneCall() {
        return phoneCall;
    }

    public void setPhoneCall(boolean phoneCall) {
        this.phoneCall = phoneCall;
    }

    public boolean isWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isTelegram() {
        return telegram;
    }

    public void setTelegram(boolean telegram) {
        this.telegram = telegram;
    }
}
