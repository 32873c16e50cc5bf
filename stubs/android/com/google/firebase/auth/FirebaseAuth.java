// Stand-in for Firebase Authentication, which no registry here serves. It keeps no account:
// the app only signs out of it before it reloads its own user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
