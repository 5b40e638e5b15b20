/*
 * Supplies ShoppingListSyncWorker.SyncWorkerFactory instances through the Provider interface,
 * passing along the worker-dependencies provider without resolving it. Each get() call builds a
 * new factory.
 */
package de.calrorix.meinbudni.data.local.shoppinglist;

import javax.inject.Provider;

public final class ShoppingListSyncWorkerFactory implements Provider<ShoppingListSyncWorker.SyncWorkerFactory> {
	private final Provider workerDepsProvider;

	public ShoppingListSyncWorkerFactory(Provider workerDepsProvider) {
		this.workerDepsProvider = workerDepsProvider;
	}

	public static ShoppingListSyncWorkerFactory create(Provider workerDepsProvider) {
		return new ShoppingListSyncWorkerFactory(workerDepsProvider);
	}

	/**
	 * Static, so a factory can be built straight from the provider without creating this class
	 * first.
	 */
	public static ShoppingListSyncWorker.SyncWorkerFactory newInstance(Provider workerDepsProvider) {
		return new ShoppingListSyncWorker.SyncWorkerFactory(workerDepsProvider);
	}

	@Override
	public ShoppingListSyncWorker.SyncWorkerFactory get() {
		return newInstance(this.workerDepsProvider);
	}
}
