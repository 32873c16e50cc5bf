package com.teldabex.sqedit.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Services;

import java.util.List;

/**
 * The signed-in account as the server describes it: identity, enabled services, recipient groups
 * and registered emails. The lists stay null when the server leaves them out.
 */
public class Profile {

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
    @SerializedName("isVerified")
    @Expose
    private boolean isVerified;
    @SerializedName("hasProfilePic")
    @Expose
    private Boolean hasProfilePic;
    @SerializedName("services")
    @Expose
    private Services services;
    @SerializedName("groupBeans")
    @Expose
    private List<GroupBean> groupBeans;
    @SerializedName("emails")
    @Expose
    private List<Email> emails;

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

    public boolean isVerified() {
        return isVerified;
    }

    public Boolean getHasProfilePic() {
        return hasProfilePic;
    }

    public Services getServices() {
        return services;
    }

    public List<GroupBean> getGroupBeans() {
        return groupBeans;
    }

    public List<Email> getEmails() {
        return emails;
    }
}
