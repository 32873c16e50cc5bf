package app.results;

/**
 * Reply of the phone-code routes (phone login, account recovery, recovery-phone edit). The code
 * itself reaches the user by the chosen channel; no caller reads this body yet, so no field is
 * mapped.
 */
public class PhoneCodeResponse {

    public PhoneCodeResponse() {
    }
}
