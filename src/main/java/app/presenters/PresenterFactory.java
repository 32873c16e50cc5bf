/*
 * Dagger factory for PresenterImpl: create returns one shared factory that the holder class builds
 * lazily, while get and newInstance return a new presenter on each call.
 */
package app.presenters;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<PresenterImpl> {
	@Override
	public PresenterImpl get() {
		return newInstance();
	}

	public static PresenterFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static PresenterImpl newInstance() {
		return new PresenterImpl();
	}

	private static final class InstanceHolder {
		private static final PresenterFactory INSTANCE = new PresenterFactory();
	}
}
