package app.push2;

import com.cleverpush.listener.InitializeListener;

/**
 * Both helpers take an InitializeListener and return without calling it or using the error they
 * are given.
 */
public abstract class InitializeListeners {
    // Intentionally does nothing.
    public static void notifySuccess(InitializeListener listener) {
    }

    // Intentionally does nothing.
    public static void notifyError(InitializeListener listener, Throwable error) {
    }
}
