package app.responses;

/**
 * Reply of recoverAccountWithPhone/verify. No caller reads its body yet, so no field is mapped.
 */
public class RecoverAccountResponse {

    public RecoverAccountResponse() {
    }
}
