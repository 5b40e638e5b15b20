/*
 * Supplies ShoppingListChangeWorker.ChangeWorkerFactory instances through the Provider interface,
 * passing along the cache and scheduler providers it was built with without resolving them. Each
 * get() call builds a new factory, so callers do not share one instance.
 */
package de.calrorix.meinbudni.data.local.shoppinglist;

import javax.inject.Provider;

public final class ShoppingListChangeWorkerFactory implements Provider<ShoppingListChangeWorker.ChangeWorkerFactory> {
	private final Provider cacheProvider;

	private final Provider schedulerProvider;

	public ShoppingListChangeWorkerFactory(Provider cacheProvider, Provider schedulerProvider) {
		this.cacheProvider = cacheProvider;
		this.schedulerProvider = schedulerProvider;
	}

	public static ShoppingListChangeWorkerFactory create(Provider cacheProvider, Provider schedulerProvider) {
		return new ShoppingListChangeWorkerFactory(cacheProvider, schedulerProvider);
	}

	/**
	 * Static, so a factory can be built straight from the two providers without first creating
	 * this provider.
	 */
	public static ShoppingListChangeWorker.ChangeWorkerFactory newInstance(Provider cacheProvider, Provider schedulerProvider) {
		return new ShoppingListChangeWorker.ChangeWorkerFactory(cacheProvider, schedulerProvider);
	}

	@Override
	public ShoppingListChangeWorker.ChangeWorkerFactory get() {
		return newInstance(this.cacheProvider, this.schedulerProvider);
	}
}
