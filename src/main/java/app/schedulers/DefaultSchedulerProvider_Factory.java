/*
 * Dagger factory for DefaultSchedulerProvider: create hands out one shared factory that the holder
 * class builds lazily on first use, while get makes a new provider on each call.
 */
package app.schedulers;

import dagger.internal.Factory;

public final class DefaultSchedulerProvider_Factory implements Factory<DefaultSchedulerProvider> {
	@Override
	public DefaultSchedulerProvider get() {
		return newInstance();
	}

	public static DefaultSchedulerProvider_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static DefaultSchedulerProvider newInstance() {
		return new DefaultSchedulerProvider();
	}

	private static final class InstanceHolder {
		private static final DefaultSchedulerProvider_Factory INSTANCE = new DefaultSchedulerProvider_Factory();
	}
}
