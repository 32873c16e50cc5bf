/*
 * Marker subtype of javax.inject Provider that adds no methods; InstanceProvider implements it.
 */
package inject;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
