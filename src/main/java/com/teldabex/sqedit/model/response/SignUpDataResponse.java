package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.Services;

import java.util.List;

/**
 * The account created by a sign-up, as stored in the user table.
 */
public class SignUpDataResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("referralCode")
    @Expose
    private String referralCode;
    @SerializedName("referrerCode")
    @Expose
    private String referrerCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("recoveryPhone")
    @Expose
    private String recoveryPhone;
    @SerializedName("services")
    @Expose
    private Services services;
    @SerializedName("emails")
    @Expose
    private List<String> emails;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecoveryPhone() {
        return recoveryPhone;
    }

    public Services getServices() {
        return services;
    }

    /**
     * The addresses registered with the sign-up; the first one is the address to verify.
     */
    public List<String> getEmails() {
        return emails;
    }
}
