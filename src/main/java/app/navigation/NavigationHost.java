/*
 * DEFAULT is the only NullNavigationHost, because its constructor is private, and its navigator()
 * always returns null.
 */
package app.navigation;

public interface NavigationHost {

    NavigationHost.NullNavigationHost DEFAULT = NavigationHost.NullNavigationHost.INSTANCE;

    final class NullNavigationHost {
        static final NavigationHost.NullNavigationHost INSTANCE = new NavigationHost.NullNavigationHost();

        public final NavigationHost navigator() {
            return null;
        }

        private NullNavigationHost() {
        }
    }
}
