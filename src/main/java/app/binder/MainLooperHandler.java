/*
 * Handler subclass whose constructors pass straight to Handler's; the no-argument form binds to
 * the calling thread's looper, not to mainLooper.
 */
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler() {
    }

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    public MainLooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
