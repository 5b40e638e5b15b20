/*
 * Wraps a Provider so that its get runs the delegate once and returns that first result on every
 * later call. The volatile instance field is checked once without the lock and again inside it, so
 * only one thread calls the delegate; after that the delegate is cleared. If the delegate throws,
 * instance stays unset and the next get tries again.
 */
package app.injection;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider delegate;

    private ScopedProvider(Provider provider) {
        this.delegate = provider;
    }

    public static Provider wrap(Provider provider) {
        Preconditions.requireInstance(provider);
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    private static Object checkRecursion(Object currentInstance, Object newInstance) {
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    // A re-entrant call from the delegate on the same thread may already have set
                    // instance; differing results then throw instead of one of them being lost.
                    this.instance = checkRecursion(this.instance, result);
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
