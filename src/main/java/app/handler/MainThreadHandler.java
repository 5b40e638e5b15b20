/*
 * A Handler that stores the main looper in every constructor, whatever looper it runs on; the
 * no-argument form binds to the calling thread's looper, as Handler() does.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    private final Looper mainLooper;

    public MainThreadHandler() {
        this.mainLooper = Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
        this.mainLooper = Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.mainLooper = Looper.getMainLooper();
    }
}
