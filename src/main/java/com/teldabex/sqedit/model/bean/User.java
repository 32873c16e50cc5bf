package com.teldabex.sqedit.model.bean;

/**
 * The signed-in account, read from the single row of the "user" table. id is the server id
 * (column idUser), token the bearer token sent with requests. guest keeps the stored isGuest
 * value: 1 for a guest, 0 for a registered user, -1 when never set.
 */
public class User {

    private Integer id;
    private String name;
    private String pushToken;
    private String token;
    private String facebookId;
    private String facebookToken;
    private String googleId;
    private String googleToken;
    private int guest = -1;
    private String referralCode;
    private String referrerCode;
    private String phone;
    private String recoveryPhone;

    public User() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    /**
     * Only the stored value 1 means guest; 0 and the unset -1 do not.
     */
    public boolean isGuest() {
        return guest == 1;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecoveryPhone(String recoveryPhone) {
        this.recoveryPhone = recoveryPhone;
    }
}
