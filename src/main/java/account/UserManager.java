package account;

import com.teldabex.sqedit.model.bean.User;

import javax.inject.Inject;

import app.db.LocalDataSource;

/**
 * Reads the signed-in user kept on the device.
 */
public class UserManager {
    private final LocalDataSource localDataSource;

    @Inject
    public UserManager(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /** The stored user, or null when nobody is signed in. */
    public User getCurrentUser() {
        return localDataSource.getUser();
    }
}
