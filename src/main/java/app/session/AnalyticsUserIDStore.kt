/*
 * Caches one user id, read from the default shared preferences under a fixed key and guarded by a
 * read-write lock. The value is loaded once, either on the shared executor through loadAsync or
 * lazily on the first getUserId call. The volatile initialized flag, checked again under the write
 * lock, means the preference is read only once, even when both paths race.
 */
package app.session

import android.preference.PreferenceManager
import android.util.Log
import de.e0_2
import java.util.concurrent.locks.ReentrantReadWriteLock

object AnalyticsUserIDStore {
    private const val USER_ID_KEY = "com.facebook.appevents.AnalyticsUserIDStore.userID"
    private val TAG = AnalyticsUserIDStore::class.java.simpleName
    private val lock = ReentrantReadWriteLock()
    private var userId: String? = null
    @Volatile  private var initialized = false

    @JvmStatic
    fun getUserId(): String? {
        // If loadAsync has not finished, the caller logs a warning and then loads on its own
        // thread, blocking until the preference read is done.
        if (!initialized) {
            Log.w(TAG, "initStore should have been called before calling setUserID")
            initStore()
        }

        lock.readLock().lock()
        return try {
            userId
        } finally {
            lock.readLock().unlock()
        }
    }


    private fun initStore() {
        if (!initialized) {
            lock.writeLock().lock()

            try {
                // Checked again because another thread may have finished loading while this one
                // waited for the write lock.
                if (!initialized) {
                    // A missing preference gives null, which is then cached as the loaded value.
                    userId = PreferenceManager.getDefaultSharedPreferences(e0_2.m()).getString(USER_ID_KEY, null)
                    initialized = true
                }
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    @JvmStatic
    fun loadAsync() {
        if (!initialized) {
            ExecutorHolder.getExecutor().execute() {
                initStoreTask()
            }
        }
    }

    private fun initStoreTask() {
        initStore()
    }

}
